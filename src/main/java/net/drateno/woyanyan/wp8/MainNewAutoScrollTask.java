/*
 * Advances MainNewActivity's cover pager one page per run, wraps to the first page after the last,
 * and reposts itself every scrollDelay ms.
 */
package net.drateno.woyanyan.wp8;

class MainNewAutoScrollTask
  implements Runnable
{
  final MainNewActivity activity;

  MainNewAutoScrollTask(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    if (this.activity.newsAdapter != null)
    {
      int i = this.activity.newsAdapter.getCount();
      // With no adapter, or with zero or one page (as on the retry page), nothing moves, but the
      // repost below keeps the loop alive.
      if (i > 1)
      {
        int j = this.activity.viewPager.getCurrentItem();
        j++;
        int k = j;
        // Example: with 4 covers on page 3, j becomes 4, which is not below 4, so the pager
        // returns to page 0.
        if (j >= i) {
          k = 0;
        }
        this.activity.viewPager.setCurrentItem(k, true);
      }
    }
    this.activity.handler.postDelayed(this.activity.autoScrollTask, this.activity.scrollDelay);
  }
}
