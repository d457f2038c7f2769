/*
 * Shows a web page in a WebView with JavaScript enabled, taking its address from the launching
 * Intent's url extra. onCreate must call initViews before createProgressDialog, because that
 * override loads the page into the WebView found in initViews, and the back key steps through the
 * WebView's history before leaving the screen.
 */
package net.drateno.woyanyan.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;

import net.drateno.woyanyan.R;

/**
 * 展示315详情页面
 */
public class Main315DetailActivity extends BaseActivity {

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {    // 创建页面
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_315_detail);
		if (getIntent().hasExtra("url")) {
			// Without a url extra the field stays null when createProgressDialog loads it.
			url = getIntent().getStringExtra("url");
		}
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("315详情");
		setHomeButtonVisible(true);
	}

	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.about_html);
		webView.getSettings().setJavaScriptEnabled(true);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		webView.loadUrl(url);
	}

	WebView webView;

	@SuppressLint("JavascriptInterface")
	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		backButton.setOnClickListener(new Main315DetailBackClickListener(this));
		webView.setWebViewClient(new Main315DetailWebViewClient(this));
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first walks pages visited inside the WebView; only when it has no history does the
		// activity handle the key.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
			webView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
