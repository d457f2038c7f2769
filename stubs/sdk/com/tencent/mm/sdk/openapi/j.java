/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): j =
 * SendMessageToWX.Req; c = scene (0 session, 1 timeline), a_3 = transaction, b = message.
 */
package com.tencent.mm.sdk.openapi;

public class j {
	public int c;
	public String a_3;
	public WXMediaMessage b;
}
