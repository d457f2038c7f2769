/*
 * Handles the main screen's banner reply. When errorCode is 0 it stores the "value" array as the
 * banners, caches it when non-empty, and asks the screen to redraw.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.DeviceStore;

import org.json.JSONException;
import org.json.JSONObject;

class MainShopDataHandler extends Handler {

	final Main main;
	MainShopDataHandler(Main main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == ApiClient.MSG_SUCCESS) {
			JSONObject jobj;
			try {
				jobj = new JSONObject(msg.obj.toString());
				if (jobj != null && jobj.has("errorCode") && jobj.getInt("errorCode") == 0) {
					main.banners = jobj.getJSONArray("value");
					// Only a non-empty array is saved under KEY_MAIN_CACHE, so an empty reply
					// leaves the cached copy alone, even though banners itself is still replaced.
					if (main.banners != null && main.banners.length() > 0) {
						new DeviceStore(main).save("KEY_MAIN_CACHE", main.banners.toString());
					}
					main.refreshBanners();
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
