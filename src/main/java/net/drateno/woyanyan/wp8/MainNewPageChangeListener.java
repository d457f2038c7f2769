/*
 * Pauses the cover pager's auto-scroll while the user drags it, and restarts a full scrollDelay
 * countdown once the pager comes to rest.
 */
package net.drateno.woyanyan.wp8;

import android.support.v4.view.ViewPager;

class MainNewPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainNewActivity activity;

  MainNewPageChangeListener(MainNewActivity activity)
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
      // scrollDelay after the pager settles.
      this.activity.handler.removeCallbacks(this.activity.autoScrollTask);
      this.activity.handler.postDelayed(this.activity.autoScrollTask, this.activity.scrollDelay);
      return;
    }
    // The settling state between drag and idle changes nothing; the idle state that follows
    // restarts the timer.
    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
      this.activity.handler.removeCallbacks(this.activity.autoScrollTask);
    }
  }
}
