/*
 * One banner auto-scroll step: while autoplay is on, it moves the pager to the next banner with
 * animation and wraps to the first after the last.
 */
package net.drateno.woyanyan.ui;

class MerchantShippingAutoScrollRunnable implements Runnable {

	final MerchantShipping shipping;
	MerchantShippingAutoScrollRunnable(MerchantShipping shipping) {
		this.shipping = shipping;
	}

	@Override
	public void run() {
		if (shipping.autoPlayEnabled) {
			// Example: with 3 banners and currentIndex 2, 3 >= 3, so it wraps to 0.
			if ((shipping.currentIndex + 1) >= shipping.items.size()) {
				shipping.viewPager.setCurrentItem(0, true);
			} else {
				shipping.viewPager.setCurrentItem(shipping.currentIndex + 1, true);
			}
		}
	}
}
