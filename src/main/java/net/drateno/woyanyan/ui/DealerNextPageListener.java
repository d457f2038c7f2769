/*
 * Requests the page after activity.page and keeps the current mode. While searching it sends a
 * keyword search by searchKey; otherwise it sends a province search by provinceId. For example,
 * page 2 sends "3".
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class DealerNextPageListener implements View.OnClickListener {
	final DealerActivity activity;

	DealerNextPageListener(DealerActivity dealerActivity) {
		activity = dealerActivity;
	}

	@Override
	public void onClick(View view) {
		if(activity.searching) {
			activity.search(null, null, activity.searchKey, null, null, "" + (activity.page + 1), null);
		}
		else {
			activity.search(null, "" + activity.provinceId, null, null, null, "" + (activity.page + 1), null);
		}
	}
}
