/*
 * Turns a location callback during a scan into a single product detail request. It builds a JSON
 * body from the location values, the device mobile, a fixed channel and the scanned code when one
 * is set. It then posts the body through ApiClient, with a ProductDetailHandler3 that reports back
 * to the owning scan.
 */
package net.drateno.woyanyan.ui;

import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.DeviceUtil;
import net.drateno.woyanyan.util.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationResultListener implements com.baidu.location.BDLocationListener {
	final Scan owner;
	public LocationResultListener(Scan scan){
		owner = scan;
	}
	@Override
	public void a(com.baidu.location.BDLocation location) {
		// A null location sends nothing.
		if(location!=null){
			JSONObject json = new JSONObject();
			try {
				json.put("company_code",AppConstants.keyPrefix);
				json.put("longitude",location.b());
				json.put("latitude",location.a());
				json.put("city",location.g());
				json.put("mobile", DeviceUtil.getMobile(owner));
				json.put("channel","wyy_android");
				if(owner.scannedCode!=null){
					json.put("code", owner.scannedCode);
				}
				Map postParams = new HashMap();
				postParams.put(null, json.toString());
				// the detail request is sent only once per scan
				if(!owner.resolved){
					// The flag is set before the request is issued, so location callbacks that
					// arrive while the reply is pending skip it.
					owner.resolved = true;
					ApiClient.getInstance().request("http://api2.service.example/product/detail", HttpMethod.POST, postParams, new ProductDetailHandler3(this));
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
	@Override
	public void b(com.baidu.location.BDLocation location) {
		
	}
}
