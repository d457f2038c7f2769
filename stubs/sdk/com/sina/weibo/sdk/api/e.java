/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): e = BaseResponse;
 * b = errCode (0 ok, 1 cancel, 2 fail), c = errMsg.
 */
package com.sina.weibo.sdk.api;

public class e {
	public int b;
	public String c;
}
