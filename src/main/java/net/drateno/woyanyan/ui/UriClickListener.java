/*
 * Opens the URI given at construction with ACTION_VIEW from a ProductDetail screen, then applies
 * the right_in/left_out transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.drateno.woyanyan.R;

class UriClickListener implements View.OnClickListener {
	final ProductDetail detail;
	private final String uri;
	
	UriClickListener(ProductDetail detail, String uri) {
		this.detail = detail;
		this.uri = uri;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
		detail.startActivity(intent);
		detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

}
