/*
 * Validates the leave-message form on BuyThroughMessage and posts it. Checks run in order, each
 * with its own toast: email or phone present, then content, then name, then content of at least
 * ten characters. A passing form shows loading and POSTs mobile, username, email, content and
 * product_id to leaveMessageUrl, with SubmitResponseHandler receiving the reply.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.view.ToastUtils;

class SubmitClickListener2 implements android.view.View.OnClickListener {
	final BuyThroughMessage message;

	SubmitClickListener2(BuyThroughMessage buyThroughMessage) {
		message = buyThroughMessage;
	}

	@Override
	public void onClick(View view) {
		if ((message.isEmpty(message.emailEdit)) && (message.isEmpty(message.telEdit))) {
			ToastUtils.showTextToast(message, "请留下联系方式！", Toast.LENGTH_LONG);
		} else if (message.isEmpty(message.contentEdit)) {
			ToastUtils.showTextToast(message, "填下留言内容！", Toast.LENGTH_LONG);
		} else if (message.isEmpty(message.nameEdit)) {
			ToastUtils.showTextToast(message, "请留下姓名！", Toast.LENGTH_LONG);
		} else if (message.contentEdit.getText().toString().length() < 10) {
			ToastUtils.showTextToast(message, "留言内容太短，请重新填写！", Toast.LENGTH_LONG);
		} else {
			message.showLoading();
			JSONObject json = new JSONObject();
			try {
				json.put("mobile", message.telEdit.getText().toString().trim());
				json.put("username", message.nameEdit.getText().toString().trim());
				json.put("email", message.emailEdit.getText().toString().trim());
				json.put("content", message.contentEdit.getText().toString().trim());
				json.put("product_id", message.productId);
				HashMap params = new HashMap();
				// The JSON body is the only map value, under a null key.
				params.put(null, json.toString());
				ApiClient.getInstance().request(message.leaveMessageUrl, HttpMethod.POST, params, new SubmitResponseHandler(this));
			} catch (JSONException e) {
			}
		}
	}
}
