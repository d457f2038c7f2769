package net.drateno.woyanyan.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import net.drateno.woyanyan.ZhApplication;

class ProvinceReceiver extends BroadcastReceiver {
	final DealerActivity activity;

	ProvinceReceiver(DealerActivity dealerActivity) {
		activity = dealerActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// For each province whose key contains ZhApplication.province, a search is started with
		// that province's id, so several matches start several searches.
		if("BROADCAST_GET_PROVINCE_SUCCESS".equals(intent.getAction())) {
			activity.provinceName = intent.getStringExtra("province");
			int i = 0;
			while(i < activity.provinces.size()) {
				if(activity.provinces.get(i).key.contains(ZhApplication.province)) {
					activity.search(null, "" + activity.provinces.get(i).id, null, null, null, null, null);
				}

				++i;
			}
		}
	}
}
