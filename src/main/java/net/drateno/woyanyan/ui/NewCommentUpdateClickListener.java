/*
 * Opens CommentUpdate for a result with request code 0, passing productId and itemId as "data_id",
 * so the result comes back to ProductDetailNew when that screen closes.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class NewCommentUpdateClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	NewCommentUpdateClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}

	@Override
	public void onClick(View view) {
		detailNew.startActivityForResult(new Intent(detailNew, CommentUpdate.class)
			.putExtra("product_id", detailNew.productId)
			.putExtra("data_id", detailNew.itemId), 0);
		detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
	
}
