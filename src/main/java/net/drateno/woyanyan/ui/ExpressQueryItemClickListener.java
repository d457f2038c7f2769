/*
 * Handles a tap in the company grid. When the screen was opened from barcode input, it returns
 * RESULT_OK and closes. Otherwise it starts the scanner in "express" mode.
 */
package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.zxing.client.android.CaptureActivity;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.c.ExpressCompany;

/**
 * Picking a company stores it in ZhApplication.expressCompany for the next screen.
 */
class ExpressQueryItemClickListener implements AdapterView.OnItemClickListener {
	final ExpressQuery expressQuery;

	ExpressQueryItemClickListener(ExpressQuery expressQuery) {
		this.expressQuery = expressQuery;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The item is read from the grid's current adapter by the tapped position, and it is
		// stored before either branch runs.
		ZhApplication.expressCompany = (ExpressCompany) expressQuery.gridView.getAdapter().getItem(position);
		// The early return keeps the scanner from launching over a screen that is already
		// finishing.
		if (expressQuery.fromBarcodeInput) {
			expressQuery.setResult(Activity.RESULT_OK);
			expressQuery.finish();
			expressQuery.overridePendingTransition(R.anim.left_in, R.anim.right_out);
			return;
		}
		Intent intent = new Intent(expressQuery, CaptureActivity.class);
		intent.putExtra("Type", "express");
		intent.setAction("com.google.zxing.client.android.SCAN");
		expressQuery.startActivity(intent);
		expressQuery.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
