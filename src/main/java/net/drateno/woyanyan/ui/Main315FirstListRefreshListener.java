/*
 * Pull-to-refresh listener for the first list. It stamps the pull header with the current date and
 * time, then requests a page of either search results or the normal list, as list type 1.
 */
package net.drateno.woyanyan.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Main315FirstListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final Main315Activity activity;
	Main315FirstListRefreshListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// searchPage and redPage hold the next page to fetch; Main315ListLoadHandler sets them to
		// the page after the last one it received whenever the reply reports hasNext.
		if (activity.searching)
			activity.loadList(1, activity.searchPage, true, activity.keyword);
		else
			activity.loadList(1, activity.redPage, false, "");
	}
}
