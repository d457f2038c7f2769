package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 点击切换经销商列表的显示
 */
class ShipTestReloadClickListener implements View.OnClickListener {
    final MoreShipTest owner;

    ShipTestReloadClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onClick(View v) {
        // The backdrop shows only with the merchant list, so a tap on it hides the list.
        owner.hideList();
    }
}
