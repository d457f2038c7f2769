/*
 * Opens the system chooser to share activity.shareText as plain text, then closes the share panel.
 * If starting the chooser throws, a toast says no app can share.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

/**
 * 系统分享
 */
class SystemShareClickListener implements View.OnClickListener
{
	final Share	activity;

	SystemShareClickListener(final Share activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View view)
	{
		try
		{
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_SEND);
			intent.putExtra(Intent.EXTRA_TEXT, activity.shareText);
			intent.setType("text/plain");
			activity.startActivity(Intent.createChooser(intent, "用以下方式分享我验验"));
			activity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
			// closeShare runs right after the chooser is started, not after a target is picked,
			// and is skipped if startActivity throws.
			activity.closeShare();
		}
		catch (Exception e)
		{
			ToastUtils.showTextToast(activity, "抱歉，由于您的手机上未装有可以分享的软件，故无法完成分享！", Toast.LENGTH_LONG);
		}
	}
}
