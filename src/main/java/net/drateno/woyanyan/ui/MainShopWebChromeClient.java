/*
 * Chrome client that copies each page title the web view reports into the shop screen's title
 * text.
 */
package net.drateno.woyanyan.ui;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class MainShopWebChromeClient extends WebChromeClient {

	final MainShop shop;
	MainShopWebChromeClient(MainShop shop) {
		this.shop = shop;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		super.onReceivedTitle(view, title);
		shop.titleText.setText(title);
	}
}
