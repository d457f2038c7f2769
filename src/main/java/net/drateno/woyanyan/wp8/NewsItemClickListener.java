/*
 * Opens the detail screen for one row of MainNew2Activity's news list, using the JSON object
 * captured when the row was bound.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.ui.NewsDetailActivity;

import org.json.JSONException;
import org.json.JSONObject;

class NewsItemClickListener
  implements View.OnClickListener
{
  final NewsListAdapter adapter;
  private final JSONObject item;

  NewsItemClickListener(NewsListAdapter adapter, JSONObject item)
  {
    this.adapter = adapter;
    this.item = item;
  }
  
  @Override
  public void onClick(View v)
  {
    // If the item has no readable int id, the exception is logged and the default id 1 is sent.
    int newsId = 1;
    try
    {
      newsId = this.item.getInt("id");
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    // The drawer is closed before the detail screen starts.
    this.adapter.activity.drawer.close();
    this.adapter.activity.startActivity(new Intent(this.adapter.activity, NewsDetailActivity.class).putExtra("id", newsId));
  }
}
