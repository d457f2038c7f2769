package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ScanCounter;

/**
 * Opens the dealer list for the tapped province child.
 */
class ProvinceChildClickListener implements ExpandableListView.OnChildClickListener {
	final CityChooseActivity activity;

	ProvinceChildClickListener(CityChooseActivity paramCityChooseActivity) {
		activity = paramCityChooseActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView paramExpandableListView,
								View paramView, int paramInt1, int paramInt2, long paramLong) {
		ScanCounter localScanCounter = activity.cityAdapter.getChildItem(paramInt1, paramInt2);
		Intent localIntent = new Intent(activity, DealerActivity.class);
		// Concatenating with "" turns a null key into the string "null" rather than failing.
		localIntent.putExtra("province_name", localScanCounter.key + "");
		activity.startActivity(localIntent);
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		// Returning true marks the click as handled.
		return true;
	}
}
