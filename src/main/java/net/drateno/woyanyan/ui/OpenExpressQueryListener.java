/*
 * Opens ExpressQuery with from_barcode_input set to true and request code 0, so its result comes
 * back to BarcodeInput's onActivityResult.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

class OpenExpressQueryListener implements View.OnClickListener{
	final BarcodeInput barcodeInput;

	OpenExpressQueryListener(BarcodeInput barcodeInput) {
		this.barcodeInput = barcodeInput;
	}

	@Override
	public void onClick(View view) {
		barcodeInput.startActivityForResult(new Intent(barcodeInput, ExpressQuery.class).putExtra("from_barcode_input", true), 0);
	}
}
