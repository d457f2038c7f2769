/*
 * Sends one shipment item's code to MoreShipTest.queryProductSerial when its verify button is
 * tapped, reaching the activity through the owning ShipListAdapter.
 */
package net.drateno.woyanyan.adapter;

import android.view.View;

import net.drateno.woyanyan.ui.MoreShipTest;

import org.json.JSONException;
import org.json.JSONObject;

class ShipVerifyClickListener implements View.OnClickListener {
    final ShipListAdapter adapter;
    private final JSONObject item;

    ShipVerifyClickListener(ShipListAdapter adapter, JSONObject item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
            // The code is read when the button is tapped. A missing code field is logged, and no
            // query runs.
            try {
                ((MoreShipTest) adapter.activity).queryProductSerial(item.getString("code"));
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }
}
