/*
 * Runnable posted by MainNewActivity on resume and by MainNewTouchListener after a touch while
 * news is not loaded.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;

class MainNewScrollDownTask
  implements Runnable
{
  final MainNewActivity activity;

  MainNewScrollDownTask(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    // Scrolls to the bottom.
    this.activity.scrollView.fullScroll(View.FOCUS_DOWN);
  }
}
