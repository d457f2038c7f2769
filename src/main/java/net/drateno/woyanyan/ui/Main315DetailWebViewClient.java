/*
 * Web view client that keeps link clicks inside the web view and ties the activity's loading
 * indicator to page loads: shown when a page starts, hidden when it finishes.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class Main315DetailWebViewClient extends WebViewClient {

	final BaseActivity activity;
	Main315DetailWebViewClient(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		view.loadUrl(url);
		// Returning true tells the web view the load is handled here, because loadUrl above has
		// already started it.
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		// 页面Finished后取消对话框
		activity.hideLoading();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		// 页面Start后显示对话框
		activity.showLoading();
	}
}
