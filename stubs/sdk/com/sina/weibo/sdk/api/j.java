/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): j =
 * IWeiboHandler.Response; a(e) = onResponse.
 */
package com.sina.weibo.sdk.api;

public interface j {

	void a(e response);
}
