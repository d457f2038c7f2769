/*
 * Handles the nickname update reply. It shows the server's prompt as a toast, updates the label
 * from me.nickname only when flag is true, then switches back to the text display.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class MeNicknameHandler extends Handler {

	final Me me;
	MeNicknameHandler(Me me) {
		this.me = me;
	}

	@Override
	public void handleMessage(Message msg) {
		me.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			// On failure showNicknameText is not called.
			me.showNoData();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject jsonObject = new JSONObject(msg.obj.toString());
				boolean flag = jsonObject.getBoolean("flag");
				String prompt = jsonObject.getString("prompt");
				ToastUtils.showTextToast(me, prompt, Toast.LENGTH_SHORT);
				if (flag) {
					me.nickNameText.setText("昵称：" + me.nickname);
				}
				me.showNicknameText();
			} catch (JSONException e) {
				// A missing flag or prompt key throws; the error is only printed and the display
				// is not switched back.
				e.printStackTrace();
			}
		}
	}
}
