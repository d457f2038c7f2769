/*
 * Handles the server reply to a collect request from the product detail screen, which it reaches
 * through the submit-comment listener. It hides the loading indicator first, so every outcome
 * clears it. On success it toggles the collected state, asks for login when the reply carries
 * status -1, and otherwise shows the server's prompt.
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

class CollectHandler extends Handler{
	final SubmitCommentClickListener owner;

	CollectHandler(SubmitCommentClickListener listener)
	{
		owner = listener;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.detailNew.hideLoading();
		if(msg.what==ApiClient.MSG_FAILURE){
			ToastUtils.showTextToast(owner.detailNew, "网络异常请稍候再试...", Toast.LENGTH_LONG);
		} else if(msg.what==ApiClient.MSG_SUCCESS){
			try {
				JSONObject json = new JSONObject((String)msg.obj);
				if (json.getBoolean("flag")) {
					// Toggled rather than set, so each successful reply flips the state; the label
					// and icon are both drawn from the new value.
					owner.detailNew.collected=!owner.detailNew.collected;
					owner.detailNew.collectLabel.setText(owner.detailNew.collected?"已收藏":"收藏");
					owner.detailNew.collectIcon.setImageResource(owner.detailNew.collected?R.drawable.collect_red:R.drawable.collect);
					ToastUtils.showTextToast(owner.detailNew, json.getString("prompt"), Toast.LENGTH_LONG);
				} else if(json.has("status")&&json.getInt("status")==-1) {
					owner.detailNew.showLoginRequired();
				} else {
					ToastUtils.showTextToast(owner.detailNew, json.getString("prompt"), Toast.LENGTH_LONG);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
