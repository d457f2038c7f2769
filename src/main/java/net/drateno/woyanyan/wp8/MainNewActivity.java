/*
 * Home screen with a pager of news covers, a vertical news list and a set of module tiles, all
 * inside one scroll view. onCreate builds and sizes the views, then createProgressDialog prepares
 * the image loader and target classes and starts the news request, then bindClickListeners wires
 * the pager, tiles and touch listener. NewsLoadHandler fills the list and pager and sets
 * newsLoaded, or calls showNewsFallback on failure. One Handler runs the shared timers:
 * autoScrollTask pages the pager every scrollDelay ms while the screen is resumed, and
 * scrollDownTask jumps the scroll view to its bottom.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.ui.BaseActivity;
import net.drateno.woyanyan.ui.BusQuery;
import net.drateno.woyanyan.ui.ExpressQuery;
import net.drateno.woyanyan.ui.Main315Activity;
import net.drateno.woyanyan.ui.MainGuide;
import net.drateno.woyanyan.ui.MainNFC;
import net.drateno.woyanyan.ui.MerchantShipping;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ScrollViewExtend;

public class MainNewActivity extends BaseActivity {
	private int moduleIndex;
	private ArrayList animations;
	/**
	 * Tile ids in the same order as moduleClasses; MainNewModuleClickListener uses the index of
	 * the clicked id straight into moduleClasses.
	 */
	static int[] moduleIds = {R.id.rfid, R.id.dimensional_code, R.id.express_query, R.id.code, R.id.merchant, R.id.bus};
	ImageLoader imageLoader;
	Class[] moduleClasses;

	ScrollViewExtend scrollView;
	LinearLayout newsWrap;
	ViewPager viewPager;
	/**
	 * Pixel sizes set in adjustLayout and reused by NewsLoadHandler when it lays out each news
	 * row.
	 */
	int smallMargin;
	int coverHeight;
	private int largeMargin;
	private LinearLayout contentWrap;
	private int availableHeight;
	/**
	 * First an estimate from adjustLayout, then replaced by the measured list height once news
	 * loads; onKeyDown compares scrollY against it.
	 */
	int newsListHeight;
	/**
	 * Stays null until covers or the fallback page load; the auto-scroll task checks for null
	 * before paging.
	 */
	BannerPagerAdapter newsAdapter;
	ArrayList newsViews = new ArrayList();
	private ArrayList moduleViews = new ArrayList();
	/**
	 * False until covers load; while it is false, MainNewTouchListener snaps the view back down
	 * after each touch.
	 */
	boolean newsLoaded = false;
	private View.OnTouchListener touchListener = new MainNewTouchListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wp8_new);

		initViews();
		createProgressDialog();
		bindClickListeners();
		loadConfig(R.id.main_layout, true);

		// The flag defaults to false, so only the first launch opens MainGuide; commit then stores
		// true synchronously.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("main_first_use", false)) {
			startActivity(new Intent(this, MainGuide.class));
			PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("main_first_use", true).commit();
		}
	}

	@Override
	protected void initViews() {
		super.initViews();

		titleWrap.setBackgroundColor(getResources().getColor(R.color.color_main_buttom_normal));
		scrollView = ((ScrollViewExtend) findViewById(R.id.scrollView));
		scrollView.setSmoothScrollingEnabled(true);
		newsWrap = ((LinearLayout) findViewById(R.id.ll_news_wrap));
		viewPager = ((ViewPager) findViewById(R.id.vp_view_pager));
		viewPager.setPageMargin(JsonUtil.dipToPx(this, 10.0F));
		contentWrap = ((LinearLayout) findViewById(R.id.ll_content_wrap));
		// The cast assumes every id in moduleIds is a Magnets view in main_wp8_new.
		for (int i = 0; i < moduleIds.length; i++) {
			this.moduleViews.add((Magnets) findViewById(moduleIds[i]));
		}

		adjustLayout();
	}

	// Sizes the cover pager, the content area and the news list from the screen dimensions.
	private void adjustLayout() {
		smallMargin = JsonUtil.dipToPx(this, 10.0F);
		this.largeMargin = JsonUtil.dipToPx(this, 25.0F);
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		// Screen height minus two large and seven small margins. At 2 px per dp, small is 20 and
		// large is 50, so 1920 gives 1920 − 100 − 140 = 1680.
		this.availableHeight = (screenHeight - this.largeMargin - this.smallMargin * 4 - this.smallMargin * 3 - this.largeMargin);
		this.coverHeight = ((int) (getResources().getDisplayMetrics().widthPixels * 2.0D / 5.0D));
		// The cover is 2/5 of the width, then scaled by 6/5. For 1080 px, 1080 × 2 / 5 = 432, and
		// 432 × 6 / 5 = 518 after integer truncation.
		this.coverHeight = (this.coverHeight * 6 / 5);
		LinearLayout.LayoutParams pagerParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		pagerParams.height = this.coverHeight;
		viewPager.setLayoutParams(pagerParams);
		// The content area takes what the cover leaves: 1680 − 518 = 1162 in the example above.
		int contentHeight = this.availableHeight - this.coverHeight;
		LinearLayout.LayoutParams contentParams = (LinearLayout.LayoutParams) this.contentWrap.getLayoutParams();
		contentParams.height = contentHeight;
		this.contentWrap.setLayoutParams(contentParams);
		LinearLayout.LayoutParams newsParams = (LinearLayout.LayoutParams) this.newsWrap.getLayoutParams();
		// Placeholder sized for ten rows of cover height plus margin: (518 + 20) × 10 = 5380.
		// NewsLoadHandler replaces it with the real count.
		this.newsListHeight = ((this.coverHeight + this.smallMargin) * 10);
		newsParams.height = this.newsListHeight;
		this.newsWrap.setLayoutParams(newsParams);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		imageLoader = new ImageLoader();
		imageLoader.setCacheDir(AppConstants.newsDir);
		// Both index 1 and index 3 map to CaptureActivity; the click listener tells them apart
		// with the Type extra.
		moduleClasses = new Class[]{MainNFC.class, CaptureActivity.class, ExpressQuery.class, Main315Activity.class, MerchantShipping.class, BusQuery.class};
		this.animations = new ArrayList();
		this.animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_x));
		this.animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_y));
		this.animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_xy));

		// The news request starts here, during onCreate and before the listeners are bound; its
		// reply is handled by NewsLoadHandler.
		loadNewsCovers();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();

		viewPager.setOnPageChangeListener(new MainNewPageChangeListener(this));
		moduleIndex = 0;
		while (moduleIndex < this.moduleViews.size()) {
			((Magnets) this.moduleViews.get(moduleIndex)).setOnClickListener(new MainNewModuleClickListener(this));
			this.moduleIndex += 1;
		}
		scrollView.setOnTouchListener(touchListener);
	}

	/**
	 * These field initialisers run when the activity is constructed, so the handler and tasks
	 * exist before onCreate or any lifecycle callback uses them.
	 */
	Handler handler = new Handler();
	/**
	 * Delay in milliseconds between automatic page turns.
	 */
	long scrollDelay = 5000L;
	Runnable autoScrollTask = new MainNewAutoScrollTask(this);
	Runnable scrollDownTask = new MainNewScrollDownTask(this);

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0 returning RESULT_OK closes this screen, 300 ms later through
		// MainNewCloseTask; other results change nothing.
		if ((requestCode == 0) && (resultCode == RESULT_OK)) {
			handler.postDelayed(new MainNewCloseTask(this), 300L);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Back scrolls to the bottom unless the view already sits within 10px
		// of newsListHeight; any other key, and Back there, goes on to the base handling (Back closes).
		if (keyCode == KeyEvent.KEYCODE_BACK && Math.abs(scrollView.getScrollY() - this.newsListHeight) > 10) {
			scrollView.fullScroll(View.FOCUS_DOWN);
			handled = true;
		}
		return handled || super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Only the auto-scroll loop is cancelled on pause; a pending scrollDownTask or close task
		// still runs.
		handler.removeCallbacks(autoScrollTask);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume snaps to the bottom after 500 ms and restarts paging. Removing the task in
		// onPause keeps it from piling up across resumes.
		handler.postDelayed(scrollDownTask, 500L);
		handler.postDelayed(autoScrollTask, scrollDelay);
	}

	/**
	 * Called at startup and from the retry page; each call hands a new NewsLoadHandler to
	 * ApiClient.
	 */
	final void loadNewsCovers() {
		ApiClient.getInstance().get("http://api2.newsfeed.example/news/queryCoverList/1", new NewsLoadHandler(this));
	}

	final void showNewsFallback() {
		// Replaces any covers with one retry page whose click calls loadNewsCovers again. With a
		// single page, the auto-scroll task does not turn pages, and newsLoaded stays false.
		if (this.newsViews.size() > 0) {
			this.newsViews.clear();
		}
		View retryView = LayoutInflater.from(this).inflate(R.layout.news_item, null);
		((TextView) retryView.findViewById(R.id.tv_news_text)).setText("未能获取到新闻，点击重新获取");
		retryView.setOnClickListener(new NewsRetryClickListener(this));
		this.newsViews.add(retryView);
		this.newsAdapter = new BannerPagerAdapter(this.newsViews);
		viewPager.setAdapter(this.newsAdapter);
		showToast("获取不到最新的新闻");
	}
}
