/*
 * Toggles a product's collected state. It shows the loading indicator, then posts the product and
 * data ids as JSON to the collect URL with the operation appended. CollectResultHandler flips the
 * local state when the server confirms.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

class CollectClickListener implements View.OnClickListener {
    final ProductDetail activity;

    CollectClickListener(ProductDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(View v) {
		activity.showLoading();
		JSONObject jsonParam = new JSONObject();
		try {
			jsonParam.put("product_id", activity.productId);
			jsonParam.put("data_id", activity.dataId);
			Map jsonMap = new HashMap();
			jsonMap.put(null, jsonParam.toString());
			// Operation 1 collects and 0 uncollects, chosen from the current state; for example,
			// collected=true requests collectUrl followed by 0.
			int operation = 1;
			if(activity.collected){
				operation = 0;
			}
			
			String url = activity.collectUrl + operation;
			ApiClient.getInstance().request(url, HttpMethod.POST, jsonMap, new CollectResultHandler(this));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}
}
