/*
 * Selects a merchant from the dropdown list. The tapped position becomes the owner's selected
 * position, the list is hidden, and the chooser button shows the merchant's name at 14sp.
 */
package net.drateno.woyanyan.ui;

import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 单击选中数据
 */
class ShipTestItemClickListener implements AdapterView.OnItemClickListener {
    final MoreShipTest owner;

    ShipTestItemClickListener(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // The position is stored before the lookup. If reading the name throws, the selection
            // still changes but the button keeps its old text.
            owner.selectedPosition = position;
            owner.hideList();
            JSONObject jobj = (JSONObject) owner.dealers.get(owner.selectedPosition);
            // 刷新商家名称
            String merchantName = jobj.getString("name");
            owner.chooseDeclearButton.setText(merchantName);
            owner.chooseDeclearButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
