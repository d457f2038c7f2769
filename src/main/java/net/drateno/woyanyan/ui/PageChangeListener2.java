package net.drateno.woyanyan.ui;

/**
 * Keeps the tab highlight in step with the pager; only the page-selected callback does anything.
 */
class PageChangeListener2 implements android.support.v4.view.ViewPager.OnPageChangeListener {
	final ValidHistory history;

	PageChangeListener2(ValidHistory paramValidHistory) {
		history = paramValidHistory;
	}

	@Override
	public void onPageScrollStateChanged(int paramInt) {
	}

	@Override
	public void onPageScrolled(int paramInt1, float paramFloat,
							   int paramInt2) {
	}

	@Override
	public void onPageSelected(int paramInt) {
		// Page index and tab index must match one to one.
		history.selectTab(paramInt);
	}
}
