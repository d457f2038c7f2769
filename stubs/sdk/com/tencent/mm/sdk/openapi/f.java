/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): f =
 * IWXAPIEventHandler. a(a) = onReq, a(b) = onResp.
 */
package com.tencent.mm.sdk.openapi;

public interface f {

	void a(a req);

	void a(b resp);
}
