/*
 * Handles the leave-message reply. Loading is hidden first, and a failure shows no data. A true
 * flag toasts success and finishes the screen 500 ms later through FinishDelayedRunnable, while a
 * false flag toasts the server's prompt.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

class SubmitResponseHandler extends Handler {
	final SubmitClickListener2 listener;

	SubmitResponseHandler(SubmitClickListener2 submitClickListener2) {
		listener = submitClickListener2;
	}

	@Override
	public void handleMessage(Message msg) {
		listener.message.hideLoading();
		if (msg.what == ApiClient.MSG_FAILURE) {
			listener.message.showNoData();
		} else if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				// A reply that is not a JSON object, or that lacks flag or prompt, only prints a
				// stack trace.
				JSONObject json = new JSONObject((String) msg.obj);
				if (json.getBoolean("flag")) {
					ToastUtils.showTextToast(listener.message, "留言成功", Toast.LENGTH_LONG);
					new Handler().postDelayed(new FinishDelayedRunnable(this), 500L);
				} else {
					ToastUtils.showTextToast(listener.message, json.getString("prompt"), Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
