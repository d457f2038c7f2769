/*
 * Runnable that returns RESULT_OK from the handler's activity, finishes it, then sets the
 * slide-back animation, which takes effect when called right after finish.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;

import net.drateno.woyanyan.R;

class FinishWithResultTask implements Runnable {
	final ExpressCompanyAddHandler owner;

	FinishWithResultTask(ExpressCompanyAddHandler handler) {
		this.owner = handler;
	}

	@Override
	public void run() {
		owner.activity.setResult(Activity.RESULT_OK);
		owner.activity.finish();
		owner.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
