/*
 * Click handler that replaces the barcode input screen with the bundled scanner activity. It
 * passes the screen's ticket type under the "Type" extra.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;

class BarcodeInputScanClickListener implements View.OnClickListener {

	final BarcodeInput input;
	BarcodeInputScanClickListener(BarcodeInput input) {
		this.input = input;
	}

	@Override
	public void onClick(View v) {
		// 打开内部扫描程序
		Intent intent = new Intent(input, CaptureActivity.class);
		intent.putExtra("Type", input.ticketType);
		intent.setAction("com.google.zxing.client.android.SCAN");
		input.startActivity(intent);
		// The input screen finishes right after launching the scanner, so pressing back from the
		// scanner does not return to it.
		input.finish();
		input.overridePendingTransition(R.anim.left_in,
				R.anim.right_out);
	}
}
