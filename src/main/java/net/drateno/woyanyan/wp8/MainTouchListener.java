/*
 * Watches touches on MainActivity's scroll view. While loaded is false, each finger lift posts
 * resumeRunnable 300 ms later.
 */
package net.drateno.woyanyan.wp8;

import android.view.MotionEvent;
import android.view.View;

class MainTouchListener
  implements View.OnTouchListener
{
  private float lastTouchY;
  final MainActivity activity;
  
  MainTouchListener(MainActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View v, MotionEvent event)
  {
    switch (event.getAction() & MotionEvent.ACTION_MASK)
    {
    case MotionEvent.ACTION_DOWN: 
      this.lastTouchY = event.getY();
      break;
    case MotionEvent.ACTION_UP: 
      // Once loaded is true, touches no longer schedule anything.
      if (!this.activity.loaded) {
        this.activity.handler.postDelayed(this.activity.resumeRunnable, 300L);
      }
      break;
    default: 
      break;
    }
    // Returning false passes the event on, so normal scrolling still works.
    return false;
  }
}
