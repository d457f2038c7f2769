/* Stand-in for the Weibo share SDK (com.sina.weibo.sdk, not served by any registry): the text of a post; g = text. */
package com.sina.weibo.sdk.api;

public class TextObject {
	public String g;
}
