/*
 * Shows BusQuery's popup at the bottom of the window that holds the ll_other_query_bus view, but
 * only when that view exists in the current layout.
 */
package net.drateno.woyanyan.ui;

import android.view.Gravity;

import net.drateno.woyanyan.R;

class ShowPopupRunnable implements Runnable {
	final BusQuery query;

	ShowPopupRunnable(BusQuery busQuery) {
		query = busQuery;
	}

	@Override
	public void run() {
		if (query.findViewById(R.id.ll_other_query_bus) != null) {
			query.popup.showAtLocation((android.view.View) query.findViewById(R.id.ll_other_query_bus), Gravity.BOTTOM, 0, 0);
		}
	}
}
