/*
 * Starts the ZXing capture screen for a shipping scan, tagging the intent with Type "ship" and the
 * SCAN action.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

/**
 * 扫码出库按钮点击
 */
class ShipTestScanClickListener implements View.OnClickListener {
    final MoreShipTest owner;

    ShipTestScanClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onClick(View v) {
        Intent i = new Intent(owner, CaptureActivity.class);
        i.putExtra("Type", "ship");
        i.setAction("com.google.zxing.client.android.SCAN");
        // startActivity, not startActivityForResult, is used, so no activity result comes back to
        // this screen.
        owner.startActivity(i);
    }
}
