/*
 * Broadcast receiver that prints each received action to standard output, and also the device when
 * the intent carries a Bluetooth device extra. It changes nothing on the held MainNFC.
 */
package net.drateno.woyanyan.ui;

import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class BluetoothStateReceiver extends BroadcastReceiver {

	final MainNFC nfc;
	BluetoothStateReceiver(MainNFC nfc) {
		this.nfc = nfc;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		System.out.println("action:" + intent.getAction());
        BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
        if (device != null) {
        	System.out.println(device);
        }
	}
}
