package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.c.CodeRecord;

/**
 * Opens the express result for the tapped row, first making the record's company the current
 * express company when it can be found.
 */
class ExpressItemClickListener implements AdapterView.OnItemClickListener {
	final ValidHistory history;

	ExpressItemClickListener(ValidHistory validHistory) {
		history = validHistory;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		String company = ((CodeRecord) history.expressRecords.get(position)).company;
		ExpressCompany expressCompany = ZhApplication.findExpressCompany(history, company);
		// When no express company matches, ZhApplication.expressCompany keeps its previous value, so
		// the result screen may use the company of an earlier query.
		if (expressCompany != null) {
			ZhApplication.expressCompany = expressCompany;
		}
		// Reads the same position again; expressRecords must not change between these two lookups.
		history.startActivity(new Intent(history, ExpressQueryResult.class).putExtra("codeData", ((CodeRecord) history.expressRecords.get(position)).data));
		history.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
