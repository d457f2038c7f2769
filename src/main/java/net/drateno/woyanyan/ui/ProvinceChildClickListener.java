/*
 * Tapping a child row in the province list opens DealerActivity for that item's key. The item is
 * taken from cityAdapter by group and child position. Unlike the current-province and search
 * paths, the chooser is not finished and stays open underneath.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ScanCounter;

class ProvinceChildClickListener implements ExpandableListView.OnChildClickListener {
	final CityChooseActivity activity;

	ProvinceChildClickListener(CityChooseActivity cityChooseActivity) {
		activity = cityChooseActivity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent,
								View view, int groupPosition, int childPosition, long id) {
		ScanCounter province = activity.cityAdapter.getChildItem(groupPosition, childPosition);
		Intent intent = new Intent(activity, DealerActivity.class);
		intent.putExtra("province_name", province.key + "");
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		// Returning true marks the click as consumed.
		return true;
	}
}
