/*
 * Shows the page named by the "url" extra in a WebView with JavaScript, wide viewport and zoom
 * enabled. The title comes from the optional "com" extra, and the back key steps through the page
 * history before closing the screen.
 */
package net.drateno.woyanyan.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.TextView;

import net.drateno.woyanyan.R;

public class Web extends BaseActivity {
	WebView webView;
	
	@Override
	protected void initViews() {
		super.initViews();
		webView = (WebView) findViewById(R.id.webview);
	}
	
	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void createProgressDialog() {
		// Besides the base dialog, this override configures the WebView and starts the load, so it
		// depends on initViews having set webView.
		super.createProgressDialog();
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setUseWideViewPort(true);

		// Combined with the wide viewport, overview mode fits the page to the screen width on
		// first load.
		webView.getSettings().setLoadWithOverviewMode(true);

		// 设置WebView支持缩放
        webView.getSettings().setSupportZoom(true);
        
        // 设置WebView使用其内置的缩放控件
        webView.getSettings().setBuiltInZoomControls(true);
		
		if(getIntent().hasExtra("com"))
			((TextView)findViewById(R.id.title)).setText(getIntent().getStringExtra("com"));
		webView.loadUrl(getIntent().getStringExtra("url"));
		showLoading();
	}
	
	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		webView.setWebViewClient(new Main315DetailWebViewClient(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.web);
		com.tencent.mm.sdk.b.a.b("info", "com - " + getIntent().getStringExtra("com"));
		com.tencent.mm.sdk.b.a.b("info", "url - " + getIntent().getStringExtra("url"));
		initViews();
		createProgressDialog();
		bindClickListeners();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// The key is consumed on both branches, so the back key never reaches the default
			// handling.
			if(webView.canGoBack())
				webView.goBack();
			else{
				Web.this.finish();
				Web.this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
