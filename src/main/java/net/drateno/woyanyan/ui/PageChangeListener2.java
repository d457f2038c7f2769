/*
 * Keeps ValidHistory in step with its pager. Only page selection is handled, and it passes the new
 * index to selectTab. Scroll callbacks do nothing.
 */
package net.drateno.woyanyan.ui;

class PageChangeListener2 implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ValidHistory history;

	PageChangeListener2(ValidHistory validHistory) {
		history = validHistory;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		history.selectTab(position);
	}
}
