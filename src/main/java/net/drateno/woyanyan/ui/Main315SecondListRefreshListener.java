/*
 * Pull-to-refresh listener for the second list. It stamps the pull header with the current date
 * and time, then requests blackPage, the next page stored by the load handler.
 */
package net.drateno.woyanyan.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class Main315SecondListRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	final Main315Activity activity;
	Main315SecondListRefreshListener(Main315Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> view) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		view.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// The second list has no search mode, so it always loads as list type 2 with searching
		// false and an empty keyword.
		activity.loadList(2, activity.blackPage, false, "");
	}
}
