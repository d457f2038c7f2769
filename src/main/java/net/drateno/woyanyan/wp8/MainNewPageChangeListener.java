package net.drateno.woyanyan.wp8;

import android.support.v4.view.ViewPager;

class MainNewPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainNewActivity activity;

  MainNewPageChangeListener(MainNewActivity paramMainNewActivity)
  {
    this.activity = paramMainNewActivity;
  }
  
  @Override
  public void onPageSelected(int paramInt) {}
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    // State 0 is idle: the 5 s countdown restarts. State 1 is dragging: auto-scroll pauses while
    // the user swipes.
    if (paramInt == 0)
    {
      this.activity.handler.removeCallbacks(this.activity.autoScrollTask);
      this.activity.handler.postDelayed(this.activity.autoScrollTask, this.activity.scrollDelay);
      return;
    }
    if (paramInt == 1) {
      this.activity.handler.removeCallbacks(this.activity.autoScrollTask);
    }
  }
}
