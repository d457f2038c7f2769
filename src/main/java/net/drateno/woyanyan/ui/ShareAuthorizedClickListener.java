/*
 * Shares to QQ Zone on click, but when qqApi.a() is false or qqApi.b() is null it instead calls
 * qqApi.a with scope "all" and a ShareCallback. No share is sent on that click.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 分享至QQ空间
 */
class ShareAuthorizedClickListener implements View.OnClickListener
{
	final Share	activity;

	ShareAuthorizedClickListener(final Share activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (!activity.qqApi.a() || activity.qqApi.b() == null)
		{
			activity.qqApi.a(activity, "all", new ShareCallback(activity));
		}
		else
		{
			activity.shareToQzone();
		}
	}
}
