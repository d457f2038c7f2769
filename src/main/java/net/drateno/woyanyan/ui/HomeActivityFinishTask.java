/*
 * Runnable that only finishes HomeActivity, so a Handler can post it to close the screen later.
 */
package net.drateno.woyanyan.ui;

class HomeActivityFinishTask implements Runnable {
	final HomeActivity homeActivity;

	HomeActivityFinishTask(HomeActivity activity) {
		this.homeActivity = activity;
	}

	@Override
	public void run() {
		homeActivity.finish();
	}
}
