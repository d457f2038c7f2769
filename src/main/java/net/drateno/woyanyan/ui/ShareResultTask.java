/*
 * Acts on the ret code of a QQ Zone share response, on the UI thread. A ret of 0 toasts success
 * and records a Qzone share. A ret of 100030 calls qqApi.b with the listener's scope, but only
 * when retryOnFail is set. A ret of 100031 toasts a failure; no ret, or any other code, does
 * nothing.
 */
package net.drateno.woyanyan.ui;

import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ShareResultTask implements Runnable {
	final ShareUiListener listener;
	private final JSONObject response;
	
	ShareResultTask(final ShareUiListener listener, JSONObject response) {
		this.listener = listener;
		this.response = response;
	}
	
	@Override
	public void run() {
		try {
			if (response.has("ret")) {
				int ret = response.getInt("ret");
				if (ret == 0) {
					ToastUtils.showTextToast(listener.activity, "分享成功", Toast.LENGTH_SHORT);
					listener.activity.uploadShareRecord(listener.activity.typeQzone);
				} else if (ret == 100030) {
					if (listener.retryOnFail) {
						listener.activity.qqApi.b(listener.activity, listener.scope,
								new ShareCallback(listener.activity));
					}
				} else if (ret == 100031) {
					ToastUtils.showTextToast(listener.activity, "分享失败，请使用其他分享方式", Toast.LENGTH_SHORT);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
