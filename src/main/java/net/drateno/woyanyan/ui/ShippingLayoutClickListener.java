/*
 * Maps a tapped tab view to a ViewPager page: ll_2 to ll_5 select pages 1 to 4.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

/**
 * Tab 点击监听器 - 切换 Tab 时触发 ViewPager 页面改变
 */
class ShippingLayoutClickListener implements View.OnClickListener {
    final MerchantShippingNew owner;

    ShippingLayoutClickListener(MerchantShippingNew merchantShippingNew) {
        this.owner = merchantShippingNew;
    }

    @Override
    public void onClick(View v) {
        // Any other id, including the first tab's, keeps this default and selects page 0, so one
        // listener can serve every tab view.
        int index = 0;
        switch (v.getId()) {
            case R.id.ll_2:
                index = 1;
                break;
            case R.id.ll_3:
                index = 2;
                break;
            case R.id.ll_4:
                index = 3;
                break;
            case R.id.ll_5:
                index = 4;
                break;
            default:
                break;
        }
        owner.viewPager.setCurrentItem(index, true);
    }
}
