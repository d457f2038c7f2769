/*
 * Caches the text, verified icon and verify button of one shipment row, for reuse by
 * ShipListAdapter.
 */
package net.drateno.woyanyan.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ShipViewHolder {
    final ShipListAdapter adapter;

    TextView content;
    ImageView verifyIcon;
    Button verifyButton;

    ShipViewHolder(ShipListAdapter adapter) {this.adapter = adapter;}
}
