/*
 * Handles the merchant list reply. It turns each JSON object into a ProductTag, replaces the
 * screen's merchant list and passes it to the list adapter. Like the banner handler, it toggles
 * firstReplyArrived, so whichever reply comes second hides loading.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.c.ProductTag;
import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 商家列表更新
 */
class MerchantShippingListHandler extends Handler {

	final MerchantShipping shipping;
	MerchantShippingListHandler(MerchantShipping shipping) {
		this.shipping = shipping;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				// An empty array keeps the old merchant list.
				JSONArray jarray = new JSONArray((String) msg.obj);
				if (jarray.length() > 0) {
					shipping.merchants.clear();
					for (int i = 0; i < jarray.length(); i++) {
						// A missing key throws JSONException after the list was cleared, leaving
						// only the merchants parsed so far, and the adapter is not updated.
						ProductTag tag = new ProductTag();
						tag.name = jarray.getJSONObject(i).getString("name");
						tag.address = jarray.getJSONObject(i).getString("address");
						tag.logo = jarray.getJSONObject(i).getString("logo");
						tag.webSite = jarray.getJSONObject(i).getString("webSite");
						tag.id = jarray.getJSONObject(i).getString("id");
						shipping.merchants.add(tag);
					}
					shipping.listAdapter.updateItems(shipping.merchants);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else if (!shipping.errorShown) {
			// The toast appears only if the banner handler has not already shown an error, since
			// both handlers set errorShown.
			shipping.showToast("商家信息获取失败");
			shipping.errorShown = true;
		}
		// The list and banner handlers share firstReplyArrived: the first reply to arrive sets it and the
		// second dismisses the progress.
		if (shipping.firstReplyArrived)
			shipping.hideLoading();
		else
			shipping.firstReplyArrived = true;
	}
}
