/*
 * Handles the collect or uncollect response for a product detail screen. It hides the loading
 * indicator and, when the server reports flag true, flips the collected state and updates the
 * label and icon to match.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class CollectResultHandler extends Handler {
    final CollectClickListener listener;

    CollectResultHandler(CollectClickListener listener) {
        this.listener = listener;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		ProductDetail activity = listener.activity;
		activity.hideLoading();
		// On failure a network-error toast appears and the collected state is left unchanged.
		if(msg.what == ApiClient.MSG_FAILURE){
			ToastUtils.showTextToast(activity, "网络异常请稍候再试...", Toast.LENGTH_LONG);
		}else if(msg.what == ApiClient.MSG_SUCCESS){
			try {
				JSONObject data = new JSONObject((String)msg.obj);
				// The local state flips only on a true flag, so the text and icon follow the
				// server's confirmation rather than the tap.
				if(data.getBoolean("flag")){
					activity.collected = !activity.collected;
					activity.collectText.setText(activity.collected?"已收藏":"收藏");
					activity.collectIcon.setImageResource(activity.collected?R.drawable.collect_red:R.drawable.collect);
					ToastUtils.showTextToast(activity, data.getString("prompt"), Toast.LENGTH_LONG);
				}else{
					// A status of -1 triggers the login prompt instead of the server's prompt
					// text; a missing status falls through to the prompt toast.
					if(data.has("status") && data.getInt("status") == -1){
						activity.showLoginRequired();
					}else{
						ToastUtils.showTextToast(activity, data.getString("prompt"), Toast.LENGTH_LONG);
					}
					
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}

		}
		
	}
}
