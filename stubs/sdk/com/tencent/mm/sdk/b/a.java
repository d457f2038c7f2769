/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): b.a = its log
 * helper; b(tag, msg) = debug log.
 */
package com.tencent.mm.sdk.b;

import android.util.Log;

public class a {

	public static void b(String tag, String msg) {
		Log.d(tag, msg);
	}
}
