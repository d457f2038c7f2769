/*
 * Listens for the BROADCAST_GET_PROVINCE_SUCCESS action. It copies the province extra into
 * CityChooseActivity's selectedCity and current-city label, then hides loading. Other actions are
 * ignored, and any exception is swallowed.
 */
package net.drateno.woyanyan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ProvinceReceiver2 extends BroadcastReceiver {
	final CityChooseActivity activity;

	 ProvinceReceiver2(CityChooseActivity cityChooseActivity) {
		activity = cityChooseActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		try {
			if ("BROADCAST_GET_PROVINCE_SUCCESS".equals(intent.getAction())) {
				activity.selectedCity = intent.getStringExtra("province");
				activity.currentCityText.setText(activity.selectedCity);
				activity.hideLoading();
			}
		} catch (Exception e) {
			return;
		}
	}
}
