/*
 * Closes the buy-options popup that BuyOptionsClickListener stored on its ProductDetail screen.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final BuyOptionsClickListener parent;
	
	CancelClickListener(BuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.detail.popupView.dismiss();
	}

}
