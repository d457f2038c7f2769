/*
 * Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): u =
 * WeiboMultiMessage; a_3 = textObject, c = imageObject.
 */
package com.sina.weibo.sdk.api;

public class u {
	public TextObject a_3;
	public ImageObject c;
}
