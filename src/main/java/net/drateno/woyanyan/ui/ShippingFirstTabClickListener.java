/*
 * Smoothly scrolls the owner's ViewPager to page 0. Tab highlighting is left to the pager's
 * page-change listener.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 第一个 Tab 点击监听器
 */
class ShippingFirstTabClickListener implements View.OnClickListener {
    final MerchantShippingItem owner;

    ShippingFirstTabClickListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onClick(View v) {
        owner.viewPager.setCurrentItem(0, true);
    }
}
