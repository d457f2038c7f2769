/*
 * Does not inspect the message. Each one hides the loading indicator, shows a saved toast, and
 * after 500 ms posts FinishWithResultTask on the activity's handler.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class ExpressCompanyAddHandler extends Handler {
	final ExpressCompanyAdd activity;

	ExpressCompanyAddHandler(ExpressCompanyAdd companyAdd) {
		activity = companyAdd;
	}

	@Override
	public void handleMessage(Message message) {
		activity.hideLoading();
		ToastUtils.showTextToast(activity, "保存成功", Toast.LENGTH_SHORT);
		activity.handler.postDelayed(new FinishWithResultTask(this), 500);
	}
}
