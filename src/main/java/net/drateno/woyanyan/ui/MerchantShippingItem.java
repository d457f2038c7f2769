/*
 * Shows one company's page: three swipeable pages for the business description, a pull-up product
 * list with series rows as its header, and a bulletin list, linked to three tab buttons. onCreate
 * reads the title and company id from the Intent and requests the company info. The series,
 * products and bulletins collections feed those lists. Product paging is tracked by page and
 * loadingMore: a response reporting more data sets page to the next number, and loadMoreProducts
 * requests that page one request at a time.
 */
package net.drateno.woyanyan.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.adapter.SeriesAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 显示商家页面
 */
public class MerchantShippingItem extends BaseActivity {

	private LayoutInflater inflater;

	private String companyId;

	TextView hintText;

	ViewPager viewPager;

	private Button businessDesButton;
	private Button productCenterButton;
	private Button bulletinButton;

	private View businessDesView;

	ImageView avatar;
	TextView descriptionText;

	PullToRefreshListView pullRefreshList;
	private ListView productList;
	private LinearLayout seriesContainer;
	SeriesAdapter productAdapter;

	private View bulletinView;
	private ListView bulletinList;
	SimpleAdapter bulletinAdapter;

	/**
	 * Next product page to fetch; stays 0 until a response reports more pages, and
	 * loadMoreProducts only acts from 2 up.
	 */
	private int page;

	private ArrayList pages = new ArrayList();
	List bulletins = new ArrayList();
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

	ImageLoader imageLoader;

	/**
	 * Selected tab as 1, 2 or 4, mapped to the three buttons by updateTabState.
	 */
	int currentTab = 1;

	private BannerPagerAdapter pagerAdapter;
	private AnimationDrawable loadingAnim;
	JSONArray products = new JSONArray();

	JSONArray series = new JSONArray();

	private String baseUrl = "http://api2.appserver.example/product/company/";

	/**
	 * Set when a page request is sent; while true, loadMoreProducts sends nothing.
	 */
	boolean loadingMore = false;

