/*
 * Handles the final registration reply. On a true flag it takes the token from data and stores it
 * as the application's user name. It also stores the token in the helper and marks the user logged
 * in and registered with state 1. It then returns RESULT_OK and closes with a slide-down.
 * Otherwise it shows the server prompt, and a failed request shows the no-data view.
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

class RegisterResultHandler extends Handler{
	final RegisteActivity owner;
	RegisterResultHandler(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.hideLoading();
		if(msg.what==ApiClient.MSG_FAILURE){
			owner.showNoData();
		} else if(msg.what==ApiClient.MSG_SUCCESS){
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				if (json.getBoolean("flag")) {
					JSONObject data = json.getJSONObject("data");
					ZhApplication.userName = data.getString("token");
					owner.helper.setLoggedIn(true);
					owner.helper.setRegistered(true);
					owner.helper.setLoginState(1);
					owner.helper.setUserName(data.getString("token"));
					// The result is set before finish, so the calling activity receives RESULT_OK.
					owner.setResult(Activity.RESULT_OK);
					owner.finish();
					owner.overridePendingTransition(0, R.anim.layout_down);
				} else {
					ToastUtils.showTextToast(owner,json.getString("prompt"),Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}

}
