/* Stand-in for the QQ connect SDK (com.tencent.tauth, obfuscated, not served by any registry): f = UiError. */
package com.tencent.tauth;

public class f {
}
