package net.drateno.woyanyan.ui;

/**
 * Worker thread that stores the company list, then reports back through the activity's handler.
 */
class SaveExpressCompanyThread extends Thread {
	private final ExpressCompanySaveListener clickListener;

	SaveExpressCompanyThread(ExpressCompanySaveListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.expressCompanyAdd.companyHelper.updateNormalUse(clickListener.expressCompanyAdd.companies);
		// Message 1 is sent only after updateNormalUse returns, so the handler never sees a
		// half-written list.
		clickListener.expressCompanyAdd.handler.sendEmptyMessage(1);
	}
}
