package net.drateno.woyanyan.ui;

import android.os.Build;
import android.view.View;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Sticky header callback: tapping a header scrolls the list so that section starts at the top.
 */
class ExpressCompanyScrollListener implements StickyListHeadersListView.OnHeaderClickListener {
	final ExpressCompanyAdd expressCompanyAdd;

	ExpressCompanyScrollListener(ExpressCompanyAdd activity) {
		this.expressCompanyAdd = activity;
	}

	@Override
	public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
		// smoothScrollToPositionFromTop exists only from Honeycomb on; older devices do nothing
		// here.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			// Header views are counted, so the section's first row is offset by them; negative top
			// padding aligns the row with the padding edge.
			expressCompanyAdd.companyList.smoothScrollToPositionFromTop(
				expressCompanyAdd.adapter.getSectionStart(itemPosition) +
					expressCompanyAdd.companyList.getHeaderViewsCount(),
				-expressCompanyAdd.companyList.getPaddingTop());
		}
	}
}
