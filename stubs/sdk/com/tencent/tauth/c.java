/*
 * Stand-in for the QQ connect SDK (com.tencent.tauth, obfuscated, not served by any registry): c =
 * IUiListener, with the readable members the app writes.
 */
package com.tencent.tauth;

import org.json.JSONObject;

public interface c {

	void onComplete(JSONObject response);

	void onError(f e);

	void onCancel();
}
