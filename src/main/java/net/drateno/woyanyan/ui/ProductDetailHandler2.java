/*
 * Handles the product request for ProductDetailNew: failure shows the no-data state; success
 * parses the reply, and when "flag" is true parses its "data" text into productData before
 * bindProduct runs. A false flag changes nothing; a parse error also shows no data.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class ProductDetailHandler2 extends Handler {
	final ProductDetailNew detailNew;
	
	ProductDetailHandler2(ProductDetailNew detail) {
		super();
		detailNew = detail;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == ApiClient.MSG_FAILURE ) {
			detailNew.showNoData();
		} else if ( msg.what == ApiClient.MSG_SUCCESS ) {
			try {
				JSONObject o = new JSONObject((String) msg.obj);
				if ( o.getBoolean("flag") ) {
					detailNew.productData = new JSONObject(o.getString("data"));
					detailNew.bindProduct();
				}
			} catch (JSONException e) {
				e.printStackTrace();
				detailNew.showNoData();
			}
		}
	}
}
