/*
 * Receiver that closes ValidHistory with the back slide on every broadcast it is registered for.
 * The intent's action is not checked.
 */
package net.drateno.woyanyan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.drateno.woyanyan.R;

class FinishReceiver extends BroadcastReceiver {
	final ValidHistory history;

	FinishReceiver(ValidHistory validHistory) {
		history = validHistory;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		history.finish();
		history.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
