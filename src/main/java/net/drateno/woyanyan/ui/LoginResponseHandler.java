/*
 * Handles the login reply for LoginActivity. When ok is true, it stores the attributes token in
 * ZhApplication.userToken and saves the user's company_id to deviceStore. It then opens
 * MoreShipTest with that id. Failures and parse errors toast 登录失败.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class LoginResponseHandler extends Handler {
	final LoginActivity loginActivity;

	LoginResponseHandler(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		loginActivity.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			loginActivity.showToast("登录失败");
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jObject = new JSONObject(msg.obj.toString());
				boolean result = jObject.getBoolean("ok");
				// With ok false nothing is shown, and LoginActivity is not finished in either
				// case, so it stays beneath MoreShipTest.
				if (result) {
					JSONObject object = jObject.getJSONObject("attributes");
					ToastUtils.showTextToast(loginActivity, "登录成功", Toast.LENGTH_SHORT);
					ZhApplication.userToken = object.getString("token");
					loginActivity.deviceStore.setCompanyId(object.getJSONObject("user").getString("company_id"));
					// company_id is read again from the same user object for the extra, matching
					// the value just stored.
					loginActivity.startActivity(new Intent(loginActivity, MoreShipTest.class).putExtra("company_id", object.getJSONObject("user").getString("company_id")));
					loginActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
				}
			} catch (JSONException e) {
				loginActivity.showToast("登录失败");
			}
		}
	}
}
