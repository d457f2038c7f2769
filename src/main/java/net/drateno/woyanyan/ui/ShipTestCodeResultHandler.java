/*
 * Handles replies carrying a code and its count for the scan test screen. Every message first
 * dismisses a showing progress dialog. Failure shows the empty view. Success reads a pair from the
 * data array and writes the count into the matching scan result, then refreshes the list and
 * header.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码数据返回结果处理
 */
class ShipTestCodeResultHandler extends Handler {
    final MoreShipTest owner;

    ShipTestCodeResultHandler(MoreShipTest moreShipTest) {
        this.owner = moreShipTest;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (owner.progressDialog != null && owner.progressDialog.isShowing()) {
            owner.progressDialog.dismiss();
        }
        if (msg.what == ApiClient.MSG_FAILURE) {
            owner.showNoData();
        } else if (msg.what == ApiClient.MSG_SUCCESS) {
            try {
                JSONObject jobj = new JSONObject(msg.obj.toString());
                if (jobj != null) {
                    // A missing or false flag skips the update, but the list and header are still
                    // refreshed below.
                    if (jobj.has("flag") && jobj.getBoolean("flag")) {
                        JSONArray jCodes = jobj.getJSONArray("data");
                        // An empty or absent data array returns early, so the list and header are
                        // not refreshed.
                        if (jCodes == null || jCodes.length() == 0) {
                            return;
                        }
                        // Element 0 is matched against each result's code, and element 1 is stored
                        // as that result's num. The loop stops at the first match; no match
                        // changes nothing.
                        String code = jCodes.get(0).toString();
                        String num = jCodes.get(1).toString();
                        if (owner.scanResults == null) {
                            return;
                        }
                        for (JSONObject json : owner.scanResults) {
                            if (json.get("code").equals(code)) {
                                json.put("num", num);
                                break;
                            }
                        }
                    }
                    owner.resultAdapter.updateList(owner.scanResults);
                    owner.updateHeader();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
