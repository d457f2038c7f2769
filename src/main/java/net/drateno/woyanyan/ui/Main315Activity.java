/*
 * Runs the 315 channel screen with two swipeable pages: a red list with a search box, and a black
 * list. Each page is a pull-up paging list with its own items list and adapter. loadList builds
 * the request URL from list type, page and optional keywords, and passes type and search flag to
 * Main315ListLoadHandler. Tab buttons and the ViewPager keep each other's selection in step.
 * onCreate loads page 1 of both lists once views, adapters and listeners are set up.
 */
package net.drateno.woyanyan.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.BannerPagerAdapter;
import net.drateno.woyanyan.adapter.BlackListAdapter;
import net.drateno.woyanyan.adapter.RedListAdapter;
import net.drateno.woyanyan.util.ApiClient;

public class Main315Activity extends BaseActivity {
	/**
	 * Fields named white hold the red list page, which is type 1 in loadList; fields named black
	 * hold type 2.
	 */
	PullToRefreshListView whiteListView;
	private ListView whiteList;
	private Button searchButton;
	EditText searchInput;
	PullToRefreshListView blackListView;
	private ListView blackList;
	Button whiteTabButton;

	Button blackTabButton;

	private BannerPagerAdapter pagerAdapter;
	private ViewPager pager;
	private AnimationDrawable loadingDrawable;
	RedListAdapter redAdapter;
	BlackListAdapter blackAdapter;
	String keyword;
	/**
	 * Page order is index 0 for the red list page and index 1 for the black list; switchPage and
	 * the tab buttons rely on it.
	 */
	private ArrayList pagerViews = new ArrayList(2);
	/**
	 * Next page numbers for each list; the inner refresh listeners recompute them from item
	 * counts.
	 */
	int blackPage = 1;
	int redPage = 1;
	int searchPage = 1;
	ArrayList blackItems = new ArrayList();
	ArrayList redItems = new ArrayList();
	ArrayList searchItems = new ArrayList();

	final void loadList(int type, int page, Boolean searching, String keyWords) {
		showLoading();
		// Any type other than 1 requests the black list.
		String listType = "blacklist/list/";
		if (type == 1) {
			listType = "redlist/list/";
		}
		// For example, type 2, page 3 and no search give the blacklist/list/3 path. When
		// searching, the keyword is URI-encoded into the keywords query parameter.
		String url = "http://api2.checkapp.example/" + listType + page
				+ (searching ? "?keywords=" + Uri.encode(keyWords) : "");
		Log.i("info", url);
		ApiClient.getInstance().get(url, new Main315ListLoadHandler(this, type, searching));
	}

	/**
	 * The inner search listener sets this true only for a non-empty keyword.
	 */
	boolean searching = false;

	class Main315SearchClickListener implements OnClickListener {
		/**
		 * Search always asks for page 1 of the red list, type 1; an empty box reloads it
		 * unfiltered.
		 */
		public void onClick(View view) {
			keyword = searchInput.getText().toString().trim();
			if (keyword.equals("")) {
				searching = false;
			} else {
				searching = true;
			}

			// The keyboard is hidden before the request so the list stays visible while loading.
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchInput
					.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			loadList(1, 1, searching, keyword);

		}
	}

	void switchPage(int i) {
		pager.setCurrentItem(i, true);
	}

