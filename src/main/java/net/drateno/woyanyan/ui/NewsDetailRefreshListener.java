/*
 * Pull-to-refresh callback for the news detail screen. It stamps the refresh header with the
 * current time, clears errorShown and reloads through loadCoverPage.
 */
package net.drateno.woyanyan.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NewsDetailRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final NewsDetailActivity activity;

    NewsDetailRefreshListener(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // Formats the current time as abbreviated date and time and shows it as the last-updated label.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Reset before loading so that NewsDetailHandler can show its once-only no-data message
        // again if this reload fails.
        activity.errorShown = false;
        activity.loadCoverPage();
    }
}
