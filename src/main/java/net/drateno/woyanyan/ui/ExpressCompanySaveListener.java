/*
 * On click, shows the loading view and a saving toast, then hands the write to
 * SaveExpressCompanyThread so it runs on a separate thread.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class ExpressCompanySaveListener implements View.OnClickListener {

	final ExpressCompanyAdd expressCompanyAdd;

	ExpressCompanySaveListener(ExpressCompanyAdd activity) {
		this.expressCompanyAdd = activity;
	}

	@Override
	public void onClick(View v) {
		expressCompanyAdd.showLoading();
		ToastUtils.showTextToast(expressCompanyAdd, "正在保存信息...", Toast.LENGTH_SHORT);
		new SaveExpressCompanyThread(this).start();
	}
}
