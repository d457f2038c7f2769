/*
 * Ignores taps. Registering it as a click listener makes the view clickable, so touches stop
 * there.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 空操作点击监听器
 */
class ShipTestNoOpClickListener implements View.OnClickListener {
    final MoreShipTest owner;

    ShipTestNoOpClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onClick(View v) {
        // 不做任何操作
    }
}
