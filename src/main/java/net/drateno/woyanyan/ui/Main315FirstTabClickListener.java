/*
 * Click handler for the first tab that asks the activity to switch its pager to page 0.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class Main315FirstTabClickListener implements View.OnClickListener {

	final Main315Activity activity;
	Main315FirstTabClickListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.switchPage(0);
	}
}
