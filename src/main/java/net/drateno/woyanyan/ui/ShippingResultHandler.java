/*
 * Handles the reply for a further product page. Every message first hides loading and clears
 * loadingMore. Failure then shows the empty view. Success hands the parsed object to
 * applyProductPage, and a parse error is dropped silently.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONObject;

/**
 * 产品列表网络请求结果处理 - 用于加载更多
 */
class ShippingResultHandler extends Handler {
    final MerchantShippingItem owner;

    ShippingResultHandler(MerchantShippingItem merchantShippingItem) {
        super();
        this.owner = merchantShippingItem;
    }

    @Override
    public void handleMessage(Message msg) {
        owner.hideLoading();
        owner.loadingMore = false;
        if (msg.what == ApiClient.MSG_FAILURE) {
            owner.showNoData();
        } else if (msg.what == ApiClient.MSG_SUCCESS) {
            try {
                JSONObject jobj = new JSONObject((String) msg.obj);
                MerchantShippingItem.applyProductPage(owner, jobj);
            } catch (Exception e) {
            }
        }
    }
}
