/*
 * Fills the owner's dealer list from the dealer request reply. Failure shows a toast. Success
 * parses msg.obj as a JSON array and copies each object into dealers, then hands the list to the
 * dropdown adapter.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.util.ArrayList;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 经销商列表请求结果处理
 */
class ShipTestShopListHandler extends Handler {
    final MoreShipTest owner;

    ShipTestShopListHandler(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == ApiClient.MSG_FAILURE) {
            owner.showToast("获取经销商失败");
        } else if (msg.what == ApiClient.MSG_SUCCESS) {
            try {
                // dealers is created on first use and cleared before parsing. Old entries are gone
                // even when the reply turns out empty or cannot be parsed.
                if (owner.dealers == null) {
                    owner.dealers = new ArrayList<JSONObject>();
                }
                if (owner.dealers.size() > 0) {
                    owner.dealers.clear();
                }
                JSONArray jMerchants = new JSONArray(msg.obj.toString());
                // An empty array returns before updateItems, so the adapter is not told that
                // dealers is now empty.
                if (jMerchants == null || jMerchants.length() == 0) {
                    ToastUtils.showTextToast(owner, "获取经销商列表失败", Toast.LENGTH_SHORT);
                    return;
                }
                for (int i = 0; i < jMerchants.length(); i++) {
                    owner.dealers.add(jMerchants.getJSONObject(i));
                }
                owner.declearAdapter.updateItems(owner.dealers);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
