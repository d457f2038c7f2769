/*
 * On message 1, dismisses BusQuery's popup if it is showing and finishes the screen 500 ms later
 * through FinishRunnable.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {
	final BusQuery query;

	DismissHandler(BusQuery busQuery) {
		query = busQuery;
	}

	@Override
	public void handleMessage(Message msg) {
		// Other codes, or a null popup, are ignored.
		if ((msg.what == 1) && (query.popup != null)) {
			if (query.popup.isShowing()) {
				query.popup.dismiss();
			}

			query.handler.postDelayed(new FinishRunnable(this), 500L);
		}
	}
}
