/*
 * Runnable that finishes MainNewActivity with left_in and right_out transitions; the activity
 * posts it 300 ms after a successful result.
 */
package net.drateno.woyanyan.wp8;

import net.drateno.woyanyan.R;

class MainNewCloseTask
  implements Runnable
{
  final MainNewActivity activity;

  MainNewCloseTask(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.finish();
    this.activity.overridePendingTransition(R.anim.left_in, R.anim.right_out);
  }
}
