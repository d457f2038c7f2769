/*
 * Back handler for the shop web page. It goes back in web history while it can, then closes the
 * activity.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class MainShopBackClickListener implements View.OnClickListener {

	final MainShop shop;
	MainShopBackClickListener(MainShop shop) {
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		if (shop.webView.canGoBack()) {
			shop.webView.goBack();
		} else {
			shop.finish();
		}
	}
}
