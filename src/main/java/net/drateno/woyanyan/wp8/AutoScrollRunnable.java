/*
 * Advances the activity's handlePager by one page with animation, wrapping back to the first page,
 * then reposts autoPlayRunnable so the step repeats every interval milliseconds.
 */
package net.drateno.woyanyan.wp8;

class AutoScrollRunnable implements Runnable{		
	final MainNew2Activity activity;
	AutoScrollRunnable(MainNew2Activity activity){
		this.activity = activity;
	}		
	@Override
	public void run() {
		int count = activity.newsAdapter == null ? 0 : activity.newsAdapter.getCount();
		if(count > 0){
			int nextIndex = activity.handlePager.getCurrentItem() + 1;
			// With count 3 and current page 2, nextIndex 3 wraps to 0. A missing or empty adapter
			// skips the move but still reposts.
			if(nextIndex >= count){
				nextIndex = 0;
			}
			activity.handlePager.setCurrentItem(nextIndex, true);
		}				
		activity.handler.postDelayed(activity.autoPlayRunnable, activity.interval);
	}
}
