/* Stand-in for the QQ connect SDK (com.tencent.open, obfuscated, not served by any registry): e = NetworkUnavailableException. */
package com.tencent.open;

public class e extends Exception {
}
