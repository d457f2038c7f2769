/*
 * Checks the typed code on the input screen. If it passes, it opens the product or the express
 * result screen with that code and addHis set to true, then closes the input screen. Otherwise it
 * shows a format toast.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class BarcodeInputSubmitListener implements View.OnClickListener {
	final BarcodeInput barcodeInput;

	BarcodeInputSubmitListener(BarcodeInput barcodeInput) {
		this.barcodeInput = barcodeInput;
	}

	@Override
	public void onClick(View v) {
		String etString = ((EditText) barcodeInput.findViewById(R.id.et_number)).getText().toString().trim();
		// The whole trimmed text must be 7 to 18 word characters (letters, digits, underscore),
		// e.g. "SF1234567" passes while "12 34" or a 6-character code fails.
		Pattern pattern = Pattern.compile("^\\w{7,18}$");
		Matcher matcher = pattern.matcher(etString);
		if (matcher.find()) {
			if (barcodeInput.productRadio.isChecked()) { // 产品条码
				barcodeInput.startActivity(new Intent(barcodeInput, ProductQueryResult.class).putExtra("codeData", etString).putExtra("addHis", true));
			} else {
				barcodeInput.startActivity(new Intent(barcodeInput, ExpressQueryResult.class).putExtra("codeData", etString).putExtra("addHis", true));
			}
			// Finishing here means back from the result screen does not return to this input
			// screen.
			barcodeInput.finish();
			barcodeInput.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		} else {
			ToastUtils.showTextToast(barcodeInput, "barcode".equals(barcodeInput.ticketType) ? "请输入格式正确的条码号" : "请输入格式正确的快递号", Toast.LENGTH_LONG);
		}
	}
}
