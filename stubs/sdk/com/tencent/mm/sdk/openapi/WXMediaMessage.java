/* Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): a shared message. */
package com.tencent.mm.sdk.openapi;

public class WXMediaMessage {
	public Object mediaObject;
	public String title;
	public String description;
}
