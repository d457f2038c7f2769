/*
 * Consumes the ApiClient result message for the news feed on the handler's thread and rebuilds
 * MainActivity's news UI. A failure message hands off to showNewsFallback. A success message
 * carries JSON text: if its empty flag is set, a no-news toast is shown; otherwise its data array
 * of id, title and img_medium entries is rendered twice, once as fixed-height rows in newsWrap and
 * once as pages for viewPager. Finally it swaps in a new BannerPagerAdapter and sets
 * activity.loaded.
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

class NewsListHandler extends Handler {

	final MainActivity activity;
	NewsListHandler(MainActivity act){
		super();
		this.activity = act;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == ApiClient.MSG_FAILURE) { /* 网络异常 */
			activity.showNewsFallback();
		} else if (msg.what == ApiClient.MSG_SUCCESS) { /* 加载数据完毕，更新UI */
			try {
				// msg.obj must be non-null; its string form is parsed as a JSON object.
				JSONObject obj = new JSONObject(msg.obj.toString());
				// When empty is true nothing is cleared, so views from an earlier load stay on
				// screen.
				if (obj.getBoolean("empty") == true) {
					ToastUtils.showTextToast(activity, "暂无新闻", Toast.LENGTH_LONG);
				} else {
					JSONArray array = obj.getJSONArray("data");
					if (activity.newsViews.size() > 0) {
						activity.newsViews.clear();
					}
					if (activity.newsWrap.getChildCount() > 0) {
						/* 清空容器中的布局 */
						activity.newsWrap.removeAllViews();
					}
					// Each row adds its height plus its bottom margin. For example, 3 items with
					// bannerHeight 200 and margin 10 give 630, which includes the last row's
					// margin.
					int allHeight = 0; // LinearLayout总高度
					/* 动态LinearLayout添加布局 */
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						int newsId = object.getInt("id");
						String title = object.getString("title");
						String img_medium = object.getString("img_medium");

						View newsView = LayoutInflater.from(activity).inflate(
								R.layout.news_item, null);
						ImageView newsIv = (ImageView) newsView
								.findViewById(R.id.iv_news_iv);
						activity.imageLoader.displayImage(img_medium, newsIv);
						TextView newsText = (TextView) newsView
								.findViewById(R.id.tv_news_text);
						newsText.setText(title);
						newsView.setTag(Integer.valueOf(newsId));
						newsView.setOnClickListener(new NewsListClickListener(this));
						LinearLayout.LayoutParams newsParams = new LinearLayout.LayoutParams(
								LinearLayout.LayoutParams.MATCH_PARENT,
								activity.bannerHeight);
						newsParams.bottomMargin = activity.margin;
						activity.newsWrap.addView(newsView, newsParams);
						allHeight += activity.margin + activity.bannerHeight;
					}
					// newsWrap's height is fixed to this computed total instead of being left to
					// wrap its children.
					activity.newsHeight = allHeight; // 容器高度
					LinearLayout.LayoutParams newsLayoutParams = (LinearLayout.LayoutParams) activity.newsWrap
							.getLayoutParams();
					newsLayoutParams.height = activity.newsHeight;
					activity.newsWrap.setLayoutParams(newsLayoutParams);

					/* 动态ViewPager需要 */
					for (int i = 0; i < array.length(); i++) {
						JSONObject object = array.getJSONObject(i);
						int newsId = object.getInt("id");
						String title = object.getString("title");
						String img_medium = object.getString("img_medium");

						View newsView = LayoutInflater.from(activity).inflate(
								R.layout.news_item, null);
						ImageView newsIv = (ImageView) newsView
								.findViewById(R.id.iv_news_iv);
						activity.imageLoader.displayImage(img_medium, newsIv);
						TextView newsText = (TextView) newsView
								.findViewById(R.id.tv_news_text);
						newsText.setText(title);
						newsView.setTag(Integer.valueOf(newsId));
						newsView.setOnClickListener(new NewsListTapListener(this));
						activity.newsViews.add(newsView);						
					}

					activity.viewPager.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
					activity.newsAdapter = new BannerPagerAdapter(
							activity.newsViews);
					activity.viewPager.setAdapter(activity.newsAdapter);
					// Set only after the adapter is attached. A JSONException partway through
					// leaves any rows already added in place and loaded unchanged.
					activity.loaded = true; // 必要标记
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
