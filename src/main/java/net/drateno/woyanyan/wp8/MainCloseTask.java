/*
 * Runnable that finishes MainActivity, with left_in as the enter animation and right_out as the
 * exit animation.
 */
package net.drateno.woyanyan.wp8;

import net.drateno.woyanyan.R;

class MainCloseTask
  implements Runnable
{
  final MainActivity activity;

  MainCloseTask(MainActivity activity)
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
