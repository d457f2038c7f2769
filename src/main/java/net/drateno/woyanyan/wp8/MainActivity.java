/*
 * Home screen with a news banner pager, six function tiles and a scroll view that holds a tall
 * news area. onCreate runs a fixed order. It sets the layout, then initViews finds the views and
 * sizes them in layoutViews. createProgressDialog builds the loader, target classes and tile
 * animations and starts the cover-list request. bindClickListeners then attaches listeners to the
 * views found earlier. On each resume the handler posts a scroll task after 500 ms and an
 * auto-scroll task after interval, and onPause cancels the auto-scroll. A first-launch guide is
 * shown once, guarded by a preference flag.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.ui.BaseActivity;
import net.drateno.woyanyan.ui.BusQuery;
import net.drateno.woyanyan.ui.ExpressQuery;
import net.drateno.woyanyan.ui.MainGuide;
import net.drateno.woyanyan.ui.MainNFC;
import net.drateno.woyanyan.ui.MerchantShipping;
import net.drateno.woyanyan.view.ScrollViewExtend;

public class MainActivity extends BaseActivity{

	/**
	 * Tile view ids, in the order the tiles are added to magnets.
	 */
	static int[] magnetIds = new int[]{
		R.id.rfid, R.id.dimensional_code,
		R.id.express_query, R.id.code,
		R.id.merchant, R.id.bus
	};
	private int topPadding;
	ScrollViewExtend scrollView;
	ImageLoader imageLoader;
	int margin;
	LinearLayout newsWrap;
	int newsHeight;
	ViewPager viewPager;
	private int index;
	BannerPagerAdapter newsAdapter;
	private LinearLayout contentWrap;
	Class[] targetClasses;
	private ArrayList magnets = new ArrayList();
	private int availableHeight;
	int bannerHeight;

	ArrayList newsViews = new ArrayList();
	Handler handler = new Handler();
	/**
	 * Delay in ms before autoScrollRunnable runs after each resume.
	 */
	long interval = 5000;
	Runnable autoScrollRunnable = new MainAutoScrollTask(this);

	boolean loaded = false;
	private ArrayList animations;
	private View.OnTouchListener touchListener = new MainTouchListener(this);
	Runnable resumeRunnable = new MainScrollDownTask(this);
	
	private void layoutViews() {
		margin = JsonUtil.dipToPx(this, 10);
		topPadding = JsonUtil.dipToPx(this, 25);
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Screen height minus the top padding and nine margins. If dipToPx gives 30 and 75 on a
		// 1080×1920 screen, this is 1920 - 75 - 270 = 1575 px.
		availableHeight = dm.heightPixels - topPadding - margin * 4 - margin * 5;
		//layout banner
		bannerHeight = (int)(dm.widthPixels * 2d / 5d);
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewPager.getLayoutParams();
		layoutParams.height = bannerHeight;
		viewPager.setLayoutParams(layoutParams);
		//layout content wrap
		int contentHeight = availableHeight - bannerHeight;
		layoutParams = (LinearLayout.LayoutParams) contentWrap.getLayoutParams();
		layoutParams.height = contentHeight;
		contentWrap.setLayoutParams(layoutParams);
		//layout news
		layoutParams = (LinearLayout.LayoutParams) newsWrap.getLayoutParams();
		// The news area is ten banner rows tall: (432 + 30) * 10 = 4620 px. onKeyDown compares the
		// scroll position with this height.
		newsHeight = (bannerHeight + margin) * 10;
		layoutParams.height = newsHeight;
		newsWrap.setLayoutParams(layoutParams);
	}

	/**
	 * The response goes to NewsListHandler, which holds a reference to this activity.
	 */
	final void loadCoverList() {
		ApiClient.getInstance().get("http://api2.newsportal.example/news/queryCoverList/1", new NewsListHandler(this));
	}

	final void showNewsFallback(){
		// Old views are cleared so that the pager ends up with exactly one item, the notice.
		if(newsViews.size() > 0){
			newsViews.clear();
		}
		View wrap = LayoutInflater.from(this).inflate(R.layout.news_item, null);
		TextView tv = (TextView) wrap.findViewById(R.id.tv_news_text);
		tv.setText("未能获取到新闻，点击重新获取");
		wrap.setOnClickListener(new MainActivityButtonListener(this));
		newsViews.add(wrap);
		// A new adapter built over the one-item list replaces the pager's previous adapter.
		newsAdapter = new BannerPagerAdapter(newsViews);
		viewPager.setAdapter(newsAdapter);
		showToast("获取不到最新的新闻");
	}

	@Override
	protected void initViews() {
		super.initViews();
		titleWrap.setBackgroundColor(android.R.color.transparent);
		scrollView = (ScrollViewExtend) findViewById(R.id.scrollView);
		scrollView.setSmoothScrollingEnabled(true);
		newsWrap = (LinearLayout) findViewById(R.id.ll_news_wrap);
		viewPager = (ViewPager) findViewById(R.id.vp_view_pager);
		viewPager.setPageMargin(JsonUtil.dipToPx(this, 10));
		contentWrap = (LinearLayout) findViewById(R.id.ll_content_wrap);
		
		// Tiles are added in magnetIds order. layoutViews runs last because it needs viewPager,
		// contentWrap and newsWrap.
		for(int i = 0;i < magnetIds.length;i++){
			magnets.add((Magnets) findViewById(magnetIds[i]));
		}
		layoutViews();
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		
		imageLoader = new ImageLoader();
		// Six entries, the same count and index order as magnetIds. The second and fourth entries
		// are both CaptureActivity.
		targetClasses = new Class[]{
			MainNFC.class, CaptureActivity.class,
			ExpressQuery.class, CaptureActivity.class,
			MerchantShipping.class, BusQuery.class
		};
		animations = new ArrayList();
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_x));
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_y));
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_xy));
      //access news, update covers display
        loadCoverList();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		
		viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
		// The field index serves as the loop counter and stays at magnets.size(), which is 6,
		// after the loop.
		for(index = 0;index < magnets.size();index++){
			Magnets magnet = (Magnets) magnets.get(index);
			magnet.setOnClickListener(new MainModuleClickListener(this));
		}
		
		//scroll view support
		scrollView.setOnTouchListener(touchListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	if(requestCode == 0 && resultCode == RESULT_OK){
    		handler.postDelayed(new MainCloseTask(this), 300);
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wp8);
		initViews();
		createProgressDialog();
		bindClickListeners();
		loadConfig(R.id.main_layout, true);


		// A missing key reads as false, so the guide opens on first launch. commit writes the flag
		// synchronously, so it is already set by the next check.
		if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("main_first_use", false)) {
			Intent i = new Intent(this, MainGuide.class);
			startActivity(i);
			SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
			editor.putBoolean("main_first_use", true).commit();
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back scrolls to the bottom unless the view is already within 10px of newsHeight;
		// otherwise false is returned, so the key goes on to the tab host (HomeActivity: Back opens its exit confirmation).
		if (keyCode == KeyEvent.KEYCODE_BACK && Math.abs(scrollView.getScrollY() - newsHeight) > 10) {
			// For example, with newsHeight at 4620, a scrollY of 0 scrolls down here. A scrollY of
			// 4615 is off by only 5, so this is skipped and false is returned.
			scrollView.fullScroll(ScrollView.FOCUS_DOWN);
			return true;
		} 
		return false;
	}
	
    @Override
	protected void onPause() {
		super.onPause();
		// Only the auto-scroll is cancelled here, and onResume posts it again, so each resume
		// starts it afresh.
		handler.removeCallbacks(autoScrollRunnable);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Each resume posts both tasks again: resumeRunnable after 500 ms and autoScrollRunnable
		// after interval (5000 ms).
		handler.postDelayed(resumeRunnable, 500);
		//scrollable auto play guide
		handler.postDelayed(autoScrollRunnable, interval);
	}
}
