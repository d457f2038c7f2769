/*
 * Opens ProductComment from a ProductDetail screen, passing its productId as the "product_id"
 * extra, and applies the right_in/left_out transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class CommentClickListener implements View.OnClickListener {
	final ProductDetail detail;
	
	CommentClickListener(ProductDetail detail) {
		this.detail = detail;
	}
	
	@Override
	public void onClick(View v) {
		detail.startActivity(new Intent(detail, ProductComment.class).putExtra("product_id", detail.productId));
		detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
