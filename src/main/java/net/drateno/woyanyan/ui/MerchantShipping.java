/*
 * Shows recommended merchants as a list topped by a banner ViewPager half as high as the screen is
 * wide. onCreate requests the company list, answered by scrollHandler, and the banner ads,
 * answered by a separate handler. scrollHandler also queues scrollRunnable; that posting is
 * removed in onPause and restarted in onResume when banner items exist.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.adapter.MerchantListAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

/**
 * 显示商家推荐页面
 */
public class MerchantShipping extends BaseActivity {

	ViewPager viewPager;
	LinearLayout headerLayout;
	private ListView listView;
	private FrameLayout headerContainer;

	boolean errorShown = false;

	/**
	 * Checked in onResume to decide whether auto-scroll restarts; it begins empty.
	 */
	ArrayList items = new ArrayList<Object>();

	ArrayList merchants = new ArrayList();

	ImageLoader imageLoader;

	MerchantListAdapter listAdapter;

	BannerPagerAdapter pagerAdapter;

	long delayMillis;

	int currentIndex = 0;

	boolean autoPlayEnabled = false;

	boolean firstReplyArrived = false;

	/**
	 * One handler serves both as the company-list response handler and as the queue for
	 * scrollRunnable.
	 */
	Handler scrollHandler = new MerchantShippingListHandler(this);

	Runnable scrollRunnable = new MerchantShippingAutoScrollRunnable(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.merchant_shipping);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("商家推荐");
		showLoading();
		ApiClient.getInstance().get(ZhApplication.apiBaseUrl + AppConstants.listRcdCompanyPath, scrollHandler);
		ApiClient.getInstance().get(ZhApplication.apiBaseUrl + AppConstants.listAdBannerPath, new MerchantShippingBannerHandler(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		// Inflated without a parent because it is added to the list as a header below.
		headerContainer = (FrameLayout) getLayoutInflater().inflate(R.layout.merchant_shipping_viewpager, null); // 获取顶部ViewPager的容器
		headerLayout = (LinearLayout) headerContainer.findViewById(R.id.ll);
		viewPager = (ViewPager) headerContainer.findViewById(R.id.vp_view_pager);   // viewPager实际包含在headerContainer中
		viewPager.setPageMargin(JsonUtil.dipToPx(this, 10.0F));
		listView = (ListView) findViewById(R.id.lv_list);
		listView.setHeaderDividersEnabled(true);
		// Passing false keeps the header from being selectable as a list item.
		listView.addHeaderView(headerContainer, null, false);   // 将headerContainer作为listView的头部
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) viewPager.getLayoutParams();
		int widthPixels = getResources().getDisplayMetrics().widthPixels;   // 获取显示屏幕宽度的像素值
		// For a 1080 px wide screen this gives a 1080 by 540 px banner.
		int height = widthPixels / 2;
		params.width = widthPixels;
		params.height = height;
		viewPager.setLayoutParams(params);  // 高度为屏幕宽度的一半
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		viewPager.setOnPageChangeListener(new ShippingBannerPageListener(this));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.merchantDir);
		// The adapter holds the merchants list itself, so later additions to that list show after
		// notifyDataSetChanged.
		listAdapter = new MerchantListAdapter(this, merchants);
		listView.setAdapter(listAdapter);   // listView中包含了viewPager
	}

	@Override
	protected void onPause() {  // 当前页面暂停的时候
		super.onPause();
		// Stops pending auto-scroll while the page is not visible.
		scrollHandler.removeCallbacks(scrollRunnable);
	}

	@Override
	protected void onResume() { // 当前页面继续的时候
		super.onResume();
		if (items != null && items.size() > 0) {
			// Removing first keeps a single pending scrollRunnable instead of queuing a second
			// one.
			scrollHandler.removeCallbacks(scrollRunnable);
			scrollHandler.postDelayed(scrollRunnable, delayMillis);
		}
	}

}
