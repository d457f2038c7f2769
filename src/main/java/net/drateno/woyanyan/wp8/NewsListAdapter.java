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
    // One row per entry in coverJson.
    return this.activity.newsJson.length();
  }
  
  @Override
  public Object getItem(int position)
  {
    JSONObject localJSONObject = null;
    try
    {
      // Returns null when the index has no JSON object.
      localJSONObject = this.activity.newsJson.getJSONObject(position);
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return localJSONObject;
  }
  
  @Override
  public long getItemId(int position)
  {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent)
  {
    Object localObject;
    if (convertView == null)
    {
      localObject = new NewsViewHolder(this);
      convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, null);
      ((NewsViewHolder) localObject).image = ((ImageView)convertView.findViewById(R.id.iv_news_iv));
      ((NewsViewHolder) localObject).title = ((TextView)convertView.findViewById(R.id.tv_news_text));
      ((NewsViewHolder) localObject).container = ((FrameLayout)convertView.findViewById(R.id.fl_news_container));
      // Full width (-1) and bannerHeight tall; set only when the row is first inflated, so
      // recycled rows keep it.
      AbsListView.LayoutParams localParams = new AbsListView.LayoutParams(-1, this.activity.bannerHeight);
      ((NewsViewHolder) localObject).container.setLayoutParams(localParams);
      convertView.setTag(localObject);
    }
    else
    {
      localObject = (NewsViewHolder) convertView.getTag();
    }
    try
    {
      // A missing field leaves the row showing data from its previous use.
      JSONObject localJSONObject = this.activity.newsJson.getJSONObject(position);
      AbsListView.LayoutParams localLayoutParams = (AbsListView.LayoutParams)((NewsViewHolder) localObject).container.getLayoutParams();
      ((NewsViewHolder) localObject).title.setText(localJSONObject.getString("title"));
      this.activity.config.displayImage(localJSONObject.getString("img_medium"), ((NewsViewHolder) localObject).image);
      ((NewsViewHolder) localObject).container.setOnClickListener(new NewsItemClickListener(this, localJSONObject));
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    return convertView;
  }
}
