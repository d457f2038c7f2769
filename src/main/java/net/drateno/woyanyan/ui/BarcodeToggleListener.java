/*
 * Shows the owner's express layout while the switch is checked. When it is unchecked, the layout
 * is set to GONE, so it takes no space.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.CompoundButton;

/**
 * 开关切换监听 - 显示/隐藏对应区域
 */
class BarcodeToggleListener implements CompoundButton.OnCheckedChangeListener {
    final BarcodeInput owner;

    BarcodeToggleListener(BarcodeInput barcodeInput) {
        this.owner = barcodeInput;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.expressLayout.setVisibility(View.VISIBLE);
        } else {
            owner.expressLayout.setVisibility(View.GONE);
        }
    }
}
