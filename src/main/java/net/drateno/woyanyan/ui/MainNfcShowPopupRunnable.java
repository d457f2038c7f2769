/*
 * Task that shows the NFC screen's popup at the bottom of the fl_main view, and does nothing when
 * that view is not in the layout.
 */
package net.drateno.woyanyan.ui;

import android.view.Gravity;

import net.drateno.woyanyan.R;

class MainNfcShowPopupRunnable implements Runnable {

	final MainNFC nfc;
	MainNfcShowPopupRunnable(MainNFC nfc) {
		this.nfc = nfc;
	}

	@Override
	public void run() {
		if (nfc.findViewById(R.id.fl_main) != null)
			nfc.popup.showAtLocation((android.view.View) nfc.findViewById(R.id.fl_main), Gravity.BOTTOM, 0, 0);
	}
}
