/*
 * Logout button handler that builds and shows a confirmation dialog with a custom layout, and
 * wires its yes and no buttons to the confirm and cancel listeners.
 */
package net.drateno.woyanyan.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import net.drateno.woyanyan.R;

class MeLogoutClickListener implements View.OnClickListener {

	final Me me;
	MeLogoutClickListener(Me me) {
		this.me = me;
	}

	@Override
	public void onClick(View v) {
		// The dialog is kept on Me so that those two listeners can dismiss it.
		me.dialog = new AlertDialog.Builder(me).create();
		me.dialog.show();
		View view = LayoutInflater.from(me).inflate(R.layout.me_login_out_hint, null);
		view.findViewById(R.id.yes).setOnClickListener(new MeLogoutConfirmClickListener(this));
		view.findViewById(R.id.no).setOnClickListener(new MeLogoutCancelClickListener(this));
		//将自定义的布局文件设置给对话框
		me.dialog.getWindow().setContentView(view);
	}
}
