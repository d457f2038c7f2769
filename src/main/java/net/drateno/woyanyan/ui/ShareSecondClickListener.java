package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 分享到微信朋友圈
 */
class ShareSecondClickListener implements View.OnClickListener
{
	final Share	activity;

	ShareSecondClickListener(final Share activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		// Same send as the friend button, but with the timeline scene.
		activity.sendToWeChat(activity.sceneTimeline);
	}
}
