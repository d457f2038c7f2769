/*
 * On each pull, sets the refresh header's last-updated label to the current date and time,
 * formatted with abbreviated fields, then calls loadData on the screen. IntegrationMessageHandler
 * ends the refresh after the reply.
 */
package net.drateno.woyanyan.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class IntegrationRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final IntegrationMessageCollectionComment integrationComment;

    IntegrationRefreshListener(IntegrationMessageCollectionComment integrationMessageCollectionComment) {
        this.integrationComment = integrationMessageCollectionComment;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(integrationComment.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        integrationComment.loadData();
    }
}
