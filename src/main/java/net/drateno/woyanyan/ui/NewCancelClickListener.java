/*
 * Closes the buy-options popup that NewBuyOptionsClickListener stored on its ProductDetailNew
 * screen.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class NewCancelClickListener implements View.OnClickListener {
	final NewBuyOptionsClickListener parent;
	
	NewCancelClickListener(NewBuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.detailNew.popupView.dismiss();
	}

}
