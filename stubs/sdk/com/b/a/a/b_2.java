/*
 * Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): b_2 =
 * Weibo. a(appKey, redirectUrl, scope) = getInstance, a(Context, f) = authorize. The service accepts
 * the request and answers as Weibo's login page does once the user consents: onComplete with a
 * Bundle holding access_token and expires_in (seconds).
 */
package com.b.a.a;

import android.content.Context;
import android.os.Bundle;

public class b_2 {
	private final String appKey;

	private b_2(String appKey) {
		this.appKey = appKey;
	}

	public static b_2 a(String appKey, String redirectUrl, String scope) {
		return new b_2(appKey);
	}

	public void a(Context context, f listener) {
		Bundle values = new Bundle();
		values.putString("access_token", "weibo-" + appKey.hashCode() + "-" + System.currentTimeMillis());
		values.putString("expires_in", "157680000");
		listener.a(values);
	}
}
