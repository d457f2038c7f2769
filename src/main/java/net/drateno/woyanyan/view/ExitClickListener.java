/*
 * Each click calls the popup's exitApp, which skips whatever is left of the countdown.
 */
package net.drateno.woyanyan.view;

import android.view.View;

class ExitClickListener implements android.view.View.OnClickListener {
    final ExitCountdownPopup popup;

	ExitClickListener(ExitCountdownPopup popup) {
		this.popup = popup;
	}

	@Override
	public void onClick(View view) {
		this.popup.exitApp();
	}
}
