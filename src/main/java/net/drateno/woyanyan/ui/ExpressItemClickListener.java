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
 * dealer when it can be found.
 */
class ExpressItemClickListener implements AdapterView.OnItemClickListener {
	final ValidHistory history;

	ExpressItemClickListener(ValidHistory paramValidHistory) {
		history = paramValidHistory;
	}

	@Override
	public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
							int paramInt, long paramLong) {
		String str = ((CodeRecord) history.expressRecords.get(paramInt)).company;
		ExpressCompany localDealer = ZhApplication.findExpressCompany(history, str);
		// When no dealer matches, ZhApplication.expressCompany keeps its previous value, so the result
		// screen may use the dealer of an earlier query.
		if (localDealer != null) {
			ZhApplication.expressCompany = localDealer;
		}
		// Reads the same position again; expressRecords must not change between these two lookups.
		Intent localIntent = new Intent(history, ExpressQueryResult.class).putExtra("codeData", ((CodeRecord) history.expressRecords.get(paramInt)).data);
		history.startActivity(localIntent);
		history.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
