/*
 * Runnable that finishes MainNew2Activity, with left_in as the enter animation and right_out as
 * the exit animation.
 */
package net.drateno.woyanyan.wp8;

import net.drateno.woyanyan.R;

class MainNew2CloseTask
  implements Runnable
{
  final MainNew2Activity activity;

  MainNew2CloseTask(MainNew2Activity activity)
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
