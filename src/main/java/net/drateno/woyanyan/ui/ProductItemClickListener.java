package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.CodeRecord;

/**
 * Opens the query result for the tapped product row; the position indexes scanRecords, so the
 * list's adapter must be backed by that same list in the same order.
 */
class ProductItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final ValidHistory history;

	ProductItemClickListener(ValidHistory validHistory) {
		history = validHistory;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
		history.startActivity(new Intent(history, ProductQueryResult.class).putExtra("codeData", ((CodeRecord) history.scanRecords.get(position)).data));
		history.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
