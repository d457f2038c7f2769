/*
 * Sends a collect or uncollect request for ProductDetailNew's item: it shows the loading state,
 * posts the product and item ids as one JSON string, and leaves the reply to CollectHandler.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

class SubmitCommentClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	SubmitCommentClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}

	@Override
	public void onClick(View v) {
		detailNew.showLoading();
		JSONObject data = new JSONObject();
		try {
			data.put("product_id", detailNew.productId);
			data.put("data_id", detailNew.itemId);
			
			Map<String, Object> params = new HashMap<String, Object>();
			// The whole JSON text is the request's single parameter, stored under a null key.
			params.put(null, data.toString());
			
			// 0 cancels the collection, 1 adds it
			int flag = detailNew.collected?0:1;
			// The flag is appended as text, so a collected item posts to collectUrl followed by
			// "0".
			String url = detailNew.collectUrl + flag;
			ApiClient.getInstance().request(url, HttpMethod.POST, params, new CollectHandler(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
