/*
 * Alternative home screen where the news banner is the handle of a sliding drawer, and the
 * drawer's content is a news list with a header title. onCreate sets the layout, and initViews
 * finds the tiles, drawer, list and handle pager. createProgressDialog builds the loader, target
 * classes, tile animations and a RandomSlideScheduler plan, and starts the cover-list request.
 * bindClickListeners wires the tiles, pager and drawer, and layoutViews sizes the banner last. The
 * handler runs two timed tasks: banner auto-play after interval, and a tile animation after the
 * plan's delay. Both are posted on resume and removed on pause.
 */
package net.drateno.woyanyan.wp8;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.ui.BaseActivity;
import net.drateno.woyanyan.ui.ExpressQuery;
import net.drateno.woyanyan.ui.MainNFC;
import net.drateno.woyanyan.ui.MerchantShipping;
import net.drateno.woyanyan.ui.NFCAppCenter;
import net.drateno.woyanyan.view.MultiDirectionSlidingDrawer;

import org.json.JSONArray;

public class MainNew2Activity extends BaseActivity{

	/**
	 * Six tile ids. Unlike MainActivity's list, the last one pairs with NFCAppCenter in
	 * targetClasses.
	 */
	static int[] magnetIds = new int[]{
		R.id.rfid, R.id.dimensional_code,
		R.id.express_query, R.id.code,
		R.id.merchant, R.id.nfc_apps_center
	};
	ImageLoader imageLoader;
	private int index;
	NewsListAdapter newsListAdapter;
	MultiDirectionSlidingDrawer drawer;
	ListView listView;
	ViewPager handlePager;
	BannerPagerAdapter newsAdapter;
	
	private LinearLayout contentWrap;
	TextView newsTitle;
	JSONArray newsJson;
	RandomSlideScheduler pagePlanner;
	Class[] targetClasses;
	ArrayList magnets = new ArrayList();
	ArrayList newsViews = new ArrayList();
	int bannerHeight;
	
	Handler handler = new Handler();
	Runnable scrollRunnable = new AutoSlideRunnable(this);
	/**
	 * Delay in ms for the banner auto-play, also used when slideBanner restarts it.
	 */
	long interval =  5000;
	Runnable autoPlayRunnable = new AutoScrollRunnable(this);
	SlideSpec pagePlan;
	boolean slideEnabled;
	ArrayList animations;
	
	// moves the banner by the given number of pages and restarts the auto-play timer
	void slideBanner(int offset) {
		// Remove, then re-post, so only one auto-play post is pending and a manual slide pushes
		// the next automatic move a full interval away.
		handler.removeCallbacks(autoPlayRunnable);
		handler.postDelayed(autoPlayRunnable, interval);
		// The move is skipped before the news has loaded, or when it would go past either end, with
		// offsets assumed to be ±1. The timer still restarts, though.
		int next = handlePager.getCurrentItem() + offset;
		// For example, with 5 pages, +1 from page 4 gives 5 and -1 from page 0 gives -1, and both
		// moves are skipped.
		if (newsAdapter != null && next != newsAdapter.getCount() && next != -1) {
			handlePager.setCurrentItem(next, true);
		}
	}
	
