/*
 * Opens the company-adding screen for a result under request code 0, so the result comes back to
 * ExpressQuery, and slides the new screen in from the right.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class ExpressQueryAddClickListener implements View.OnClickListener {
	final ExpressQuery expressQuery;

	ExpressQueryAddClickListener(ExpressQuery expressQuery) {
		this.expressQuery = expressQuery;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(expressQuery, ExpressCompanyAdd.class);
		expressQuery.startActivityForResult(intent, 0);
		expressQuery.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
