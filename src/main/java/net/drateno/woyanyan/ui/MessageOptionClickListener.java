/*
 * Handles the message button of the ProductDetail buy popup: opens BuyThroughMessage with
 * productId as "product_id", applies the forward transition, then dismisses the popup.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class MessageOptionClickListener implements View.OnClickListener {
	final BuyOptionsClickListener parent;
	
	MessageOptionClickListener(BuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.detail.startActivity(new Intent(parent.detail, BuyThroughMessage.class)
			.putExtra("product_id", parent.detail.productId));
		parent.detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		parent.detail.popupView.dismiss();
	}

}
