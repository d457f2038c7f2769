/*
 * Shows one news article, chosen by the id intent extra, in a JavaScript-enabled WebView.
 * Alongside it sits a popup holding a pull-up-to-load list of news covers. onCreate must run
 * initViews before createProgressDialog, because the popup view and its list are inflated in
 * initViews and only sized and given an adapter afterwards. loadCoverPage requests page pageNum of
 * covers, handled by NewsDetailHandler. loadDetailPage loads the article and works out the
 * neighbouring ids used for previous and next navigation.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.NewsAdapter;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.BuyOptionsPopup;

import org.json.JSONObject;

public class NewsDetailActivity extends BaseActivity {

	/**
	 * Starts at 1, which is also the default when the intent carries no id.
	 */
	int newsId = 1;

	private TextView timeView;
	private TextView contentView;
	private TextView newsTitleView;

	private ScrollView scrollView;

	private ImageButton prevButton;
	private ImageButton nextButton;
	private ImageButton listButton;

	private WebView webView;
	FrameLayout webContainer;

	/**
	 * Page number appended to the cover list path on each request.
	 */
	int pageNum = 1;

	BuyOptionsPopup popupWindow;

	PullToRefreshListView pullRefreshList;
	ListView listView;
	NewsAdapter newsAdapter;

	ArrayList newsList = new ArrayList();

	boolean isLoading = false;

	boolean errorShown;
	int prevNewsId;
	int nextNewsId;

	@Override
	protected void initViews() {
		super.initViews();

		prevButton = (ImageButton) findViewById(R.id.ib_pre);
		nextButton = (ImageButton) findViewById(R.id.ib_next);
		newsTitleView = (TextView) findViewById(R.id.tv_title);
		timeView = (TextView) findViewById(R.id.tv_time);
		contentView = (TextView) findViewById(R.id.tv_content);
		// The popup content is inflated here rather than taken from the activity layout, so the
		// pull list and its back button are looked up inside it.
		popupView = LayoutInflater.from(this).inflate(R.layout.news_list, null);
		webContainer = (FrameLayout) findViewById(R.id.fl);
		scrollView = (ScrollView) findViewById(R.id.sl);

		pullRefreshList = (PullToRefreshListView) popupView
				.findViewById(R.id.pull_refresh_list);
		// With PULL_FROM_END, only pulling up at the bottom triggers a refresh, which serves as
		// load more.
		pullRefreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView = pullRefreshList.getRefreshableView();
		loadingAnim = (AnimationDrawable) this.getResources().getDrawable(
				R.drawable.loading_gray);
		pullRefreshList.getLoadingLayoutProxy(false, true).setLoadingDrawable(
				loadingAnim);
		pullRefreshList.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载更多...");
		pullRefreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");

		listButton = (ImageButton) findViewById(R.id.home);
		listButton.setImageResource(R.drawable.list);
		// INVISIBLE hides the button but keeps its space in the layout.
		listButton.setVisibility(View.INVISIBLE);

		webView = (WebView) findViewById(R.id.webView);
	}

	final void loadDetailPage() {
		String detailUrl = "http://trace.company.example/woyanyan/news_detail.jsp?id="
				+ newsId;
		webView.loadUrl(detailUrl);
		// Runs after each load so that the previous and next ids track newsId against the list as
		// it currently stands.
		updateNeighbours();
	}

	/** The articles before and after the shown one in the loaded list (0: none). */
	final void updateNeighbours() {
		prevNewsId = 0;
		nextNewsId = 0;
		// currentIndex is a field, so after this loop it holds the shown article's position, or
		// newsList.size() if the article is absent. Example: ids [7, 5, 3] with newsId 5 give prev
		// 7 and next 3. With newsId 7 they give prev 0 and next 5. An id not in the list leaves
		// both at 0.
		for (currentIndex = 0; currentIndex < newsList.size(); currentIndex++) {
			if (((JSONObject) newsList.get(currentIndex)).optInt("id") == newsId) {
				prevNewsId = currentIndex > 0 ? ((JSONObject) newsList.get(currentIndex - 1)).optInt("id") : 0;
				nextNewsId = currentIndex + 1 < newsList.size() ? ((JSONObject) newsList.get(currentIndex + 1)).optInt("id") : 0;
				return;
			}
		}
	}

	View pageView;
	private View popupView;
	private AnimationDrawable loadingAnim;

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();

		// The list fills the screen height less 65 dp, as converted by JsonUtil.dipToPx.
		int listViewHeight = this.getWindowManager().getDefaultDisplay()
				.getHeight()
				- JsonUtil.dipToPx(this, 65);

		LinearLayout.LayoutParams listViewParam = (LinearLayout.LayoutParams) pullRefreshList
				.getLayoutParams();
		listViewParam.height = listViewHeight;
		pullRefreshList.setLayoutParams(listViewParam);

		newsAdapter = new NewsAdapter(newsList);
		listView.setAdapter(newsAdapter);
		popupWindow = new BuyOptionsPopup(this);
		// The popup spans the full screen width; its transparent background is set before the
		// content view is installed.
		popupWindow.setWidth(this.getResources().getDisplayMetrics().widthPixels);
		popupWindow.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		popupWindow.setupContentView(popupView);
	}

	int itemIndex;
	int currentIndex;

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();

		findViewById(R.id.ib_pre).setOnClickListener(
				new PrevNewsClickListener(this));
		findViewById(R.id.ib_next).setOnClickListener(
				new NextNewsClickListener(this));
		findViewById(R.id.ib_list).setOnClickListener(
				new ShowPopupClickListener(this));
		listButton.setOnClickListener(new ShowPopupClickListenerAlt(this));
		pullRefreshList.setOnRefreshListener(new NewsDetailRefreshListener(
				this));
		listView.setOnItemClickListener(new PopupOptionItemClickListener(this));
		popupView.findViewById(R.id.back).setOnClickListener(
				new PopupDismissClickListener(this));

		webView.setWebViewClient(new Main315DetailWebViewClient(this));

		WebSettings webSettings = webView.getSettings();
		webSettings.setJavaScriptEnabled(true);

	}

	final void loadCoverPage() {

		// The page number goes straight onto the end of the base path, so page 2 requests the base
		// path followed by 2.
		ApiClient.getInstance().get(coverListUrl + pageNum,
				new NewsDetailHandler(this));
	}

	/**
	 * Instance field initialisers run at construction, so this is set before onCreate calls
	 * loadCoverPage even though it is declared below it.
	 */
	private String coverListUrl = "http://api2.app.example/news/queryCoverList/";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		pageView = LayoutInflater.from(this).inflate(R.layout.news_detail,
				null);
		setContentView(pageView);
		newsId = getIntent().getIntExtra("id", 1);
		initViews();
		createProgressDialog();
		bindClickListeners();

		setTitleText("新闻详情");

		// The article load does not wait for this request; updateNeighbours uses whatever newsList
		// holds at that moment.
		loadCoverPage();
		loadDetailPage();
	}
}
