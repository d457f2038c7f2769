/* Stand-in for the QQ connect SDK (com.tencent.open, obfuscated, not served by any registry): i = HttpStatusException. */
package com.tencent.open;

public class i extends Exception {
}
