/*
 * Runs one step of a randomized banner cycle. It advances handlePager, animates one magnet view
 * with one animation chosen by the current pagePlan, then draws a fresh plan from pagePlanner and
 * reposts scrollRunnable after that plan's delay.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;
import android.view.animation.Animation;

class AutoSlideRunnable implements Runnable{
	final MainNew2Activity activity;
	AutoSlideRunnable(MainNew2Activity activity){
		this.activity = activity;
	}

	@Override
	public void run() {
		// Once slideEnabled is false, nothing is reposted and the cycle stops.
		if(activity.slideEnabled){
			try {
				int count = activity.newsAdapter == null ? 0 : activity.newsAdapter.getCount();
				if(count > 0){
					int nextIndex = activity.handlePager.getCurrentItem() + 1;
					if(nextIndex == count){
						nextIndex = 0;
					}
					activity.handlePager.setCurrentItem(nextIndex, true);
				}
				((View) activity.magnets.get(activity.pagePlan.xIndex)).startAnimation((Animation) activity.animations.get(activity.pagePlan.yIndex));
				activity.pagePlan = activity.pagePlanner.createSlide();
				activity.handler.postDelayed(activity.scrollRunnable, activity.pagePlan.delayMillis);
			} catch (Exception e) {
			}
		}
	}
}
