/*
 * Smoothly scrolls the owner's ViewPager to page 1. Tab highlighting is left to the pager's
 * page-change listener.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 第二个 Tab 点击监听器
 */
class ShippingSecondTabClickListener implements View.OnClickListener {
    final MerchantShippingItem owner;

    ShippingSecondTabClickListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onClick(View v) {
        owner.viewPager.setCurrentItem(1, true);
    }
}
