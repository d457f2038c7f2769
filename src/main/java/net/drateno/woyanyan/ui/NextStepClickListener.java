/*
 * Next button: sends the SMS code only after the activity accepts the mobile number.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class NextStepClickListener implements View.OnClickListener {
	final RegisteActivity owner;
	NextStepClickListener(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if(owner.checkMobile()){
			owner.sendSms();
		}
	}

}
