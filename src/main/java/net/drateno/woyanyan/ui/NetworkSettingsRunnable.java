/*
 * Opens the system settings from the retry listener's owner screen and then finishes that owner.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

class NetworkSettingsRunnable implements Runnable {
    final NetWorkHintRetryListener listener;

    NetworkSettingsRunnable(NetWorkHintRetryListener listener) {
        this.listener = listener;
    }

	@Override
	public void run() {
		Intent intent = new Intent();
		// From Ice Cream Sandwich onward the generic settings action is used; older releases
		// target the wireless settings activity by class name.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH){
			intent = new Intent(Settings.ACTION_SETTINGS);
		}else{
			intent.setClassName("com.android.settings", 
			        "com.android.settings.WirelessSettings");
		}
		listener.owner.startActivity(intent);
		listener.owner.finish();
	}
}
