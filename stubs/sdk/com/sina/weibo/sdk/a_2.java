/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): a_2 =
 * WeiboShareSDK; a(Context, appKey) = createWeiboAPI. See api.g for how the stand-in answers.
 */
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.api.g;

public class a_2 {

	public static g a(Context context, String appKey) {
		return new g(appKey);
	}
}
