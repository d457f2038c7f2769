/*
 * Pauses MainActivity's pager auto-scroll while the user drags it, and restarts a full interval
 * countdown once the pager comes to rest.
 */
package net.drateno.woyanyan.wp8;

import android.support.v4.view.ViewPager;

class MainPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainActivity activity;

  MainPageChangeListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onPageSelected(int position) {}
  
  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
  
  @Override
  public void onPageScrollStateChanged(int state)
  {
    if (state == ViewPager.SCROLL_STATE_IDLE)
    {
      // Removing first leaves a single queued task, so the next automatic turn comes a full
      // interval after the pager settles.
      this.activity.handler.removeCallbacks(this.activity.autoScrollRunnable);
      this.activity.handler.postDelayed(this.activity.autoScrollRunnable, this.activity.interval);
      return;
    }
    // The settling state changes nothing; the idle state that follows restarts the timer.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      this.activity.handler.removeCallbacks(this.activity.autoScrollRunnable);
    }
  }
}
