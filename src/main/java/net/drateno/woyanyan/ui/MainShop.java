/*
 * Shows a shop page in a WebView with JavaScript enabled, loading the address passed as the
 * Intent's url extra. initViews must run first so createProgressDialog finds the WebView,
 * rightButton and title views; createProgressDialog then starts the load and attaches the page and
 * browser-chrome clients, and bindClickListeners wires the back and close buttons.
 */
package net.drateno.woyanyan.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import net.drateno.woyanyan.R;

/**
 * 显示“商城”页面
 */
public class MainShop extends BaseActivity {

	WebView webView;

	private Button rightButton;

	TextView titleText;

	private String url;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_shop);
		if (getIntent().hasExtra("url")) {  // 若Intent中带有url，则保存下来
			url = getIntent().getStringExtra("url");
		}
		initViews();
		createProgressDialog();
		bindClickListeners();
	}

	@Override
	protected void initViews() {
		super.initViews();  // 初始化View
		webView = (WebView) findViewById(R.id.wv);
		// Must be found here because bindClickListeners sets its listener.
		rightButton = (Button) findViewById(R.id.btn_right);
		titleText = (TextView) findViewById(R.id.title);
	}

	@Override
	protected void createProgressDialog() {
		super.createProgressDialog();
		webView.loadUrl(url);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new MainShopWebViewClient(this));
		webView.setWebChromeClient(new MainShopWebChromeClient(this));
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		backButton.setOnClickListener(new MainShopBackClickListener(this));
		rightButton.setOnClickListener(new MainShopCloseClickListener(this));
	}

}
