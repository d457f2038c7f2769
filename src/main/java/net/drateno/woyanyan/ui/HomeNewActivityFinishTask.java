/*
 * Runnable that only finishes HomeNewActivity, so a Handler can post it to close the screen later.
 */
package net.drateno.woyanyan.ui;

class HomeNewActivityFinishTask implements Runnable {
	final HomeNewActivity homeNewActivity;

	HomeNewActivityFinishTask(HomeNewActivity activity) {
		this.homeNewActivity = activity;
	}

	@Override
	public void run() {
		homeNewActivity.finish();
	}
}
