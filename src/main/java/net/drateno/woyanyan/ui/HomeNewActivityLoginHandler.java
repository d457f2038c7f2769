/*
 * Handles the login reply for HomeNewActivity. A success message with flag true stores the data
 * token as ZhApplication.userName. It also records in deviceStore that the device is logged in and
 * registered, with login state 0 and the token as user name. Failures, flag false and parse errors
 * leave everything unchanged.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

class HomeNewActivityLoginHandler extends Handler {
	final HomeNewActivity homeNewActivity;

	HomeNewActivityLoginHandler(HomeNewActivity activity) {
		this.homeNewActivity = activity;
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
						homeNewActivity.deviceStore.setLoggedIn(true);
						homeNewActivity.deviceStore.setRegistered(true);
						// Login state 0 matches HomeActivityLoginHandler, while LoginVerifyHandler
						// stores 1.
						homeNewActivity.deviceStore.setLoginState(0);
						homeNewActivity.deviceStore.setUserName(jData.getString("token"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
