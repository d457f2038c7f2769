/*
 * Keeps the two tab buttons in step with the pager: page 0 marks the first tab selected and page 1
 * the second. Scroll callbacks are ignored.
 */
package net.drateno.woyanyan.ui;

import android.support.v4.view.ViewPager;

class Main315PageChangeListener implements ViewPager.OnPageChangeListener {

	final Main315Activity activity;
	Main315PageChangeListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// Any other position leaves both tabs unselected.
		activity.whiteTabButton.setSelected(position == 0);
		activity.blackTabButton.setSelected(position == 1);
	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
							   int positionOffsetPixels) {}

	@Override
	public void onPageScrollStateChanged(int state) {}
}
