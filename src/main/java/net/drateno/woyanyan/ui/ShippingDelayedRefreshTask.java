/*
 * Ends the pull-to-refresh animation on the owner's list when run, without loading any data.
 */
package net.drateno.woyanyan.ui;

/**
 * 延迟刷新任务
 */
class ShippingDelayedRefreshTask implements Runnable {
    final MerchantShippingItem owner;

    ShippingDelayedRefreshTask(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void run() {
        owner.pullRefreshList.onRefreshComplete();
    }
}
