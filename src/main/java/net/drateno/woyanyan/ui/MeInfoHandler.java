/*
 * Handles the user info reply. A true flag shows the logged-in view and fills it from "data"; a
 * false flag or a failure shows the logged-out view.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MeInfoHandler extends Handler {

	final Me me;

	MeInfoHandler(Me me) {
		this.me = me;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		me.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			// retryCount is read before it is incremented, so the first failure (count 0) shows
			// the no-data view and later failures only show a toast.
			if (me.retryCount++ < 1) {
				me.showNoData();
			} else {
				ToastUtils.showTextToast(me, "获取不到数据", Toast.LENGTH_SHORT);
			}
			me.showLoginFailView();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				boolean flag = jsonObject.getBoolean("flag");
				if (flag) {
					me.showLoggedInView();
					JSONObject data = jsonObject.getJSONObject("data");
					Me.applyUserInfo(me, data);
				} else {
					me.showLoginFailView();
				}
			} catch (JSONException e) {
				// Parse errors are only printed, and the view stays as it was.
				e.printStackTrace();
			}
		}
	}
}
