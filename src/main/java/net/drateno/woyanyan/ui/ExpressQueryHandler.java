/*
 * On any message, whatever its what value, refills the grid adapter with the used companies from
 * companyHelper and hides the loading view.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class ExpressQueryHandler extends Handler {
	private final ExpressQuery expressQuery;

	ExpressQueryHandler(ExpressQuery express) {
		this.expressQuery = express;
	}

	@Override
	public void handleMessage(Message msg) {
		expressQuery.adapter.updateItems(expressQuery.companyHelper.getUsedCompanies());
		expressQuery.hideLoading();
	}
}