	private void layoutViews() {
		//layout banner
		DisplayMetrics dm = getResources().getDisplayMetrics();
		// Set to 2/5 of the screen width, which is 432 px on a 1080-wide screen.
		bannerHeight = (int)(dm.widthPixels * 2d / 5d);
		// contentWrap's parent must be a FrameLayout for this cast. A top margin equal to the
		// banner height starts the tiles just below the banner.
		FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) contentWrap.getLayoutParams();
		layoutParams.topMargin = bannerHeight;
		contentWrap.setLayoutParams(layoutParams);
		//layout news given the cover width and height
		ViewGroup.LayoutParams pagerParams = handlePager.getLayoutParams();
		pagerParams.height = bannerHeight;
		handlePager.setLayoutParams(pagerParams);
	}

	private void loadCoverList() {
		ApiClient.getInstance().get("http://api2.newsportal.example/news/queryCoverList/1", new NewsPageHandler(this));
	}
	
	@Override
	protected void initViews() {
		super.initViews();
		titleWrap.setBackgroundColor(android.R.color.transparent);
		contentWrap = (LinearLayout) findViewById(R.id.ll_content_wrap);
		for(int i = 0;i < magnetIds.length;i++){
			magnets.add((Magnets) findViewById(magnetIds[i]));
		}
		drawer = (MultiDirectionSlidingDrawer) findViewById(R.id.sd_main);
		// The drawer's content view must be a ListView and its handle a ViewPager, or these casts
		// throw.
		listView = (ListView) drawer.getContent();
		View header = LayoutInflater.from(this).inflate(R.layout.main_news_list_header, null);
		newsTitle = (TextView) header.findViewById(R.id.tv);
		// The header is not selectable, but it still takes list position 0, so item positions are
		// shifted by one.
		listView.addHeaderView(header, null, false);
				
		handlePager = (ViewPager) drawer.getHandle();
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		
		imageLoader = new ImageLoader();
		targetClasses = new Class[]{
			MainNFC.class, CaptureActivity.class,
			ExpressQuery.class, CaptureActivity.class,
			MerchantShipping.class, NFCAppCenter.class
		};
        slideEnabled = true;
		animations = new ArrayList();
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_x));
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_y));
        animations.add(AnimationUtils.loadAnimation(this, R.anim.image_scale_xy));
        
        // Built after initViews has filled magnets and after the three animations are added, so it
        // receives counts 6 and 3. The first plan's delay sets when the tile animation runs in
        // onResume.
        pagePlanner = new RandomSlideScheduler(magnets.size(), animations.size());
        pagePlan = pagePlanner.createSlide();
        
      //access news, update covers display
        loadCoverList();
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		
		// The field index is left at magnets.size() after the loop.
		for(index = 0;index < magnets.size();index++){
			Magnets magnet = (Magnets) magnets.get(index);
			magnet.setOnClickListener(new FunctionClickListener(this));
		}
        
		handlePager.setOnClickListener(new PagerClickListener(this));
		handlePager.setOnPageChangeListener(new PageChangeListener(this));
		drawer.setOnDrawerCloseListener(new AutoPlayResumeListener(this));
		drawer.setOnDrawerOpenListener(new AutoPlayPauseListener(this));
		//use custom handle click listener
		drawer.setOnHandleClicked(new BannerActionListener(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
    	if(requestCode == 0 && resultCode == RESULT_OK){
    		handler.postDelayed(new MainNew2CloseTask(this), 300);
    	}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_wp8_new_new2);
		initViews();
		createProgressDialog();
		bindClickListeners();
		
		loadConfig(R.id.main_layout, true);
		// Runs after loadConfig, and after initViews has found contentWrap and handlePager, whose
		// layout params it edits.
		layoutViews();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open drawer; every other case goes on to the base handling (Back closes the screen).
		if(keyCode == KeyEvent.KEYCODE_BACK && drawer.isOpened()){
			drawer.animateClose();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
    @Override
	protected void onPause() {
		super.onPause();
		// Both timed tasks are removed so that nothing fires while paused. onResume posts them
		// again.
		handler.removeCallbacks(autoPlayRunnable);
		handler.removeCallbacks(scrollRunnable);
	}
	@Override
	protected void onResume() {
		// Each resume posts the auto-play after interval and the tile animation after
		// pagePlan.delayMillis, using the plan built in createProgressDialog.
		super.onResume();
		//autoplay
		handler.postDelayed(autoPlayRunnable, interval);
		// the random tile animation
		handler.postDelayed(scrollRunnable, pagePlan.delayMillis);
	}
}
