/*
 * Back button handler for the detail web page. It steps back through the web view's history first,
 * and closes the activity with a slide animation only once no earlier page remains.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class Main315DetailBackClickListener implements View.OnClickListener {

	final Main315DetailActivity activity;
	Main315DetailBackClickListener(Main315DetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack()) {
			activity.webView.goBack();
		} else {
			activity.finish();
			activity.overridePendingTransition(R.anim.left_in,
					R.anim.right_out);
		}
	}
}
