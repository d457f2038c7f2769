/* Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): a text message body. */
package com.tencent.mm.sdk.openapi;

public class WXTextObject {
	public String text;
}
