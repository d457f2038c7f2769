package net.drateno.woyanyan.ui;

import android.content.DialogInterface;

/**
 * 删除确认监听器
 */
class ShipTestDeleteConfirmListener implements DialogInterface.OnClickListener {
    final ShipTestItemLongClickListener owner;
    private final int position;

    ShipTestDeleteConfirmListener(ShipTestItemLongClickListener listener, int pos) {
        this.owner = listener;
        this.position = pos;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The bound check covers items removed since the dialog opened.
        if (position < owner.owner.codes.size()) {
            owner.owner.codes.remove(position);
        }
        // The adapter is refreshed even when nothing was removed.
        owner.owner.codeAdapter.setItems(owner.owner.codes);
    }
}
