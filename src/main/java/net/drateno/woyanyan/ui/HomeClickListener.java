/*
 * Goes home by starting HomeNewActivity and finishing the current BaseActivity, so the current
 * screen leaves the back stack, then applies the backward transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class HomeClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	HomeClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.startActivity(new Intent(activity, HomeNewActivity.class));
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

}
