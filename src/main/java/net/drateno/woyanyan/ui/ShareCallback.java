package net.drateno.woyanyan.ui;

import android.widget.Toast;

import org.json.JSONObject;

import net.drateno.woyanyan.view.ToastUtils;

/**
 * QQ分享回调
 */
class ShareCallback implements com.tencent.tauth.c
{
	final Share	activity;

	ShareCallback(final Share activity)
	{
		this.activity = activity;
	}

	public void onError(com.tencent.tauth.f e)
	{
	}

	public void onCancel()
	{
	}

	@Override
	public void onComplete(JSONObject response)
	{
		// A share's completion counts as success and is recorded as a QQ share; a login's or
		// re-authorisation's carries the session (access_token) and records nothing. Errors and
		// cancel do nothing.
		if (!response.has("access_token")) {
			ToastUtils.showTextToast(activity, "分享成功", Toast.LENGTH_SHORT);
			activity.uploadShareRecord(activity.typeQq);
		}
	}
}
