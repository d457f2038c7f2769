/*
 * Shares to QQ on click, but when qqApi.a() is false or qqApi.b() is null it instead calls qqApi.a
 * with scope "all" and a ShareCallback. No share is sent on that click.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 
 * QQ联系人分享
 */
class ShareAuthorizedAltClickListener implements View.OnClickListener
{
	final Share	activity;

	ShareAuthorizedAltClickListener(final Share activity)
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
			activity.shareToQq();
		}
	}
}
