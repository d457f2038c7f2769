/*
 * Click listener that sends the share content to WeChat, using the activity's sceneSession value
 * as the scene.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 分享到微信好友
 */
class ShareFirstClickListener implements View.OnClickListener
{
	final Share	activity;

	ShareFirstClickListener(final Share activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		activity.sendToWeChat(activity.sceneSession);
	}
}
