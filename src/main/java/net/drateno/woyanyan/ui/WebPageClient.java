package net.drateno.woyanyan.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links inside the Web screen; the loading shown when the page was asked for ends when it has loaded.
 */
class WebPageClient extends WebViewClient {
	final Web web;

	WebPageClient(Web web) {
		this.web = web;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		web.hideLoading();
	}
}
