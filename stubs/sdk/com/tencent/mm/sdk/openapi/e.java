/*
 * Stand-in for the WeChat open SDK (com.tencent.mm.sdk, not served by any registry): e = IWXAPI.
 * a(String) = registerApp, a(j) = sendReq, a(Intent, f) = handleIntent. The share service accepts
 * every request, and answers as WeChat does once the user has shared: it starts the app's own
 * <package>.wxapi.WXEntryActivity with the response in the intent, which hands it to handleIntent.
 */
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class e {
	static final String ERRCODE = "_wxapi_baseresp_errcode";
	static final String TRANSACTION = "_wxapi_baseresp_transaction";
	private final Context context;
	private final String appId;
	private boolean registered;

	e(Context context, String appId) {
		this.context = context;
		this.appId = appId;
	}

	public boolean a(String appId) {
		registered = appId != null && appId.equals(this.appId);
		return registered;
	}

	public boolean a(j req) {
		if (!registered || req == null || req.b == null) {
			return false;
		}
		Log.i("WeChat", "share to scene " + req.c + ": " + req.b.description);
		Intent resp = new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXEntryActivity")
				.putExtra(ERRCODE, 0).putExtra(TRANSACTION, req.a_3);
		if (!(context instanceof Activity)) {
			resp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(resp);
		return true;
	}

	public boolean a(Intent intent, f handler) {
		if (intent == null || !intent.hasExtra(ERRCODE)) {
			return false;
		}
		b resp = new b();
		resp.a = intent.getIntExtra(ERRCODE, b.ERR_COMM);
		handler.a(resp);
		return true;
	}
}
