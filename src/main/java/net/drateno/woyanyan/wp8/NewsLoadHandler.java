/*
 * Turns the news cover reply for MainNewActivity into two views of the same items: a vertical list
 * in newsWrap and pages for the cover pager. On failure it shows the retry page through
 * showNewsFallback; messages other than success and failure are ignored. On success the data array
 * is walked twice: once to rebuild newsWrap and measure its height into newsListHeight, and once
 * to rebuild newsViews for a new BannerPagerAdapter. After that newsLoaded becomes true, and
 * touches stop snapping the scroll view down.
 */
package net.drateno.woyanyan.wp8;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsLoadHandler
  extends Handler
{
  final MainNewActivity activity;

  NewsLoadHandler(MainNewActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message msg)
  {
    super.handleMessage(msg);
    if (msg.what == ApiClient.MSG_FAILURE)
    {
      this.activity.showNewsFallback();
      return;
    }
    if (msg.what != ApiClient.MSG_SUCCESS) {
      return;
    }
    try
    {
      // msg.obj is parsed as the response text. A JSONException is logged; if it comes after the
      // clears below, the list and pages stay partly rebuilt and newsLoaded does not change.
      JSONObject obj = new JSONObject(msg.obj.toString());
      // When empty is true, no view changes; only a "no news" toast appears.
      if (!obj.getBoolean("empty"))
      {
        JSONArray array = obj.getJSONArray("data");
        // Both containers are emptied first, so a retry replaces the old content instead of
        // appending to it.
        if (this.activity.newsViews.size() > 0) {
          this.activity.newsViews.clear();
        }
        if (this.activity.newsWrap.getChildCount() > 0) {
          this.activity.newsWrap.removeAllViews();
        }
        int i = 0;
        int j = 0;
        int index = 0;
        // Fills the vertical news list below the pager.
        while (index < array.length())
        {
          JSONObject item = array.getJSONObject(index);
          int newsId = item.getInt("id");
          String title = item.getString("title");
          String img = item.getString("img_medium");
          LayoutInflater inflater = LayoutInflater.from(this.activity);
          View newsView = inflater.inflate(R.layout.news_item, null);
          ImageView coverView = (ImageView)newsView.findViewById(R.id.iv_news_iv);
          this.activity.imageLoader.displayImage(img, coverView);
          TextView titleView = (TextView)newsView.findViewById(R.id.tv_news_text);
          titleView.setText(title);
          newsView.setTag(Integer.valueOf(newsId));
          newsView.setOnClickListener(new NewsCoverClickListener(this));
          // Each row is coverHeight tall with a smallMargin gap below, the same sizes adjustLayout
          // used for its ten-row estimate.
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, this.activity.coverHeight);
          params.bottomMargin = this.activity.smallMargin;
          this.activity.newsWrap.addView(newsView, params);
          j = this.activity.smallMargin;
          // i adds up each row plus its gap. With coverHeight 518 and smallMargin 20, four items
          // give 4 × 538 = 2152 px.
          i += j + this.activity.coverHeight;
          index += 1;
        }
        // The measured height replaces the estimate, so the Back-key check in MainNewActivity
        // compares against the real list.
        this.activity.newsListHeight = i;
        LinearLayout.LayoutParams wrapParams = (LinearLayout.LayoutParams)this.activity.newsWrap.getLayoutParams();
        wrapParams.height = this.activity.newsListHeight;
        this.activity.newsWrap.setLayoutParams(wrapParams);
        // i is reused as the index of the pager loop, and j holds each item's id.
        i = 0;
        // Builds the pages of the cover pager.
        while (i < array.length())
        {
          obj = array.getJSONObject(i);
          j = obj.getInt("id");
          String title = obj.getString("title");
          String img = obj.getString("img_medium");
          LayoutInflater inflater = LayoutInflater.from(this.activity);
          View newsView = inflater.inflate(R.layout.news_item, null);
          ImageView coverView = (ImageView)newsView.findViewById(R.id.iv_news_iv);
          this.activity.imageLoader.displayImage(img, coverView);
          TextView titleView = (TextView)newsView.findViewById(R.id.tv_news_text);
          titleView.setText(title);
          newsView.setTag(Integer.valueOf(j));
          newsView.setOnClickListener(new NewsCoverTagClickListener(this));
          this.activity.newsViews.add(newsView);
          i += 1;
        }
        this.activity.viewPager.setBackgroundColor(this.activity.getResources().getColor(android.R.color.white));
        // The auto-scroll task reads newsAdapter to count pages, so paging starts once there is
        // more than one cover.
        this.activity.newsAdapter = new BannerPagerAdapter(this.activity.newsViews);
        this.activity.viewPager.setAdapter(this.activity.newsAdapter);
        this.activity.newsLoaded = true;
        return;
      }
      ToastUtils.showTextToast(this.activity, "暂无新闻", Toast.LENGTH_LONG);
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
