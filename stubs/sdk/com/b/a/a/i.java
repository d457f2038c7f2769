/* Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): i = WeiboDialogError. */
package com.b.a.a;

public class i extends Exception {

	public i(String message) {
		super(message);
	}
}
