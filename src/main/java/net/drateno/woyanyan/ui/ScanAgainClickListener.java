/*
 * Starts a new barcode scan in the capture activity and closes this result screen with the
 * slide-back animation.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;

class ScanAgainClickListener implements View.OnClickListener {
	final ProductQueryResult owner;

	ScanAgainClickListener(ProductQueryResult productQueryResult)
	{
		owner = productQueryResult;
	}

	@Override
	public void onClick(View v)
	{
		Intent intent = new Intent(owner, CaptureActivity.class);
		intent.putExtra("Type", "barcode");
		intent.setAction("com.google.zxing.client.android.SCAN");
		owner.startActivity(intent);
		// Finished right after starting the scanner, so going back from the scanner skips this
		// screen.
		owner.finish();
		owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
