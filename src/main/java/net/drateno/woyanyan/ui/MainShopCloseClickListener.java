/*
 * Close handler that finishes the shop activity at once, whatever the web view's history holds.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class MainShopCloseClickListener implements View.OnClickListener {

	final MainShop shop;
	MainShopCloseClickListener(MainShop shop) {
		this.shop = shop;
	}

	@Override
	public void onClick(View v) {
		shop.finish();
	}
}
