/*
 * Watches touches on the home scroll view. Until news covers load, each finger lift schedules
 * scrollDownTask 300 ms later.
 */
package net.drateno.woyanyan.wp8;

import android.view.MotionEvent;
import android.view.View;

class MainNewTouchListener
  implements View.OnTouchListener
{
  private float lastTouchY;
  final MainNewActivity activity;
  
  MainNewTouchListener(MainNewActivity activity)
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
      // Once newsLoaded is true, lifting the finger leaves the scroll position where the user put
      // it.
      if (!this.activity.newsLoaded) {
        this.activity.handler.postDelayed(this.activity.scrollDownTask, 300L);
      }
      break;
    default: 
      break;
    }
    // Returning false passes the event on, so the scroll view still scrolls normally.
    return false;
  }
}
