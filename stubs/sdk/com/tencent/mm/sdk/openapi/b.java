/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): b = BaseResp;
 * a = errCode (0 ok, -2 user cancel, -4 auth denied).
 */
package com.tencent.mm.sdk.openapi;

public class b {
	static final int ERR_COMM = -1;
	public int a;
}
