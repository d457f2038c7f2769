/*
 * Closes the DealerActivity on click and uses the left_in/right_out slide pair in place of the
 * default exit animation.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class DealerFinishListener implements View.OnClickListener {
	final DealerActivity activity;

	DealerFinishListener(DealerActivity dealerActivity) {
		activity = dealerActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
