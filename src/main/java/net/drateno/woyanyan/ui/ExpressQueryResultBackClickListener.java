/*
 * Back button on the express result. Unless addHis is true, it first reopens ExpressQuery, then
 * finishes with a slide-right animation.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class ExpressQueryResultBackClickListener implements View.OnClickListener {
	final ExpressQueryResult expressQueryResult;

	ExpressQueryResultBackClickListener(ExpressQueryResult expressQueryResult) {
		this.expressQueryResult = expressQueryResult;
	}

	@Override
	public void onClick(View v) {
		// A missing extra and false are treated alike. Only a true addHis, as
		// BarcodeInputSubmitListener sets, skips reopening ExpressQuery.
		if(!expressQueryResult.getIntent().hasExtra("addHis") || !expressQueryResult.getIntent().getBooleanExtra("addHis", false)) {
			Intent intent = new Intent(expressQueryResult, ExpressQuery.class);
			expressQueryResult.startActivity(intent);
		}
		expressQueryResult.finish();
		expressQueryResult.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
