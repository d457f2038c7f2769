/*
 * Runnable that jumps MainActivity's scroll view to its bottom when the handler runs it.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;

class MainScrollDownTask
  implements Runnable
{
  final MainActivity activity;

  MainScrollDownTask(MainActivity activity)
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
