/*
 * List adapter over MainNew2Activity.newsJson; each row shows one entry's title and medium image
 * and opens its detail screen on tap. Rows are recycled with a NewsViewHolder kept as the view
 * tag, so inflation and view lookups happen only for new rows, while the text, image and click
 * listener are rebound on every call.
 */
package net.drateno.woyanyan.wp8;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

class NewsListAdapter
  extends BaseAdapter
{
  final MainNew2Activity activity;

  NewsListAdapter(MainNew2Activity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public int getCount()
  {
    // The count follows newsJson's current length on every call.
    return this.activity.newsJson.length();
  }
  
  @Override
  public Object getItem(int position)
  {
    // Returns null, after logging, when the entry at position is missing or is not an object.
    JSONObject item = null;
    try
    {
      item = this.activity.newsJson.getJSONObject(position);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return item;
  }
  
  @Override
  public long getItemId(int position)
  {
    // Positions double as ids, so an id follows the row's place, not its news item.
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    NewsViewHolder holder;
    if (convertView == null)
    {
      holder = new NewsViewHolder(this);
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, null);
      holder.image = ((ImageView)convertView.findViewById(R.id.iv_news_iv));
      holder.title = ((TextView)convertView.findViewById(R.id.tv_news_text));
      holder.container = ((FrameLayout)convertView.findViewById(R.id.fl_news_container));
      // New rows get full width and a fixed height of bannerHeight pixels; recycled rows keep the
      // parameters set here.
      AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, this.activity.bannerHeight);
      holder.container.setLayoutParams(params);
      convertView.setTag(holder);
    }
    else
    {
      holder = (NewsViewHolder) convertView.getTag();
    }
    // Binding stops at the first missing field, so a recycled row can keep the title, image or
    // listener of its previous item.
    try
    {
      JSONObject item = this.activity.newsJson.getJSONObject(position);
      AbsListView.LayoutParams rowParams = (AbsListView.LayoutParams)holder.container.getLayoutParams();
      holder.title.setText(item.getString("title"));
      this.activity.imageLoader.displayImage(item.getString("img_medium"), holder.image);
      // A new listener on each bind captures this row's JSON object, so a recycled row opens the
      // item it now shows.
      holder.container.setOnClickListener(new NewsItemClickListener(this, item));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    return convertView;
  }
}
