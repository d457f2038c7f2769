/*
 * Click handler for the fallback page; it repeats the cover request, and the reply goes to a new
 * NewsLoadHandler.
 */
package net.drateno.woyanyan.wp8;

import android.view.View;

class NewsRetryClickListener
  implements View.OnClickListener
{
  final MainNewActivity activity;

  NewsRetryClickListener(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v)
  {
    this.activity.loadNewsCovers();
  }
}
