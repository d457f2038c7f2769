package net.drateno.woyanyan.ui;

import java.util.ArrayList;

import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.AppUtils;

/**
 * Worker thread that fills the helper with companies before the grid is shown.
 */
class ExpressQueryLoadThread extends Thread {
	private final ExpressQuery expressQuery;
	private final ArrayList companies;

	ExpressQueryLoadThread(ExpressQuery express, ArrayList companies) {
		this.expressQuery = express;
		this.companies = companies;
	}

	@Override
	public void run() {
		// With no stored companies, the full expressCompanies list becomes the starting set.
		if (companies == null || companies.size() == 0)
			expressQuery.companyHelper.insertCompanies(ZhApplication.expressCompanies);
		// Rows stored by an older app version get their photo ids refreshed from expressCompanies.
		if (expressQuery.companyHelper.getLatestVersionCode() < AppUtils.getVersionCode(expressQuery))
			expressQuery.companyHelper.updatePhotoResIds(ZhApplication.expressCompanies);
		// Sent last, so the handler reads the list only after both steps are done.
		expressQuery.handler.sendEmptyMessage(1);
	}
}