	/**
	 * The tab click listeners set both button states and scroll the pager with animation.
	 */
	class Main315FirstTabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			whiteTabButton.setSelected(true);
			blackTabButton.setSelected(false);
			switchPage(0);

		}

	}

	class Main315SecondTabClickListener implements OnClickListener {

		@Override
		public void onClick(View v) {
			whiteTabButton.setSelected(false);
			blackTabButton.setSelected(true);
			switchPage(1);

		}

	}

	class Main315PageChangeListener implements OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		/**
		 * Keeps the tab buttons in step when the user swipes instead of tapping.
		 */
		@Override
		public void onPageSelected(int position) {
			if (position == 0) {
				whiteTabButton.setSelected(true);
				blackTabButton.setSelected(false);

			} else {
				whiteTabButton.setSelected(false);
				blackTabButton.setSelected(true);

			}
		}

	}

	class Main315FirstListRefreshListener implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// With 20 rows per page, the ceiling of size/20 counts the pages loaded: 40 items give
			// 2 and request page 3, and 45 items give 3 and request page 4.
			int i = (redItems.size() + 20 - 1) / 20;
			int page = i + 1;
			redPage = page;
			loadList(1, page, false, "");

		}

	}

	class Main315SecondListRefreshListener implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshBase refreshView) {
			// Same calculation for the black list, type 2.
			int i = (blackItems.size() + 20 - 1) / 20;
			int page = i + 1;
			blackPage = page;
			loadList(2, page, false, "");

		}

	}

	@Override
	protected void initViews() {
		super.initViews();
		whiteTabButton = (Button) findViewById(R.id.btn_1);
		blackTabButton = (Button) findViewById(R.id.btn_2);
		// The first tab starts selected to match the pager's first page.
		whiteTabButton.setSelected(true);

		View whiteListPage = LayoutInflater.from(this).inflate(
				R.layout.main_315_white_list, null);
		whiteListView = (PullToRefreshListView) whiteListPage
				.findViewById(R.id.pull_refresh_list);
		searchInput = (EditText) whiteListPage.findViewById(R.id.et_search);
		searchButton = (Button) whiteListPage.findViewById(R.id.btn_search);


		// The black list layout's root is itself the pull-to-refresh list, whereas the red page
		// also holds the search box.
		blackListView = (PullToRefreshListView) LayoutInflater.from(this)
				.inflate(R.layout.main_315_black_list, null);

		whiteList = whiteListView.getRefreshableView();

		loadingDrawable = (AnimationDrawable) getResources().getDrawable(
				R.drawable.loading_gray);
		// Only the end loading layout is restyled, matching the PULL_FROM_END mode set below.
		whiteListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadingDrawable);
		whiteListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		whiteListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		whiteListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		blackList = blackListView.getRefreshableView();

		// Fetched again for the black list instead of sharing the red list's drawable object.
		loadingDrawable = (AnimationDrawable) getResources().getDrawable(
				R.drawable.loading_gray);
		blackListView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadingDrawable);
		blackListView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		blackListView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
		blackListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		pagerViews.add(whiteListPage);
		pagerViews.add(blackListView);
		// The pager gets its adapter in createProgressDialog, which must run after this.
		pager = ((ViewPager) findViewById(R.id.vp_view_pager));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		// Each adapter is built over its own list's items field.
		redAdapter = new RedListAdapter(redItems);
		whiteList.setAdapter(redAdapter);
		blackAdapter = new BlackListAdapter(blackItems);
		blackList.setAdapter(blackAdapter);
		pagerAdapter = new BannerPagerAdapter(pagerViews);
		pager.setAdapter(pagerAdapter);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		whiteTabButton.setOnClickListener(new Main315FirstTabClickListener());
		blackTabButton.setOnClickListener(new Main315SecondTabClickListener());
		pager.setOnPageChangeListener(new Main315PageChangeListener());
		// The package's listeners (not the inner ones of the same names) keep search results apart from the list.
		whiteListView.setOnRefreshListener(new net.drateno.woyanyan.ui.Main315FirstListRefreshListener(this));
		blackListView
				.setOnRefreshListener(new net.drateno.woyanyan.ui.Main315SecondListRefreshListener(this));
		// Search uses the package-level listener given this activity, not the inner class of the
		// same name.
		searchButton.setOnClickListener(new net.drateno.woyanyan.ui.Main315SearchClickListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_315);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("315频道");
		// Both lists start from page 1 when the screen opens: type 1 is red and type 2 is black.
		loadList(1, redPage, false, "");
		loadList(2, blackPage, false, "");
	}

}
