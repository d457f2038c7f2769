/*
 * Opens the URI given at construction with ACTION_VIEW from a ProductDetailNew screen, passing it
 * to Uri.parse as given, then applies the forward transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.drateno.woyanyan.R;

class NewUriClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	private final String uri;
	
	NewUriClickListener(ProductDetailNew detail, String uri) {
		this.detailNew = detail;
		this.uri = uri;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		detailNew.startActivity(intent);
		detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

}
