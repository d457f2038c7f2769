/*
 * Delayed task posted by ExitClickListener. It reports RESULT_OK to the caller and finishes the
 * exit activity, with no enter animation and layout_up2 as the exit animation.
 */
package net.drateno.woyanyan.wp8;

import android.app.Activity;

import net.drateno.woyanyan.R;

class ExitConfirmTask
  implements Runnable
{
  final ExitClickListener listener;

  ExitConfirmTask(ExitClickListener listener)
  {
    this.listener = listener;
  }
  
  @Override
  public void run()
  {
    this.listener.exitActivity.setResult(Activity.RESULT_OK);
    this.listener.exitActivity.finish();
    this.listener.exitActivity.overridePendingTransition(0, R.anim.layout_up2);
  }
}
