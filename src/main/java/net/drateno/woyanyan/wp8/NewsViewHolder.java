/*
 * Per-row cache of the container, image and title views, stored as the row's tag by
 * NewsListAdapter so recycled rows skip findViewById.
 */
package net.drateno.woyanyan.wp8;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder
{
  FrameLayout container;
  ImageView image;
  TextView title;
  final NewsListAdapter adapter;
  
  NewsViewHolder(NewsListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
