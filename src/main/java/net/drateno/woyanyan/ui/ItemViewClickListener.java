/*
 * Tab click: smoothly moves ValidHistory's pager to the page whose index matches the clicked
 * view's position in tabButtons.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class ItemViewClickListener implements android.view.View.OnClickListener {
	final ValidHistory history;

	ItemViewClickListener(ValidHistory validHistory) {
		history = validHistory;
	}

	@Override
	public void onClick(View view) {
		history.viewPager.setCurrentItem(history.tabButtons.indexOf(view), true);
	}
}
