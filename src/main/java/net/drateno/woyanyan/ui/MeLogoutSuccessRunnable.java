/*
 * Task that puts Me in the logged-out view, hides loading and shows the logout-success toast.
 */
package net.drateno.woyanyan.ui;

import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class MeLogoutSuccessRunnable implements Runnable {

	final Me me;
	MeLogoutSuccessRunnable(Me me) {
		this.me = me;
	}

	@Override
	public void run() {
		me.showLoginFailView();
		me.hideLoading();
		ToastUtils.showTextToast(me, "注销成功", Toast.LENGTH_SHORT);
	}

}
