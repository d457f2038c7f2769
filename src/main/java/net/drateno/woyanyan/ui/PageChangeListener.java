/*
 * Keeps the step display in line with the pager by passing each newly selected page index to
 * showStep; scroll callbacks are ignored.
 */
package net.drateno.woyanyan.ui;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final RegisteActivity owner;

	PageChangeListener(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onPageScrollStateChanged(int state)
	{
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
	{
	}

	@Override
	public void onPageSelected(int position)
	{
		owner.showStep(position);
	}
}
