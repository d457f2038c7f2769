/*
 * Starts the scanner with the SCAN action and Type "barcode", then finishes ExpressQuery so it is
 * no longer on the back stack beneath the scanner.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

class ExpressQueryBarcodeClickListener implements View.OnClickListener {
	final ExpressQuery expressQuery;

	ExpressQueryBarcodeClickListener(ExpressQuery expressQuery) {
		this.expressQuery = expressQuery;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(expressQuery, CaptureActivity.class);
		intent.putExtra("Type", "barcode");
		intent.setAction("com.google.zxing.client.android.SCAN");
		expressQuery.startActivity(intent);
		expressQuery.finish();
	}
}
