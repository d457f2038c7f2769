/*
 * Back click: finishes BusQuery with the left-in/right-out animation.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class FinishClickListener2 implements android.view.View.OnClickListener {
	final BusQuery query;

	FinishClickListener2(BusQuery busQuery) {
		query = busQuery;
	}

	@Override
	public void onClick(View v) {
		query.finish();
		// The transition has to follow finish to replace the default exit animation.
		query.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
