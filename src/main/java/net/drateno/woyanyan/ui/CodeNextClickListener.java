/*
 * Click handler that requests an SMS code only after the mobile number passes the activity's
 * check.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class CodeNextClickListener implements View.OnClickListener {
	final RegisteActivity owner;
	CodeNextClickListener(RegisteActivity activity)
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