	static void applyProductPage(MerchantShippingItem item, JSONObject response) throws JSONException {
		item.parseProductPage(response);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant);
		// inflater must be set before initViews, which inflates the three pages with it.
		inflater = LayoutInflater.from(this);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setHomeButtonVisible(true);
		setTitleText(getIntent().getStringExtra("com"));
		// companyId is read after setup but before loadCompanyInfo, which builds the request path
		// from it.
		companyId = getIntent().getStringExtra("id");
		loadCompanyInfo();
	}

	@Override
	protected void initViews() {
		super.initViews();
		viewPager = (ViewPager) findViewById(R.id.vp_view_pager);
		businessDesButton = (Button) findViewById(R.id.btn_business_des);
		productCenterButton = (Button) findViewById(R.id.btn_product_center);
		bulletinButton = (Button) findViewById(R.id.btn_bulletin);
		businessDesView = inflater.inflate(R.layout.merchant_business_des, null);
		pullRefreshList = (PullToRefreshListView) inflater.inflate(R.layout.merchant_product_new, null);
		// Starts in pull-up mode; parseProductPage later switches it on or off by hasNext.
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		loadingAnim = (AnimationDrawable) getResources().getDrawable(R.drawable.loading_gray);
		pullRefreshList.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadingAnim);
		pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		productList = pullRefreshList.getRefreshableView();
		seriesContainer = new LinearLayout(this);
		seriesContainer.setOrientation(LinearLayout.VERTICAL);
		// Series rows live in this header above the products; false keeps it from being
		// selectable.
		productList.addHeaderView(seriesContainer, null, false);
		bulletinView = inflater.inflate(R.layout.merchant_bulletin_list, null);
		avatar = (ImageView) businessDesView.findViewById(R.id.iv_me_business_des);
		descriptionText = (TextView) businessDesView.findViewById(R.id.tv_me_business_des);
		bulletinList = (ListView) bulletinView.findViewById(R.id.lv_bulletin);
		hintText = (TextView) bulletinView.findViewById(R.id.tv_hint);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// Insertion order sets the pager indexes: 0 description, 1 products, 2 bulletins.
		pages.add(businessDesView);
		pages.add(pullRefreshList);
		pages.add(bulletinView);
		pagerAdapter = new BannerPagerAdapter(pages);
		viewPager.setAdapter(pagerAdapter);
		productAdapter = new SeriesAdapter(null);
		productList.setAdapter(productAdapter);
		// Each bulletin map supplies the title and date values shown in the matching row views.
		bulletinAdapter = new SimpleAdapter(this, bulletins, R.layout.bulletin_list_item, new String[] { "title", "date" }, new int[] { R.id.title,
				R.id.date });
		bulletinList.setAdapter(bulletinAdapter);
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.logoDir);
		// currentTab starts at 1, so the description button is selected first.
		updateTabState();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		viewPager.setOnPageChangeListener(new ShippingTabPageListener(this));
		businessDesButton.setOnClickListener(new ShippingFirstTabClickListener(this));
		productCenterButton.setOnClickListener(new ShippingSecondTabClickListener(this));
		bulletinButton.setOnClickListener(new ShippingThirdTabClickListener(this));
		bulletinList.setOnItemClickListener(new BulletinItemClickListener(this));
		pullRefreshList.setOnRefreshListener(new ShippingPullRefreshListener(this));
	}

	private void loadCompanyInfo() {
		showLoading();
		ApiClient.getInstance().get("http://api2.appserver.example/company/" + companyId, new ShippingDetailHandler(this));
	}

	/**
	 * Rebuilds the header from series: one row per entry, with a 2 px divider between rows but not
	 * after the last, so 3 entries give 3 rows and 2 dividers. A JSONException stops the loop,
	 * leaving the rows added so far.
	 */
	final void renderSeries() {
		try {
			seriesContainer.removeAllViews();
			for (int i = 0; i < series.length(); i++) {
				JSONObject item = series.getJSONObject(i);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);  // 构造一个宽度最大值，高度适应的布局
				View v = inflater.inflate(R.layout.series_list_item, null);
				((TextView) v.findViewById(R.id.name)).setText(JsonUtil.getString(item, "product_name"));
				((TextView) v.findViewById(R.id.company_name)).setText(JsonUtil.getString(item, "company_name"));
				String urlSuffix = JsonUtil.getString(item, "cover");
				// An empty cover string skips the image load and leaves the ImageView as inflated.
				if (!"".equals(urlSuffix)) {
					imageLoader.displayImage(urlSuffix, (ImageView) v.findViewById(R.id.image));
				}
				// The product id is kept on the row as its tag, which the click listener receives
				// with the view.
				v.setTag(JsonUtil.getInt(item, "product_id"));
				v.setClickable(true);
				v.setOnClickListener(new ShippingProductClickListener(this));
				seriesContainer.addView(v, params);
				if (i != series.length() - 1) {
					View line = new View(this);
					line.setBackgroundResource(R.drawable.item_line);
					LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 2);
					seriesContainer.addView(line, lineParams);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void parseProductPage(JSONObject response) throws JSONException {
		// Posted for every response, whatever its content, one second later.
		new Handler().postDelayed(new ShippingDelayedRefreshTask(this), 1000);

		// Products are added only when the response has empty set to false; a missing empty key
		// takes the no-products branch.
		if (response.has("empty") && !response.getBoolean("empty")) {
			JSONArray data = response.getJSONArray("data");
			if (data != null && data.length() > 0) {
				if (page >= 2) {
					// From page 2 on, a toast reports the count, e.g. 5 items gives 添加了5条.
					ToastUtils.showTextToast(this, "添加了" + data.length() + "条", Toast.LENGTH_SHORT);
				}
				for (int i = 0; i < data.length(); i++) {
					JSONObject item = data.getJSONObject(i);
					products.put(item);
				}
			}
			// A missing hasNext counts as false.
			boolean hasNext = response.has("hasNext") && response.getBoolean("hasNext");
			pullRefreshList.setMode(hasNext ? PullToRefreshBase.Mode.PULL_FROM_END : PullToRefreshBase.Mode.DISABLED);
			if (hasNext) {
				// The next page is the response's page plus one, e.g. page 1 gives 2, which
				// enables loadMoreProducts.
				page = response.getInt("page") + 1;
			} else if (page > 1) {
				// On the last of several pages, the list's last visible child is removed as a
				// footer and replaced with the no-more footer.
				productList.removeFooterView(productList.getChildAt(productList.getChildCount() - 1));
				View footerView = LayoutInflater.from(this).inflate(R.layout.no_more_footer_view, null);    // 显示“没有更多”的视图
				productList.addFooterView(footerView, null, false);
			}
			new Handler().postDelayed(new ShippingPendingRunnable(this), 900);
		} else {
			// No data: a footer with the no-products text is added and pulling is turned off.
			View footerView = LayoutInflater.from(this).inflate(R.layout.no_more_footer_view, null);
			((TextView) footerView.findViewById(R.id.tv)).setText("没有产品数据");
			productList.addFooterView(footerView, null, false);
			pullRefreshList.setMode(PullToRefreshBase.Mode.DISABLED);
		}
	}

	final void loadMoreProducts() {
		// Requests only when a next page is known and no request is pending; e.g. companyId 12 and
		// page 3 fetch the path ending 12/3 under baseUrl.
		if (page >= 2 && !loadingMore) {
			loadingMore = true;
			ApiClient.getInstance().get(baseUrl + companyId + "/" + page, new ShippingResultHandler(this));
		}
	}

	final void updateTabState() {   // 更新界面中Tab的状态
		// Only values 1, 2 and 4 select a button; any other value leaves all three unselected.
		businessDesButton.setSelected(currentTab == 1);
		productCenterButton.setSelected(currentTab == 2);
		bulletinButton.setSelected(currentTab == 4);
	}

}
