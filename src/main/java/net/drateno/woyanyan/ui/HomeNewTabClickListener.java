/*
 * Routes taps on HomeNewActivity's bottom bar. The four tab views switch the TabHost by tag and
 * pass a tab index to selectTab. The scan view opens the scanner in two-dimensional_code mode
 * without changing tabs.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;

class HomeNewTabClickListener implements View.OnClickListener {
	final HomeNewActivity homeNewActivity;

	HomeNewTabClickListener(HomeNewActivity activity) {
		this.homeNewActivity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_home:
			homeNewActivity.tabHost.setCurrentTabByTag("ONE");
			homeNewActivity.selectTab(0);
			break;
		case R.id.ll_me:
			homeNewActivity.tabHost.setCurrentTabByTag("TWO");
			homeNewActivity.selectTab(1);
			break;
		// Tag "FOUR" pairs with index 2 and "FIVE" with index 3, so the tag names don't follow the
		// index; keep each pair in step when editing.
		case R.id.ll_history:
			homeNewActivity.tabHost.setCurrentTabByTag("FOUR");
			homeNewActivity.selectTab(2);
			break;
		case R.id.ll_more:
			homeNewActivity.tabHost.setCurrentTabByTag("FIVE");
			homeNewActivity.selectTab(3);
			break;
		case R.id.ll_scan:
			Intent intent = new Intent(homeNewActivity, CaptureActivity.class);
			intent.putExtra("Type", "two-dimensional_code");
			intent.setAction("com.google.zxing.client.android.SCAN");
			homeNewActivity.startActivity(intent);
			break;
		default:
			break;
		}
	}
}
