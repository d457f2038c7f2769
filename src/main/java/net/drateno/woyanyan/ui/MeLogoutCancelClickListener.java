/*
 * "No" button handler of the logout dialog. It closes the dialog stored on Me and leaves the login
 * unchanged.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class MeLogoutCancelClickListener implements View.OnClickListener {

	final MeLogoutClickListener holder;
	MeLogoutCancelClickListener(MeLogoutClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.me.dialog.dismiss();
	}
}
