/*
 * Handles a verify-style login reply for LoginActivity. flag true stores the data token as
 * userName and marks the device logged in and registered with login state 1. It then closes
 * LoginActivity with RESULT_OK. flag false toasts the server's prompt text, while failures and
 * parse errors show the no-data state.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginVerifyHandler extends Handler {
	final LoginActivity loginActivity;

	LoginVerifyHandler(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		loginActivity.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			loginActivity.showNoData();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jObject = new JSONObject(msg.obj.toString());
				boolean result = jObject.getBoolean("flag");
				if (result) {
					JSONObject jData = jObject.getJSONObject("data");
					ZhApplication.userName = jData.getString("token");
					loginActivity.deviceStore.setLoggedIn(true);
					loginActivity.deviceStore.setRegistered(true);
					// Login state 1 here, while both home screens' login handlers store 0.
					loginActivity.deviceStore.setLoginState(1);
					loginActivity.deviceStore.setUserName(jData.getString("token"));
					loginActivity.setResult(Activity.RESULT_OK);
					loginActivity.finish();
					// Enter animation 0 means none, so only the layout_down exit plays.
					loginActivity.overridePendingTransition(0, R.anim.layout_down);
				} else {
					// A missing prompt throws into the catch, which shows no-data instead of a
					// toast.
					String error = jObject.getString("prompt");
					ToastUtils.showTextToast(loginActivity, error, Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				e.printStackTrace();
				loginActivity.showNoData();
			}
		}
	}
}
