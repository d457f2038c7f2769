/*
 * Tapping the current-province view opens DealerActivity for ZhApplication.province and closes the
 * city chooser with the forward slide.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

class CurrentProvinceClickListener implements android.view.View.OnClickListener {
	final CityChooseActivity activity;

	CurrentProvinceClickListener(CityChooseActivity cityChooseActivity) {
		activity = cityChooseActivity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, DealerActivity.class);
		// Appending an empty string turns province, whatever its type, into a String extra.
		intent.putExtra("province_name", ZhApplication.province + "");
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
