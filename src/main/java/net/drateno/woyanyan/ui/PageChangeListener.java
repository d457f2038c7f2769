package net.drateno.woyanyan.ui;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final RegisteActivity owner;

	PageChangeListener(RegisteActivity paramRegisteActivity)
	{
		owner = paramRegisteActivity;
	}

	@Override
	public void onPageScrollStateChanged(int arg)
	{
	}

	@Override
	public void onPageScrolled(int arg1, float arg2, int arg3)
	{
	}

	@Override
	public void onPageSelected(int arg)
	{
		owner.showStep(arg);
	}
}
