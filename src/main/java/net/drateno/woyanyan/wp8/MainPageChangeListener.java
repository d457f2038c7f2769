package net.drateno.woyanyan.wp8;

import android.support.v4.view.ViewPager;

class MainPageChangeListener
  implements ViewPager.OnPageChangeListener
{
  final MainActivity activity;

  MainPageChangeListener(MainActivity paramMainActivity)
  {
    this.activity = paramMainActivity;
  }
  
  @Override
  public void onPageSelected(int paramInt) {}
  
  @Override
  public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {}
  
  @Override
  public void onPageScrollStateChanged(int paramInt)
  {
    // Idle restarts the interval countdown; dragging pauses auto-scroll.
    if (paramInt == 0)
    {
      this.activity.handler.removeCallbacks(this.activity.autoScrollRunnable);
      this.activity.handler.postDelayed(this.activity.autoScrollRunnable, this.activity.interval);
      return;
    }
    if (paramInt == 1) {
      this.activity.handler.removeCallbacks(this.activity.autoScrollRunnable);
    }
  }
}
