/*
 * Opens NewsDetailActivity for a tapped cover page in the pager, passing the page view's tag as
 * the int id extra.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.ui.NewsDetailActivity;

class NewsCoverTagClickListener
  implements View.OnClickListener
{
  final NewsLoadHandler handler;

  NewsCoverTagClickListener(NewsLoadHandler handler)
  {
    this.handler = handler;
  }
  
  @Override
  public void onClick(View v)
  {
    // Unboxing assumes a non-null Integer tag, which NewsLoadHandler sets on each page before
    // attaching this listener.
    int newsId = ((Integer)v.getTag()).intValue();
    this.handler.activity.startActivity(new Intent(this.handler.activity, NewsDetailActivity.class).putExtra("id", newsId));
  }
}
