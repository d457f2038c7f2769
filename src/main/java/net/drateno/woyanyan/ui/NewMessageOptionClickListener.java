/*
 * Handles the message button of the ProductDetailNew buy popup by opening BuyThroughMessage with
 * productId as "product_id", applying the forward transition and dismissing the popup.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class NewMessageOptionClickListener implements View.OnClickListener {
	final NewBuyOptionsClickListener parent;
	
	NewMessageOptionClickListener(NewBuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.detailNew.startActivity(new Intent(parent.detailNew, BuyThroughMessage.class)
			.putExtra("product_id", parent.detailNew.productId));
		parent.detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		parent.detailNew.popupView.dismiss();
	}

}
