/*
 * Click handler for the second tab that asks the activity to switch its pager to page 1.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class Main315SecondTabClickListener implements View.OnClickListener {

	final Main315Activity activity;
	Main315SecondTabClickListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchPage(1);
	}
}
