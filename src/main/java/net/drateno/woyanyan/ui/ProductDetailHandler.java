/*
 * Receives the product detail response, parses the JSON string under data into productJson and
 * calls populate to fill the screen.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailHandler extends Handler {
    final ProductDetail activity;

    ProductDetailHandler(ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
		if(msg.what == ApiClient.MSG_FAILURE){
			activity.showNoData();
		}else if(msg.what == ApiClient.MSG_SUCCESS){
			try {
				JSONObject data = new JSONObject((String)msg.obj);
				// A false flag leaves the screen unchanged with no message; malformed JSON is
				// logged and the no-data toast is shown.
				if(data.getBoolean("flag")){
					activity.productJson = new JSONObject(data.getString("data"));
					activity.populate();
				
				}
			} catch (JSONException e) {
				e.printStackTrace();
				activity.showNoData();
			}
    	}
    }
}
