/*
 * On a pull, stamps the refresh header with the current date and time. After 2 s it runs
 * ShippingRefreshCompleteTask, which asks the owner for more products.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

/**
 * 下拉刷新监听 - 加载更多产品
 */
class ShippingPullRefreshListener implements PullToRefreshBase.OnRefreshListener {
    final MerchantShippingItem owner;

    ShippingPullRefreshListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView) {
        // 下拉刷新
        String label = DateUtils.formatDateTime(owner.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // new Handler() binds to the calling thread's looper, so the delayed task runs on the same
        // thread as this callback.
        new Handler().postDelayed(new ShippingRefreshCompleteTask(this), 2000);
    }
}
