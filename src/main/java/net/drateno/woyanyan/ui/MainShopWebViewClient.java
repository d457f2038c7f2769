/*
 * Web view client for the shop screen that loads every clicked link in the same web view and
 * reports the click as handled.
 */
package net.drateno.woyanyan.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class MainShopWebViewClient extends WebViewClient {

	final MainShop shop;
	MainShopWebViewClient(MainShop shop) {
		this.shop = shop;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 重写此方法表明点击网页里面的链接还是在当前的webview里跳转，不跳到浏览器那边
		view.loadUrl(url);
		return true;
	}
}
