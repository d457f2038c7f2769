/* Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): a = BaseReq. */
package com.tencent.mm.sdk.openapi;

public class a {
}
