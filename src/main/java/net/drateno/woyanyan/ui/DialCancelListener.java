/*
 * Dismisses whatever popup the dealer activity's dialog field holds at the moment the cancel
 * button is tapped.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class DialCancelListener implements View.OnClickListener {
	final DealerDialListener listener;

	DialCancelListener(DealerDialListener dialListener) {
		listener = dialListener;
	}

	@Override
	public void onClick(View view) {
		listener.activity.dialog.dismiss();
	}
}
