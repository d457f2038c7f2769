package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import org.json.JSONObject;

import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

/**
 * Handles the comment post reply; 17 carries a body, 18 means no data.
 */
class CommentResponseHandler extends Handler {
	final CommentSubmitClickListener listener;

	CommentResponseHandler(CommentSubmitClickListener commentSubmitClickListener) {
		listener = commentSubmitClickListener;
	}

	@Override
	public void handleMessage(Message paramMessage) {
		listener.activity.hideLoading();
		if (paramMessage.what == 18) {
			listener.activity.showNoData();
		} else if (paramMessage.what == 17) {
			try {
				JSONObject localJSONObject = new JSONObject(paramMessage.obj.toString());
				Log.i("info", localJSONObject.toString());
				if (localJSONObject.getBoolean("flag")) {
					String str = JsonUtil.getString(localJSONObject, "prompt");
					// A blank prompt shows no toast, but the delayed step still runs.
					if (!"".equals(str)) {
						ToastUtils.showTextToast(listener.activity, str, 1);
					}
					// Waits 500 ms so any toast is seen before the follow-up step.
					listener.activity.handler.postDelayed(new CommentSubmitRunnable(this), 500L);
				} else if ((localJSONObject.has("status")) && (localJSONObject.getInt("status") == -1)) {
					listener.activity.showLoginRequired();
				}
			} catch (Exception localException) {
				listener.activity.showNoData();
			}
		}
	}
}
