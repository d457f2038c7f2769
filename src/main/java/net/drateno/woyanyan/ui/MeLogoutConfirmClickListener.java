/*
 * "Yes" button handler of the logout dialog. It tells Me to log out, then closes the dialog.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class MeLogoutConfirmClickListener implements View.OnClickListener {

	final MeLogoutClickListener holder;
	MeLogoutConfirmClickListener(MeLogoutClickListener holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.me.logout();
        holder.me.dialog.dismiss();
	}
}
