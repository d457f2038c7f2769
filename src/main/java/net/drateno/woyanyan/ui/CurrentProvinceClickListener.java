package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

/**
 * Opens the dealer list for the current province and closes this chooser.
 */
class CurrentProvinceClickListener implements android.view.View.OnClickListener {
	final CityChooseActivity activity;

	CurrentProvinceClickListener(CityChooseActivity paramCityChooseActivity) {
		activity = paramCityChooseActivity;
	}

	@Override
	public void onClick(View paramView) {
		Intent localIntent = new Intent(activity, DealerActivity.class);
		// A null province is passed as the text "null".
		localIntent.putExtra("province_name", ZhApplication.province + "");
		activity.startActivity(localIntent);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
