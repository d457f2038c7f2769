/*
 * Tapping the captcha image redraws it from the code stored on the registration activity.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.image.CaptchaGenerator;

class CaptchaRefreshListener implements View.OnClickListener {
	final RegisteActivity owner;

	CaptchaRefreshListener(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		// Does nothing until a code has arrived, so a null or empty code never reaches the
		// generator.
		if ((owner.captchaCode != null) && (owner.captchaCode.length() > 0))
			owner.captchaImage.setImageBitmap(CaptchaGenerator.getInstance().createCaptcha(owner.captchaCode));
	}
}
