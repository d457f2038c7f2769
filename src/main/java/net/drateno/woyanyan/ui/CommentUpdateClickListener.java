/*
 * Opens CommentUpdate from a ProductDetail screen with productId and dataId as extras, without
 * asking for a result, then applies the forward transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class CommentUpdateClickListener implements View.OnClickListener {
	final ProductDetail detail;
	
	CommentUpdateClickListener(ProductDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View view) {
		detail.startActivity(new Intent(detail, CommentUpdate.class)
			.putExtra("product_id", detail.productId)
			.putExtra("data_id", detail.dataId));
		detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

}
