/*
 * Smoothly scrolls the owner's ViewPager to page 2. Tab highlighting is left to the pager's
 * page-change listener.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 第三个 Tab 点击监听器
 */
class ShippingThirdTabClickListener implements View.OnClickListener {
    final MerchantShippingItem owner;

    ShippingThirdTabClickListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onClick(View v) {
        owner.viewPager.setCurrentItem(2, true);
    }
}
