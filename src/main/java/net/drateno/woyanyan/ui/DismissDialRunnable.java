/*
 * Dismisses the popup held in activity.dialog when it runs, after the 500 ms delay.
 */
package net.drateno.woyanyan.ui;

class DismissDialRunnable implements Runnable {
	final DialCallListener listener;

	DismissDialRunnable(DialCallListener callListener) {
		this.listener = callListener;
	}

	@Override
	public void run() {
		this.listener.parent.activity.dialog.dismiss();
	}
}
