/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): n =
 * SendMultiMessageToWeiboRequest; a = transaction, b = multiMessage.
 */
package com.sina.weibo.sdk.api;

public class n {
	public String a;
	public u b;
}
