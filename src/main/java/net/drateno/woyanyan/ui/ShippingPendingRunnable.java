/*
 * When run, re-renders the owner's series and pushes its products to the product adapter. Each
 * step is skipped when its data is null or empty.
 */
package net.drateno.woyanyan.ui;

/**
 * 数据更新 Runnable - 刷新系列和产品列表
 */
class ShippingPendingRunnable implements Runnable {
    final MerchantShippingItem owner;

    ShippingPendingRunnable(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void run() {
        if (owner.series != null && owner.series.length() > 0) {
            owner.renderSeries();
        }
        if (owner.products != null && owner.products.length() > 0) {
            owner.productAdapter.updateItems(owner.products);
        }
    }
}
