/*
 * Keeps the owner's tab bar in step with its ViewPager. Each page selection, whether from a swipe
 * or from setCurrentItem, calls the static changeTab with the new index. Scroll progress and
 * scroll-state changes are ignored.
 */
package net.drateno.woyanyan.ui;

import android.support.v4.view.ViewPager;

/**
 * ViewPager 页面变化监听器 - 页面切换时更新 Tab 选中状态
 */
class MerchantShippingPageListener implements ViewPager.OnPageChangeListener {
    final MerchantShippingNew owner;

    MerchantShippingPageListener(MerchantShippingNew merchantShippingNew) {
        this.owner = merchantShippingNew;
    }

    @Override
    public void onPageSelected(int position) {
        MerchantShippingNew.changeTab(owner, position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // 不需要处理
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // 不需要处理
    }
}
