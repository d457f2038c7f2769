/*
 * Asks for confirmation before removing a scan result. The row position is captured now and handed
 * to ShipTestDeleteConfirmListener, which removes the row only when confirm is pressed.
 */
package net.drateno.woyanyan.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

/**
 * 长按删除数据
 */
class ShipTestItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final MoreShipTest owner;

    ShipTestItemLongClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        new AlertDialog.Builder(owner).setTitle("确认").setMessage("确定删除选中数据吗？").setPositiveButton("确认", new ShipTestDeleteConfirmListener(this, position)).setNegativeButton("不删了", null).show();
        // Returning false does not consume the long press.
        return false;
    }
}
