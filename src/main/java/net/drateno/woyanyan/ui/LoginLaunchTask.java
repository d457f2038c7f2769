/*
 * Runnable that opens the login screen from any BaseActivity, with the layout_up enter animation
 * and no exit animation.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;

import net.drateno.woyanyan.R;

class LoginLaunchTask implements Runnable
{
    final BaseActivity	activity;

    LoginLaunchTask(final BaseActivity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        activity.startActivity(new Intent(activity, LoginActivity.class));
        activity.overridePendingTransition(R.anim.layout_up, 0);
    }
}
