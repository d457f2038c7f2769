/*
 * Advances MainActivity's pager one page per run, wraps to the first page after the last, and
 * reposts itself every interval ms.
 */
package net.drateno.woyanyan.wp8;

class MainAutoScrollTask
  implements Runnable
{
  final MainActivity activity;

  MainAutoScrollTask(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    if (this.activity.newsAdapter != null)
    {
      int i = this.activity.newsAdapter.getCount();
      // With no adapter, or with zero or one page, nothing moves, but the repost below still keeps
      // the loop alive.
      if (i > 1)
      {
        int j = this.activity.viewPager.getCurrentItem();
        j++;
        int k = j;
        // Example: with 3 pages and page 2 showing, j becomes 3, which is not below 3, so the
        // pager wraps to 0.
        if (j >= i) {
          k = 0;
        }
        this.activity.viewPager.setCurrentItem(k, true);
      }
    }
    this.activity.handler.postDelayed(this.activity.autoScrollRunnable, this.activity.interval);
  }
}
