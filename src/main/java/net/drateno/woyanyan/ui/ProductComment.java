/*
 * Lists comments for the product given by the product_id extra. A header holds an integration text
 * view, and a footer button loads more comments. onCreate appends the product id and a slash to
 * commentUrl before the first load. Every request is therefore the base path, then the id, then
 * pageNum; product 42 on page 1 ends in 42/1. loadComments shows loading, sets the footer label
 * and hands the response to ProductCommentHandler.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.adapter.CommentAdapter;
import net.drateno.woyanyan.util.ApiClient;

public class ProductComment extends BaseActivity {

	private String commentUrl = "http://api2.app.example/product/comments/";

	private int productId;

	TextView integrationText;
	Button footerButton;
	TextView footerDivider;

	/**
	 * Footer labels by state: index 0 for idle, 1 for loading, 2 for finished; loadComments uses
	 * index 1.
	 */
	String[] loadingLabels = { "点击加载更多...", "正在加载...", "加载完成" };

	ArrayList comments = new ArrayList();
	CommentAdapter commentAdapter;

	private ListView listView;

	int pageNum = 1;

	@Override
	protected void initViews() {
		super.initViews();
		listView = (ListView) findViewById(R.id.lv);

		View header = LayoutInflater.from(this).inflate(
				R.layout.product_comment_header_layout, null);
		integrationText = (TextView) header.findViewById(R.id.tv_integration);
		// Header and footers are added before createProgressDialog calls setAdapter, as ListView
		// requires on older Android versions. The false flag keeps them unselectable.
		listView.addHeaderView(header, null, false);

		footerButton = (Button) LayoutInflater.from(this).inflate(
				R.layout.list_view_footer_button_more, null);
		// Initial footer text, shown until a load replaces it.
		footerButton.setText("没有评论");

		footerDivider = new TextView(this);
		// A 2 px line drawn between the list items and the footer button.
		footerDivider.setHeight(2);
		footerDivider.setBackgroundResource(R.drawable.item_line);

		listView.addFooterView(footerDivider, null, false);
		listView.addFooterView(footerButton, null, false);
		

	}

	final void loadComments() {

		showLoading();
		footerButton.setText(loadingLabels[1]);

		ApiClient.getInstance().get(commentUrl + pageNum,
				new ProductCommentHandler(this));
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();

		commentAdapter = new CommentAdapter(comments);
		listView.setAdapter(commentAdapter);
	}

	@Override
	protected void bindClickListeners() {

		super.bindClickListeners();
		footerButton.setOnClickListener(new ProductCommentLoadMoreListener(this));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.product_comment_layout);



		Intent intent = getIntent();

		// A missing extra gives product 0, which still becomes part of the URL.
		productId = intent.getIntExtra("product_id", 0);
		// This must run before loadComments, and only once per instance, or the id would be
		// missing or appended twice.
		commentUrl += productId + "/";

		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("商品评论");
        setHomeButtonVisible(true);

		loadComments();

	}
}
