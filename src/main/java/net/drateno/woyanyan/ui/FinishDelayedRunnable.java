/*
 * Runs after a successful leave-message reply and finishes the BuyThroughMessage screen, reached
 * through the handler's listener, with the back slide.
 */
package net.drateno.woyanyan.ui;

import net.drateno.woyanyan.R;

class FinishDelayedRunnable implements Runnable {
	final SubmitResponseHandler handler;

	FinishDelayedRunnable(SubmitResponseHandler submitResponseHandler) {
		handler = submitResponseHandler;
	}

	@Override
	public void run() {
		handler.listener.message.finish();
		handler.listener.message.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
