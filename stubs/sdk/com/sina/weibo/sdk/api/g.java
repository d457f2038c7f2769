/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): g =
 * IWeiboShareAPI. a() = registerApp, a(Activity, n) = sendRequest, a(Intent, j) = handleWeiboResponse.
 * The share service accepts every request and answers as Weibo does once the post is sent: it starts
 * the sending activity again with the response in the intent, which hands it to handleWeiboResponse.
 */
package com.sina.weibo.sdk.api;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class g {
	static final String ERRCODE = "_weibo_resp_errcode";
	static final String ERRMSG = "_weibo_resp_errstr";
	private final String appKey;
	private boolean registered;

	public g(String appKey) {
		this.appKey = appKey;
	}

	public boolean a() {
		registered = appKey != null;
		return registered;
	}

	public boolean a(Activity activity, n request) {
		if (!registered || request == null || request.b == null) {
			return false;
		}
		Log.i("Weibo", "post: " + (request.b.a_3 == null ? "" : request.b.a_3.g));
		activity.startActivity(new Intent(activity, activity.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
				.putExtra(ERRCODE, 0).putExtra(ERRMSG, ""));
		return true;
	}

	public boolean a(Intent intent, j handler) {
		if (intent == null || !intent.hasExtra(ERRCODE)) {
			return false;
		}
		e response = new e();
		response.b = intent.getIntExtra(ERRCODE, 2);
		response.c = intent.getStringExtra(ERRMSG);
		handler.a(response);
		return true;
	}
}
