/*
 * Reveals the hidden ship button on a long press. Returning false leaves the press unconsumed.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 长按显示隐藏的出货入口
 */
class MoreLongClickListener implements View.OnLongClickListener {
    final More owner;

    MoreLongClickListener(More more) {
        this.owner = more;
    }

    @Override
    public boolean onLongClick(View v) {
        // 显示特殊入口
        owner.shipButton.setVisibility(View.VISIBLE);
        return false;
    }
}
