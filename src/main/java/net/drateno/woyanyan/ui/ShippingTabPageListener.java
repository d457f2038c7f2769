/*
 * Records the selected page as a one-bit flag and asks the owner to redraw its tabs.
 */
package net.drateno.woyanyan.ui;

import android.support.v4.view.ViewPager;

/**
 * Tab 页面变化监听器 - 同步 ViewPager 与 Tab 状态
 */
class ShippingTabPageListener implements ViewPager.OnPageChangeListener {
    final MerchantShippingItem owner;

    ShippingTabPageListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onPageSelected(int position) {
        // The page index becomes a single bit: 0 gives 1, 1 gives 2, 2 gives 4. This lets
        // currentTab be tested against a mask.
        owner.currentTab = 1 << position;
        owner.updateTabState();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 不需要处理
    }
}
