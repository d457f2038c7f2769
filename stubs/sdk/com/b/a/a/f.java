/*
 * Stand-in for the old Weibo auth SDK (com.b.a.a, obfuscated, not served by any registry): f =
 * WeiboAuthListener; a() = onCancel, a(Bundle) = onComplete, a(i) = onError, a(j) = onWeiboException.
 */
package com.b.a.a;

import android.os.Bundle;

public interface f {

	void a();

	void a(Bundle values);

	void a(i e);

	void a(j e);
}
