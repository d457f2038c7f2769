/*
 * Opens another ProductDetail screen for the product id stored as an Integer in the tapped view's
 * tag; a missing or non-Integer tag throws, is caught and logged, and nothing opens.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class ProductOpenClickListener implements View.OnClickListener {
	final ProductDetail detail;
	
	ProductOpenClickListener(ProductDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		try {
			int productId = (Integer) v.getTag();
			detail.startActivity(new Intent(detail, ProductDetail.class).putExtra("product_id", productId));
			detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
