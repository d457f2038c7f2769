/*
 * Closes the given BaseActivity and applies the left_in/right_out transition, which is called
 * after finish so it applies to that exit.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class FinishClickListener implements View.OnClickListener {
	final BaseActivity activity;
	
	FinishClickListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}

}
