package net.drateno.woyanyan.ui;

class PageChangeListener implements android.support.v4.view.ah {
	final RegisteActivity owner;

	PageChangeListener(RegisteActivity paramRegisteActivity)
	{
		owner = paramRegisteActivity;
	}

	@Override
	public void b(int arg)
	{
	}

	@Override
	public void a(int arg1, float arg2, int arg3)
	{
	}

	@Override
	public void a(int arg)
	{
		RegisteActivity.onPageChanged(owner, arg);
	}
}
