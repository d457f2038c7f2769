/*
 * Shows one paged list chosen by the integer extra "extra_type": 1 for point logs, 2 for messages,
 * 3 for favorites, 4 for comments. Each type has its own title, URL prefix and adapter, all built
 * over the shared items list. onCreate reads the extras, sets up the pull-up list, picks the
 * adapter and loads the current page. Pulling up at the list end, or an OK activity result, calls
 * loadData again.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.CollectionAdapter;
import net.drateno.woyanyan.adapter.CommentAdapter2;
import net.drateno.woyanyan.adapter.MessageAdapter;
import net.drateno.woyanyan.adapter.PointLogAdapter;
import net.drateno.woyanyan.util.ApiClient;

public class IntegrationMessageCollectionComment extends BaseActivity {
	/**
	 * Indexes both titles and the URL table in loadData. Without the extra it stays 0, which gives
	 * an empty title, an empty URL prefix and no adapter.
	 */
	int type;
	int integration = 0;
	PointLogAdapter pointAdapter;
	MessageAdapter messageAdapter;
	CollectionAdapter favoriteAdapter;
	CommentAdapter2 commentAdapter;
	TextView headerText;
	TextView integrationText;
	private AnimationDrawable loadingDrawable;
	PullToRefreshListView listView;
	/**
	 * Index 0 is empty so that titles line up with type values 1 to 4.
	 */
	private String[] titles = { "", "积分", "消息", "收藏", "评论" };
	/**
	 * The single list handed to whichever adapter gets created.
	 */
	ArrayList items = new ArrayList();
	private String pointUrl = "http://api2.checkapp.example/user/point_logs/";
	private String messageUrl = "http://api2.checkapp.example/user/messages/";
	private String favoriteUrl = "http://api2.checkapp.example/user/favorites/";
	private String commentUrl = "http://api2.checkapp.example/user/comments/";

	class IntergationRefreshListener2 implements PullToRefreshBase.OnRefreshListener {

		@Override
		public void onRefresh(PullToRefreshBase view) {
			loadData();
		}

	}

	int page = 1;
	ListView list;
	boolean noMoreShown = false;

	final void loadData() {
		// Index 0 is empty to keep positions aligned with type, as in titles.
		String[] urls = { "", pointUrl, messageUrl, favoriteUrl, commentUrl };
		showLoading();
		// The page number is appended to the prefix; for example, type 2 with page 3 requests the
		// messages prefix followed by 3.
		String url = urls[type] + page;

		ApiClient.getInstance().get(url, new IntegrationMessageHandler(this));
	}

	@Override
	protected void initViews() {
		super.initViews();
		listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
		// Refresh only from the end, so the listener acts as load-more when the user pulls up past
		// the last row.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);

		list = listView.getRefreshableView();

		loadingDrawable = (AnimationDrawable) getResources().getDrawable(
				R.drawable.loading_gray);
		// The proxy arguments false, true restyle only the end loading layout.
		listView.getLoadingLayoutProxy(false, true).setLoadingDrawable(loadingDrawable);
		listView.getLoadingLayoutProxy(false, true).setPullLabel("上拉加载更多...");
		listView.getLoadingLayoutProxy(false, true).setRefreshingLabel("正在加载...");
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		LayoutInflater mInflater = LayoutInflater.from(this);
		View headerView = mInflater.inflate(
				R.layout.me_integration_header_layout, null);

		headerText = (TextView) headerView.findViewById(R.id.tv_header);
		integrationText = (TextView) headerView
				.findViewById(R.id.tv_integration);
		// The header is added before setAdapter, which older ListView versions require; false
		// makes the header unselectable.
		list.addHeaderView(headerView, null, false);
		setTitleText(titles[type]);
		// Each type gets its own adapter over the same items, and an unknown type leaves the list
		// without an adapter.
		switch (type) {
		case 1:
			pointAdapter = new PointLogAdapter(items);
			list.setAdapter(pointAdapter);
			break;
		case 2:
			messageAdapter = new MessageAdapter(items);
			list.setAdapter(messageAdapter);
			break;
		case 3:
			favoriteAdapter = new CollectionAdapter(items);
			list.setAdapter(favoriteAdapter);
			break;
		case 4:
			commentAdapter = new CommentAdapter2(items);
			list.setAdapter(commentAdapter);
			break;
		default:
			break;
		}
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		// Every pull-up calls loadData with the current page value.
		listView.setOnRefreshListener(new IntergationRefreshListener2());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On an OK result for request code 0, paging restarts: page goes back to 1 and items is
		// cleared before the reload.
		if (requestCode == 0 && resultCode == RESULT_OK) {
			page = 1;
			items.clear();
			loadData();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.me_integration_message_collection_comment);
		// Extras are read before initViews and createProgressDialog because the title and the
		// adapter both depend on type.
		if (getIntent().hasExtra("extra_type"))
			type = getIntent().getIntExtra("extra_type", 1);
		if (getIntent().hasExtra("integration"))
			integration = getIntent().getIntExtra("integration", 0);
		initViews();
		createProgressDialog();
		bindClickListeners();
		loadData();

	}

}
