/*
 * Validates the comment typed into CommentUpdate and, if it passes, posts it with the product and
 * data ids. Empty text or text shorter than ten characters only shows a toast. Valid text hides
 * the keyboard, shows loading and sends a POST whose reply goes to CommentResponseHandler.
 */
package net.drateno.woyanyan.ui;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.util.HashMap;

import org.json.JSONObject;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.view.ToastUtils;

class CommentSubmitClickListener implements android.view.View.OnClickListener {
	final CommentUpdate activity;

	CommentSubmitClickListener(CommentUpdate commentUpdate) {
		activity = commentUpdate;
	}

	@Override
	public void onClick(View v) {
		// The text is trimmed before it is stored, so whitespace-only input counts as empty and
		// the length check counts trimmed characters. For example, nine letters padded with spaces
		// still fail.
		this.activity.commentText = this.activity.commentEdit.getText().toString().trim();
		if ("".equals(this.activity.commentText)) {
			ToastUtils.showTextToast(this.activity, "评论内容不能为空", Toast.LENGTH_SHORT);
		} else if (this.activity.commentText.length() < 10) {
			ToastUtils.showTextToast(this.activity, "评论内容不能少于十个字", 2000);
		} else {
			((InputMethodManager) this.activity.getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.activity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			JSONObject json = new JSONObject();
			try {
				json.put("product_id", this.activity.productId);
				json.put("data_id", this.activity.dataId);
				json.put("content", this.activity.commentText);
				HashMap<String, String> params = new HashMap();
				// The whole JSON body is the only map value, stored under a null key.
				params.put(null, json.toString());
				this.activity.showLoading();
				ApiClient.getInstance().request("http://api.example/user/comment", HttpMethod.POST, params, new CommentResponseHandler(this));
			} catch (Exception e) {
			}
		}
	}
}
