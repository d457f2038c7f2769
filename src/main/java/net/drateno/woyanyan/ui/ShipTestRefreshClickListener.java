/*
 * Forwards a refresh button tap to the owner's refresh method. It keeps no state of its own.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 刷新按钮点击
 */
class ShipTestRefreshClickListener implements View.OnClickListener {
    final MoreShipTest owner;

    ShipTestRefreshClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onClick(View v) {
        owner.refresh();
    }
}
