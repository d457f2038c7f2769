/*
 * Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): b.a =
 * AccessTokenKeeper, keeping the token in the app's SharedPreferences; a(Context) = read,
 * a(Context, a_2) = keep.
 */
package com.b.a.a.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.b.a.a.a_2;

public class a {
	private static final String PREFS = "com_weibo_sdk_android";

	public static a_2 a(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		return new a_2(prefs.getString("token", ""), prefs.getLong("expiresTime", 0L));
	}

	public static void a(Context context, a_2 token) {
		context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("token", token.token)
				.putLong("expiresTime", token.expiresTime).commit();
	}
}
