/*
 * Routes taps on HomeActivity's bottom bar. The four tab views switch the TabHost by tag and pass
 * a tab index to selectTab. The scan view opens the scanner in two-dimensional_code mode without
 * changing tabs.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;

class HomeTabClickListener implements View.OnClickListener {
	final HomeActivity homeActivity;

	HomeTabClickListener(HomeActivity activity) {
		this.homeActivity = activity;

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ll_1:
			homeActivity.tabHost.setCurrentTabByTag("ONE");
			homeActivity.selectTab(0);
			break;
		case R.id.ll_2:
			homeActivity.tabHost.setCurrentTabByTag("TWO");
			homeActivity.selectTab(1);
			break;
		// ll_4 maps to tag "FIVE" and index 3, and ll_3 to "FOUR" and index 2, so the case order
		// differs from the index order.
		case R.id.ll_4:
			homeActivity.tabHost.setCurrentTabByTag("FIVE");
			homeActivity.selectTab(3);
			break;
		case R.id.ll_3:
			homeActivity.tabHost.setCurrentTabByTag("FOUR");
			homeActivity.selectTab(2);
			break;
		case R.id.ll_scan:
			Intent intent = new Intent(homeActivity, CaptureActivity.class);
			intent.putExtra("Type", "two-dimensional_code");
			intent.setAction("com.google.zxing.client.android.SCAN");
			homeActivity.startActivity(intent);

			break;
		default:
			break;
		}
	}
}
