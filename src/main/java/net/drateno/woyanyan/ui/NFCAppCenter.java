/*
 * Menu of NFC features: a tap on the verify button opens MainNFC, and a tap on the bus button
 * opens BusQuery, both with a slide transition.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import net.drateno.woyanyan.R;

/**
 * NFC应用中心：列出用到NFC的功能（NFC验证、公交卡查询），点击进入
 */
public class NFCAppCenter extends BaseActivity implements View.OnClickListener {

	@Override
	protected void bindClickListeners() {
		super.bindClickListeners();
		findViewById(R.id.btn_nfc_verify).setOnClickListener(this);
		findViewById(R.id.btn_nfc_bus).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any click that does not come from the verify button opens BusQuery.
		Class target = v.getId() == R.id.btn_nfc_verify ? MainNFC.class : BusQuery.class;
		startActivity(new Intent(this, target));
		overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nfc_app_center);
		initViews();
		bindClickListeners();
		setTitleText(getString(R.string.nfc_app_center_title));
	}
}
