/*
 * Opens ProductComment from a ProductDetailNew screen with its productId as the "product_id" extra
 * and applies the right_in/left_out transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class NewCommentClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	NewCommentClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}
	
	@Override
	public void onClick(View v) {
		detailNew.startActivity(new Intent(detailNew, ProductComment.class).putExtra("product_id", detailNew.productId));
		detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
