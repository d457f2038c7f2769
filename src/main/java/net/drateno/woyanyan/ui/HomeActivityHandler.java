/*
 * Handler bound to HomeActivity whose handleMessage is empty, so every message sent to it is
 * ignored.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class HomeActivityHandler extends Handler {

	final HomeActivity homeActivity;

	HomeActivityHandler(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
	}
}
