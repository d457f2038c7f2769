/*
 * Runs the delayed half of a pull-to-refresh, reaching the item screen through the listener's
 * owner to load more products.
 */
package net.drateno.woyanyan.ui;

/**
 * 刷新完成任务 - 实际加载更多数据
 */
class ShippingRefreshCompleteTask implements Runnable {
    final ShippingPullRefreshListener owner;

    ShippingRefreshCompleteTask(ShippingPullRefreshListener pullRefreshListener) {
        this.owner = pullRefreshListener;
    }

    @Override
    public void run() {
        // 刷新列表
        owner.owner.loadMoreProducts();
    }
}
