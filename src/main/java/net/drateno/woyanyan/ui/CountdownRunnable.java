/*
 * Ticks the resend-code countdown, reposting itself every second on the activity's handler until
 * the counter runs out, then resets it and re-enables the button.
 */
package net.drateno.woyanyan.ui;

class CountdownRunnable implements Runnable {
	final RegisteActivity owner;

	CountdownRunnable(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void run()
	{
		int secondsLeft = owner.maxWaitSeconds;
		// Decremented before the check: starting from 80, the button first reads 79, and the run
		// that sees 0 resets the counter to 80.
		owner.maxWaitSeconds = (secondsLeft -1);
		if (secondsLeft > 0)
		{
			owner.captchaFetchButton.setText(owner.maxWaitSeconds + "秒后重新获取验证码");
			owner.captchaFetchButton.setEnabled(false);
			owner.handler.postDelayed(owner.countdownRunnable, 1000L);
		} else {
			owner.maxWaitSeconds = 80;
			owner.captchaFetchButton.setEnabled(true);
			owner.captchaFetchButton.setText("重新获取验证码");
		}
	}
}
