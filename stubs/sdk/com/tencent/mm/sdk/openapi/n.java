/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): n = WXAPIFactory.
 * a(Context, appId) = createWXAPI. See e for how the stand-in answers.
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;

public class n {

	public static e a(Context context, String appId) {
		return new e(context, appId);
	}
}
