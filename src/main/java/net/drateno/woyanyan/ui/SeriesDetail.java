/*
 * Shows a product series as a header built from grouped key/value rows, plus a pull-up paged list
 * of items. Data arrives either as a "json" extra, which is parsed and rendered at once through
 * loadSeries, or as an "id" extra that triggers a GET answered to DetailResponseHandler.
 * loadSeries builds the header with buildDetailViews and then passes series_data to
 * onSeriesLoaded, which appends items and sets up paging. loadNextPage fetches later pages from
 * baseUrl, seriesId and page, with page and loadingNextPage as the shared paging state.
 */
package net.drateno.woyanyan.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.SeriesListAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesDetail extends BaseActivity {
	PullToRefreshListView listView;// 列表
	SeriesListAdapter adapter;
	private ImageLoader imageLoader;

	/**
	 * Receives the detail response when the activity is opened by id.
	 */
	private Handler handler = new DetailResponseHandler(this);

	/**
	 * Next page to request; it is raised only when a response reports hasNext, and loadNextPage
	 * does nothing while it is below 2.
	 */
	private int page = 1;

	ArrayList items = new ArrayList();
	private int seriesId;

	private String baseUrl = "http://api2.scanapp.example/product/series/";
	private AnimationDrawable loadingAnim;
	/**
	 * Guards loadNextPage against sending a second request while one is in flight.
	 */
	boolean loadingNextPage = false;
	private View headerView;
	private LinearLayout contentLayout;
	private LayoutInflater inflater;
	private ListView contentList;
	
	/**
	 * Enables pull-from-end only and styles the bottom loading layout.
	 */
	@Override
	protected void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);// 设置可以上拉刷新
		loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_gray);
		listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadingAnim);// bottom
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");// bottom
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");// bottom

		contentList = (ListView) listView.getRefreshableView();
		headerView = getLayoutInflater().inflate(R.layout.serial_detail_list_header_new, null);

		contentLayout = (LinearLayout) headerView.findViewById(R.id.ll_content_wrap);
		contentList.setHeaderDividersEnabled(true);
		// The header is added before setAdapter, which older platform versions require, and is not
		// selectable.
		contentList.addHeaderView(headerView, null, false);
		adapter = new SeriesListAdapter(items);
		contentList.setAdapter(adapter);
	}

	/**
	 * Creates the inflater used by buildDetailViews and an image loader cached under the product
	 * directory.
	 */
	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		inflater = LayoutInflater.from(this);

		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.productDir);
	}

	/**
	 * The header is built before series_data is read, so a missing series_data key leaves the
	 * header shown with no list.
	 */
	final void loadSeries() {
		try {
			hideLoading();
			buildDetailViews();
			onSeriesLoaded(seriesData.getJSONObject("series_data"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The refresh spinner stops one second later whatever happens, even if parsing below fails.
	 */
	void onSeriesLoaded(final JSONObject json) {
		try {
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					listView.onRefreshComplete();

				}
			}, 1000);

			// Items are handled only when "empty" exists and is false; a missing key is treated
			// like no data.
			if (json.has("empty") && json.getBoolean("empty") == false) {
				JSONArray dataArray = json.getJSONArray("data");
				if (dataArray != null && dataArray.length() > 0) {
					// The toast appears only for later pages, e.g. a page of 10 items shows a
					// count of 10.
					if (page >= 2)
					ToastUtils.showTextToast(this, "添加了" + dataArray.length() + "条", Toast.LENGTH_SHORT);
					for (int i = 0; i < dataArray.length(); i++) {
						items.add(dataArray.getJSONObject(i));
					}
				}

				// The adapter is notified 900 ms later, just ahead of the 1000 ms refresh stop.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						adapter.notifyDataSetChanged();
					}
				}, 900);

				boolean hasNext = false;
				if (json.has("hasNext")) {
					hasNext = json.getBoolean("hasNext");
				}
				listView.setMode(hasNext ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);

				if (hasNext) {
					// Example: a reply with page 1 and hasNext true sets page to 2, which
					// loadNextPage then requests.
					page = json.getInt("page") + 1;
				} else {
					// On the last of several pages, the last visible child is passed to
					// removeFooterView, which removes it only if it is a registered footer, and
					// the no-more footer is added; a single page adds none.
					if (page > 1) {
						contentList.removeFooterView(contentList.getChildAt(contentList.getChildCount() - 1));
						
						View footView = LayoutInflater.from(this).inflate(R.layout.no_more_footer_view, null);
						
						contentList.addFooterView(footView, null, false);
					}
				}

			} else {// 无数据
				// Missing or empty data adds a footer saying there is no product data and turns
				// pulling off.
				View footView = LayoutInflater.from(this).inflate(R.layout.no_more_footer_view, null);
				((TextView) footView.findViewById(R.id.tv)).setText("没有产品数据");
				contentList.addFooterView(footView, null, false);
				listView.setMode(PullToRefreshBase.Mode.DISABLED);
			}
		} catch (JSONException e) {
			// 忽略解析异常
		}
	}

	JSONObject seriesData;

	/**
	 * For each group in seriesData.data, adds a title view and then one view per row, and also
	 * stores seriesId for loadNextPage. The last row of each group uses a footer layout instead of
	 * a center layout.
	 */
	private void buildDetailViews() {
		try {
			JSONArray views = seriesData.getJSONArray("data");
			seriesId = seriesData.getInt("series_id");

			if (views != null && views.length() != 0) {
				for (int i = 0; i < views.length(); i++) {
					JSONObject row = views.getJSONObject(i);
					JSONObject title = row.getJSONObject("title");
					String titleText = title.getString("value");
					View titleView = inflater.inflate(R.layout.product_detail_new_result_title, null);
					((TextView) titleView.findViewById(R.id.detail_title)).setText(titleText);
					contentLayout.addView(titleView);
					JSONArray list = row.getJSONArray("data");
					int boundary = list.length();
					for (int j = 0; j < boundary; j++) {
						String attribute = JsonUtil.optString(list.getJSONObject(j), "key");
						String record = JsonUtil.optString(list.getJSONObject(j), "value");
						String content = "";
						// Example: key "Tel" and value "123" give "Tel：123"; an empty key shows
						// only the value.
						if ("".equals(attribute)){
							content = record;
						}else {
							content = attribute + "：" + record;
						}

						String dataType = JsonUtil.optString(list.getJSONObject(j), "data_type");
						if ("".equals(dataType)) {
							View item;
							if (j != boundary - 1) {
								item = inflater.inflate(R.layout.product_detail_new_result_center, null);
								((TextView) item.findViewById(R.id.detail_text)).setText(content);
								contentLayout.addView(item);
							} else {
								TextView tv = (TextView) inflater.inflate(R.layout.product_detail_new_result_footer, null);
								tv.setText(content);
								contentLayout.addView(tv);
							}
						} else {

							View item;
							if (j != boundary - 1) {
								item = inflater.inflate(R.layout.product_detail_new_result_button_center, null);
							} else {
								item = inflater.inflate(R.layout.product_detail_new_result_button_footer, null);
							}

							ImageView iv = (ImageView) item.findViewById(R.id.iv);
							// A typed row's tag holds ext_value, or the shown value when ext_value
							// is the empty string.
							String ext = JsonUtil.optString(list.getJSONObject(j), "ext_value");
							if( ext.equals("")){
								item.setTag(record);
							}else {
								item.setTag(ext);
							}
							
							// website and com_name both show the web icon; unknown types hide the
							// icon but still get the click listener.
							if("add".equals(dataType)){
								iv.setImageResource(R.drawable.icon_add);
							}else if("email".equals(dataType)){
								iv.setImageResource(R.drawable.icon_email);
							} else if ("tel".equals(dataType)) {
								iv.setImageResource(R.drawable.icon_tel);
							} else if ("website".equals(dataType)) {
								iv.setImageResource(R.drawable.icon_web);
							}else if("com_name".equals(dataType)){
								iv.setImageResource(R.drawable.icon_web);
							} else {
								iv.setVisibility(View.GONE);
							}

							item.setOnClickListener(new ContactClickListener2(this, dataType));

							((TextView) item.findViewById(R.id.detail_text)).setText(content);
							contentLayout.addView(item);
						}

					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Example: seriesId 7 and page 2 request baseUrl followed by "7/2".
	 */
	final void loadNextPage() {
		if ((page >= 2) && (!loadingNextPage)) {
			String url = this.baseUrl + seriesId + "/" + this.page;
			showLoading();
			loadingNextPage = true;//判断是否正在请求下一页

			ApiClient.getInstance().get(url, new DetailLoadHandler(this));
		}
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		listView.setOnRefreshListener(new RefreshListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.series_detail_new);
		initViews();
		createProgressDialog();
		bindClickListeners();

		setTitleText("商品详情");
		setHomeButtonVisible(true);

		this.showLoading();

		try {
			// With neither extra, nothing is requested and the loader stays shown.
			if (getIntent().hasExtra("json")) {
				seriesData = new JSONObject(getIntent().getStringExtra("json"));
				if (seriesData != null) {
					this.loadSeries();
				}
			} else if (getIntent().hasExtra("id")) {
				int id = getIntent().getIntExtra("id", 0);
				ApiClient.getInstance().get("http://api2.scanapp.example/product/detail/" + id, handler);
			}
		} catch (Exception e) {
			// 忽略异常
		}

	}
}
