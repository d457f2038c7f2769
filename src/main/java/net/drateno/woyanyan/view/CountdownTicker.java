/*
 * Per-second tick of ExitCountdownPopup, reading and changing the popup's package-private fields
 * directly.
 */
package net.drateno.woyanyan.view;

class CountdownTicker implements Runnable {
    final ExitCountdownPopup popup;

	CountdownTicker(ExitCountdownPopup popup) {
		this.popup = popup;
	}

	@Override
	public void run() {
		// The tick is re-posted before the decrement, and at zero exitApp removes this pending
		// post. Starting from 4, the ticks show digits 3, 2 and 1.
		this.popup.handler.postDelayed(this.popup.tickRunnable, 1000);
		this.popup.countdown = this.popup.countdown - 1;
		if(this.popup.countdown > 0)
			this.popup.countImage.setImageResource(this.popup.numberDrawables[this.popup.countdown]);
		else
			this.popup.exitApp();
	}
}
