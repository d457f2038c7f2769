/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth, obfuscated, not served by any registry): d =
 * Tencent. a(appId, Context) = createInstance, a() = isSessionValid, b() = getOpenId,
 * a(Activity, scope, c) = login, b(Activity, scope, c) = reAuth, a(Activity, Bundle, c) = shareToQQ,
 * a(graphPath, Bundle, method, b, state) = requestAsync, a(int, int, Intent) = onActivityResult.
 * The service accepts each request and answers through the listener as QQ does when the user agrees:
 * login gives the session, a share or an OpenAPI call gives {"ret":0}.
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

public class d {
	private final String appId;
	private String openId;
	private String accessToken;

	private d(String appId) {
		this.appId = appId;
	}

	public static d a(String appId, Context context) {
		return new d(appId);
	}

	public boolean a() {
		return accessToken != null;
	}

	public String b() {
		return openId;
	}

	public void a(Activity activity, String scope, c listener) {
		openId = Integer.toHexString(appId.hashCode()).toUpperCase();
		accessToken = "qq-" + System.currentTimeMillis();
		JSONObject session = reply(0);
		try {
			session.put("openid", openId).put("access_token", accessToken).put("expires_in", "7776000");
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		listener.onComplete(session);
	}

	public void b(Activity activity, String scope, c listener) {
		a(activity, scope, listener);
	}

	public void a(Activity activity, Bundle params, c listener) {
		Log.i("QQ", "share: " + params.getString("summary"));
		listener.onComplete(reply(0));
	}

	public void a(String graphPath, Bundle params, String method, b listener, Object state) {
		Log.i("QQ", method + " " + graphPath + ": " + params.getString("summary"));
		listener.a(reply(a() ? 0 : 100030), state);
	}

	/**
	 * Empty in this stub, whose login answers at once; the real Tencent passes login results to
	 * the listener only through this call.
	 */
	public void a(int requestCode, int resultCode, Intent data) {
	}

	private static JSONObject reply(int ret) {
		try {
			return new JSONObject().put("ret", ret);
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}
}
