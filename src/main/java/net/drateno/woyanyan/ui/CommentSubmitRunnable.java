/*
 * Packages the comment text from the activity reached through handler.listener into JSON with a
 * fixed nickname and the current time in milliseconds. It returns that JSON as the "comment" extra
 * with RESULT_OK and closes the activity with a slide-out animation.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.content.Intent;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitRunnable implements Runnable {
	final CommentResponseHandler handler;

	CommentSubmitRunnable(CommentResponseHandler handler) {
		this.handler = handler;
	}

	@Override
	public void run() {
		JSONObject object = new JSONObject();
		try {
			object.put("content", handler.listener.activity.commentText);
			object.put("nickname", "我");
			object.put("create_time", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.putExtra("comment", object.toString());
		// setResult has to come before finish, or the caller does not receive the "comment" extra.
		handler.listener.activity.setResult(Activity.RESULT_OK, intent);
		handler.listener.activity.finish();
		handler.listener.activity.overridePendingTransition(R.anim.left_in,
				R.anim.right_out);
	}
}
