/*
 * Opens the full ProductDetail screen from ProductDetailNew, passing the whole product as a JSON
 * string in "json" and "for_detail" set to true, then applies the forward transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class DetailClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	DetailClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}
	
	@Override
	public void onClick(View v) {
		detailNew.startActivity(new Intent(detailNew, ProductDetail.class)
			.putExtra("json", detailNew.productData.toString()).putExtra("for_detail", true));
        detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
