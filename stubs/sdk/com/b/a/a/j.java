/* Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): j = WeiboException. */
package com.b.a.a;

public class j extends Exception {

	public j(String message) {
		super(message);
	}
}
