package net.drateno.woyanyan.ui;

class CountdownRunnable implements Runnable {
	final RegisteActivity owner;

	CountdownRunnable(RegisteActivity paramRegisteActivity)
	{
		owner = paramRegisteActivity;
	}

	@Override
	public void run()
	{
		int i = owner.countdown;
		owner.countdown = (i -1);
		if (i > 0)
		{
			owner.sendCodeButton.setText(String.valueOf(new StringBuilder(String.valueOf(owner.countdown)).append("秒后重新获取验证码")));
			owner.sendCodeButton.setEnabled(false);
			owner.handler.postDelayed(owner.countdownRunnable, 1000L);
		} else {
			owner.countdown = 80;
			owner.sendCodeButton.setEnabled(true);
			owner.sendCodeButton.setText("重新获取验证码");
		}
	}
}
