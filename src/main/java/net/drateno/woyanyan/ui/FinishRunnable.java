/*
 * Posted by DismissHandler, it finishes BusQuery through the handler's query field, using the back
 * slide.
 */
package net.drateno.woyanyan.ui;

import net.drateno.woyanyan.R;

class FinishRunnable implements Runnable {
	final DismissHandler handler;

	FinishRunnable(DismissHandler dismissHandler) {
		handler = dismissHandler;
	}

	@Override
	public void run() {
		handler.query.finish();
		handler.query.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
