/*
 * Opens the system wireless settings screen from BusQuery with the forward slide. BusQuery itself
 * stays open beneath it.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import net.drateno.woyanyan.R;

class WirelessSettingsClickListener implements android.view.View.OnClickListener {
	final BusQuery query;

	WirelessSettingsClickListener(BusQuery busQuery) {
		query = busQuery;
	}

	@Override
	public void onClick(View view) {
		// ACTION_WIRELESS_SETTINGS is an implicit intent that the system resolves to its settings
		// screen.
		query.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
		query.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
