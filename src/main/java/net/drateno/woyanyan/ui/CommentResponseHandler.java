/*
 * Reacts to the server reply for a comment sent by CommentSubmitClickListener, reaching the
 * CommentUpdate screen through that listener's activity field. Depending on the reply, it shows
 * the no-data view, shows a prompt and schedules CommentSubmitRunnable, or asks for login.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.json.JSONObject;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

class CommentResponseHandler extends Handler {
	final CommentSubmitClickListener listener;

	CommentResponseHandler(CommentSubmitClickListener commentSubmitClickListener) {
		listener = commentSubmitClickListener;
	}

	@Override
	public void handleMessage(Message msg) {
		// Loading is hidden before any branch, so every reply, including one with an unknown what
		// code, clears it.
		listener.activity.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			listener.activity.showNoData();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				JSONObject json = new JSONObject(msg.obj.toString());
				Log.i("info", json.toString());
				// A reply without a flag key throws here and lands in the catch, which shows no
				// data.
				if (json.getBoolean("flag")) {
					String prompt = JsonUtil.getString(json, "prompt");
					if (!"".equals(prompt)) {
						ToastUtils.showTextToast(listener.activity, prompt, Toast.LENGTH_LONG);
					}
					// CommentSubmitRunnable gets this handler and runs 500 ms later on the
					// activity's own handler.
					listener.activity.handler.postDelayed(new CommentSubmitRunnable(this), 500L);
				} else if ((json.has("status")) && (json.getInt("status") == -1)) {
					listener.activity.showLoginRequired();
				}
			} catch (Exception e) {
				listener.activity.showNoData();
			}
		}
	}
}
