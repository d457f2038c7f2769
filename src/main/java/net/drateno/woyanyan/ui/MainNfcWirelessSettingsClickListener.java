/*
 * Click handler that opens the system wireless settings screen, sliding it in from the right. The
 * NFC screen is not finished, so back returns to it.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import net.drateno.woyanyan.R;

class MainNfcWirelessSettingsClickListener implements View.OnClickListener {

	final MainNFC nfc;
	MainNfcWirelessSettingsClickListener(MainNFC nfc) {
		this.nfc = nfc;
	}

	@Override
	public void onClick(View v) {
		nfc.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		nfc.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
