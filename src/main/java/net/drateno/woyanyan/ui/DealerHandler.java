/*
 * Handler holding a DealerActivity whose handleMessage override takes no action on any message it
 * receives.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class DealerHandler extends Handler {
	final DealerActivity activity;

	DealerHandler(DealerActivity dealerActivity) {
		activity = dealerActivity;
	}

	@Override
	public void handleMessage(Message message) {
	}
}
