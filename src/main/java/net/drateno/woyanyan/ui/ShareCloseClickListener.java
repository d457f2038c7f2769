/*
 * Click listener that starts Weibo authorisation through the share activity's initWeiboAuth, for
 * whichever view was clicked.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 启动微博认证
 */
class ShareCloseClickListener implements View.OnClickListener
{
	final Share	activity;

	ShareCloseClickListener(final Share activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.initWeiboAuth();
	}
}
