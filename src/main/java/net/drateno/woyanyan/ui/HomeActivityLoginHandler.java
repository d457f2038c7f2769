/*
 * Handles the login reply for HomeActivity. A success message with flag true stores the data token
 * as ZhApplication.userName. It also records the device as logged in and registered, with login
 * state 0 and that token as user name. Failures, flag false and parse errors change nothing on
 * screen.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class HomeActivityLoginHandler extends Handler {
	final HomeActivity homeActivity;

	HomeActivityLoginHandler(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what != ApiClient.MSG_FAILURE) {
			if (msg.what == ApiClient.MSG_SUCCESS) {
				try {
					JSONObject jObject = new JSONObject(msg.obj.toString());
					boolean result = jObject.getBoolean("flag");
					if (result) {
						JSONObject jData = jObject.getJSONObject("data");
						ZhApplication.userName = jData.getString("token");
						homeActivity.deviceHelper.setLoggedIn(true);
						homeActivity.deviceHelper.setRegistered(true);
						// Login state 0 here, whereas LoginVerifyHandler records 1 for the same
						// kind of reply.
						homeActivity.deviceHelper.setLoginState(0);
						homeActivity.deviceHelper.setUserName(jData.getString("token"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
