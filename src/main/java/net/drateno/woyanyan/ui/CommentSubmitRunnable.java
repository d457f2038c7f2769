package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.content.Intent;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

class CommentSubmitRunnable implements Runnable {
	final CommentResponseHandler wrapper;

	CommentSubmitRunnable(CommentResponseHandler handler) {
		wrapper = handler;
	}

	@Override
	public void run() {
		JSONObject object = new JSONObject();
		try {
			object.put("content", wrapper.listener.activity.commentText);
			object.put("nickname", "我");
			object.put("create_time", System.currentTimeMillis());
		} catch (JSONException e) {
			e.printStackTrace();
		}
		Intent intent = new Intent();
		intent.putExtra("comment", object.toString());
		wrapper.listener.activity.setResult(Activity.RESULT_OK, intent);
		wrapper.listener.activity.finish();
		wrapper.listener.activity.overridePendingTransition(R.anim.left_in,
				R.anim.right_out);
	}
}
