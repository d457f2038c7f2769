/*
 * Runnable whose run asks the held BaseActivity to open its network hint.
 */
package net.drateno.woyanyan.ui;

class CallbackRunnable implements Runnable {
	final BaseActivity activity;

	CallbackRunnable(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.openNetWorkHint();
	}
}
