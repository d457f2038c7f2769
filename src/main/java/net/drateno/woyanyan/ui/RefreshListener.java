/*
 * Handles a pull-to-refresh on the series detail list. It stamps the current abbreviated date and
 * time as the last-updated label, then schedules RefreshDoneTask to load the next page two seconds
 * later.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.text.format.DateUtils;

/**
 * 监听器
 */
class RefreshListener implements com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener
{
    final SeriesDetail activity;

    RefreshListener(final SeriesDetail activity)
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(com.handmark.pulltorefresh.library.PullToRefreshBase refreshView)
    {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        
        // The Handler binds to the looper of the thread calling onRefresh, and the delayed task
        // runs on that thread.
        Handler handler = new Handler();
        handler.postDelayed(new RefreshDoneTask(this), 2000);
    }
}
