/*
 * Paged news cover list. onCreate builds a pull-up-to-load list, attaches an adapter over
 * newsList, binds refresh and item-click listeners and requests the first page. Each request
 * appends pageNum to the cover list path and hands the response to NewsListHandler.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.NewsAdapter;
import net.drateno.woyanyan.util.ApiClient;

public class NewsListActivity extends BaseActivity {

	PullToRefreshListView refreshList;
	ListView listView;
	NewsAdapter newsAdapter;

	/**
	 * Starts at 1 and is appended to the request path by loadPage.
	 */
	int pageNum = 1;

	ArrayList newsList = new ArrayList();

	@Override
	protected void initViews() {
		super.initViews();

		refreshList = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Only a pull at the bottom triggers the refresh listener, which acts as load more.
		refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		listView = refreshList.getRefreshableView();

		refreshList.getLoadingLayoutProxy(false, true).setPullLabel(
				"上拉加载更多...");
		refreshList.getLoadingLayoutProxy(false, true).setRefreshingLabel(
				"正在加载...");
	}

	final void loadPage() {

		ApiClient.getInstance().get(coverListUrl + pageNum,
				new NewsListHandler(this));
	}

	/**
	 * Set at construction, so it is ready before onCreate calls loadPage.
	 */
	private String coverListUrl = "http://api2.app.example/news/queryCoverList/";

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		newsAdapter = new NewsAdapter(newsList);
		listView.setAdapter(newsAdapter);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();


		refreshList.setOnRefreshListener(new NewsListRefreshListener(this));
		listView.setOnItemClickListener(new NewsListItemClickListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.news_list);
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("新闻列表");

		loadPage();
	}

}
