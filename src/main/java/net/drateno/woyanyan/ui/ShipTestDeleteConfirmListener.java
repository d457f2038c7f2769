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
        // The bound check covers items removed since the dialog opened; the code leaves the set of
        // scanned codes too, so scanning it again adds it back.
        if (position < owner.owner.scanResults.size()) {
            owner.owner.scannedCodes.remove(owner.owner.scanResults.get(position).optString("code"));
            owner.owner.scanResults.remove(position);
        }
        // The adapter is refreshed even when nothing was removed.
        owner.owner.resultAdapter.updateList(owner.owner.scanResults);
        owner.owner.updateHeader();
    }
}
