/*
 * Runs one tick of the splash countdown. It decrements Startup.countdown, opens the home screen
 * and finishes when the count reaches zero, shows the matching number image, and reschedules
 * jumpRunnable one second later on the shared splashHandler.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;

import net.drateno.woyanyan.R;

class SplashCountdownTask implements Runnable
{
	final Startup startup;

	SplashCountdownTask(final Startup startup)
	{
		this.startup = startup;
	}

	public void run()
	{
		startup.countdown--;
		if (startup.countdown == 0)
		{
			startup.startActivity(new Intent(startup, HomeNewActivity.class));
			startup.finish();
			startup.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		}
		// Only indices 0 to 3 of numberImages are shown; for example, countdown 3 shows
		// numberImages[3], while 4 or -1 leaves the logo unchanged.
		if (startup.countdown >= 0 && startup.countdown <= 3)
		{
			startup.logoView.setImageResource(startup.numberImages[startup.countdown]);
		}
		Startup.splashHandler.postDelayed(startup.jumpRunnable, 1000L);
	}
}
