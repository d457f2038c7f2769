/*
 * Lets the user type a code by hand. The "Type" extra selects the starting radio button, and any
 * value other than "barcode", including a missing one, selects express. The chosen express company
 * lives in the static ZhApplication.expressCompany, which this screen only reads. It refreshes its
 * label on create and again after a successful result with request code 0. Toggling, scanning,
 * submitting and picking a company are handled by separate listener classes that hold this
 * activity.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

/**
 * Manual entry of a product barcode or an express waybill number, opened from the scanner with its
 * "Type".
 */
public class BarcodeInput extends BaseActivity {
	/** The scanner's "Type" this screen was opened with: "barcode" or "express". */
	String ticketType;
	CompoundButton productRadio;
	View expressLayout;
	private TextView companyText;

	@Override
	protected void initViews() {
		super.initViews();
		productRadio = (CompoundButton) findViewById(R.id.rb_product);
		expressLayout = findViewById(R.id.ll_express);
		companyText = (TextView) findViewById(R.id.tv_express_company);
	}

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		((CompoundButton) findViewById(R.id.rb_express)).setOnCheckedChangeListener(new BarcodeToggleListener(this));
		findViewById(R.id.btn_scan).setOnClickListener(new BarcodeInputScanClickListener(this));
		findViewById(R.id.btn_submit).setOnClickListener(new BarcodeInputSubmitListener(this));
		// Tapping the company label opens the company picker; its result returns through
		// onActivityResult.
		companyText.setOnClickListener(new OpenExpressQueryListener(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.barcode_input);
		// This is read before the views are set up, because the radio selection below depends on
		// it.
		ticketType = getIntent().getStringExtra("Type");
		// initViews must run before bindClickListeners, which attaches a listener to companyText;
		// that field is only assigned in initViews.
		initViews();
		createProgressDialog();
		bindClickListeners();
		setTitleText("手动输入");
		((CompoundButton) findViewById("barcode".equals(ticketType) ? R.id.rb_product : R.id.rb_express)).setChecked(true);
		// Shows a company that was already chosen, for example one picked on an earlier visit,
		// since the value is static.
		showCompany();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ExpressQuery leaves the chosen company in ZhApplication.expressCompany
		if (requestCode == 0 && resultCode == RESULT_OK) {
			// Any other result, such as a cancel, leaves the label as it was.
			showCompany();
		}
	}

	private void showCompany() {
		// With no company chosen, the label keeps the text from the layout.
		if (ZhApplication.expressCompany != null) {
			companyText.setText(ZhApplication.expressCompany.name);
		}
	}
}
