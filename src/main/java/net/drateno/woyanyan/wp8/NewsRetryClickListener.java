package net.drateno.woyanyan.wp8;

import android.view.View;

class NewsRetryClickListener
  implements View.OnClickListener
{
  final MainNewActivity activity;

  NewsRetryClickListener(MainNewActivity paramMainNewActivity)
  {
    this.activity = paramMainNewActivity;
  }
  
  @Override
  public void onClick(View paramView)
  {
    // Starts a new request; its result replaces this retry page.
    this.activity.loadNewsCovers();
  }
}
