/*
 * Handles the ApiClient news result for MainNew2Activity. Any message first dismisses a showing
 * progress dialog. A failure shows a network toast; a success payload with a data array rebuilds
 * the banner pages in handlePager and refreshes the headline count and the list adapter.
 */
package net.drateno.woyanyan.wp8;

import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NewsPageHandler extends Handler {
	final MainNew2Activity activity;
	NewsPageHandler(MainNew2Activity act){
		super();
		this.activity = act;
	}
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
			activity.progressDialog.dismiss(); // 取消对话框
		}
		if (msg.what == ApiClient.MSG_FAILURE) { // 网络异常
			ToastUtils.showTextToast(activity, "网络异常请稍候再试...", Toast.LENGTH_LONG);
		} else if (msg.what == ApiClient.MSG_SUCCESS) { // 加载数据完毕，更新UI
			try {
				JSONObject obj = new JSONObject(msg.obj.toString());
				// An empty result leaves the previous pages, newsJson and list untouched.
				if (obj.getBoolean("empty") == true) {
					ToastUtils.showTextToast(activity, "暂无新闻", Toast.LENGTH_LONG);
				} else {
					JSONArray array = obj.getJSONArray("data");
					// Old pages are dropped before rebuilding, so earlier entries are not mixed
					// with the new array's.
					if (activity.newsViews.size() > 0) {
						activity.newsViews.clear();
					}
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
						newsView.setOnClickListener(new NewsPageClickListener(this));
						activity.newsViews.add(newsView);
					}
					activity.handlePager
							.setBackgroundColor(activity.getResources().getColor(android.R.color.white));
					activity.newsAdapter = new BannerPagerAdapter(activity.newsViews);
					activity.handlePager.setAdapter(activity.newsAdapter);

					// newsJson is replaced before the list adapter is created from the activity.
					// With 5 entries, the title reads 最新的 5 条新闻.
					activity.newsJson = array;
					activity.newsTitle.setText("最新的 " + activity.newsJson.length()
							+ " 条新闻");
					activity.newsListAdapter = new NewsListAdapter(activity);
					activity.listView.setAdapter(activity.newsListAdapter);

				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
