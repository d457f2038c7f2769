/*
 * On message 1, dismisses the NFC screen's popup if it is showing, then finishes the screen half a
 * second later. Other messages, or a null popup, are ignored.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class MainNfcDismissHandler extends Handler {

	final MainNFC activity;
	MainNfcDismissHandler(MainNFC activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1 && activity.popup != null) {
			if (activity.popup.isShowing()) {
				activity.popup.dismiss();
			}
			activity.handler.postDelayed(new MainNfcFinishRunnable(this), 500);
		}
	}
}
