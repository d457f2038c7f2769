/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth, obfuscated, not served by any registry): b =
 * IRequestListener; a(JSONObject, state) = onComplete.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface b {

	void a(JSONObject response, Object state);
}
