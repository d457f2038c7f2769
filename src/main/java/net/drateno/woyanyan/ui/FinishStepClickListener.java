/*
 * Final-step button: submits the registration only when the activity's password check passes.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class FinishStepClickListener implements View.OnClickListener {
	final RegisteActivity owner;
	FinishStepClickListener(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if(owner.checkPassword()){
			owner.submitRegistration();
		}
	}

}
