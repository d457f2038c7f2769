/*
 * Delayed task from MainNfcDismissHandler that closes the NFC screen with the left_in/right_out
 * slide.
 */
package net.drateno.woyanyan.ui;

import net.drateno.woyanyan.R;

class MainNfcFinishRunnable implements Runnable {

	final MainNfcDismissHandler handler;
	MainNfcFinishRunnable(MainNfcDismissHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		handler.activity.finish();
		handler.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
