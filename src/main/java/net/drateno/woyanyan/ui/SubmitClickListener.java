/*
 * Code-page button: asks the server to validate the captcha only after the activity's local check
 * passes.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class SubmitClickListener implements View.OnClickListener {
	final RegisteActivity owner;
	SubmitClickListener(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		if(owner.checkCaptcha()){
			owner.validateCaptcha();
		}
	}

}
