/*
 * Search click: opens DealerActivity with the trimmed city-field text as search_key, then closes
 * the chooser with the forward slide.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class SearchClickListener implements android.view.View.OnClickListener {
	final CityChooseActivity activity;

	SearchClickListener(CityChooseActivity cityChooseActivity) {
		activity = cityChooseActivity;
	}

	@Override
	public void onClick(View view) {
		String searchKey = activity.cityEdit.getText().toString().trim();
		Intent intent = new Intent(activity, DealerActivity.class);
		// An empty field still sends an empty search_key.
		intent.putExtra("search_key", searchKey);
		activity.startActivity(intent);
		activity.finish();
		activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
