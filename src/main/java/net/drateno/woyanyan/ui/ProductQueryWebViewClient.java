package net.drateno.woyanyan.ui;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps links of the barcode information page inside this WebView and shows the loading image
 * while a page loads.
 */
class ProductQueryWebViewClient extends WebViewClient {

	final ProductQueryResult owner;
	ProductQueryWebViewClient(ProductQueryResult owner) {
		this.owner = owner;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		super.onPageStarted(view, url, favicon);
		owner.showLoading();
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		owner.hideLoading();
	}
}
