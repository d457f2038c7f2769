/*
 * Opens RegisteActivity without extras under request code 0 and slides it in from the right; the
 * forget-password link uses code 1.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	LoginRegisterClickListener(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void onClick(View v) {
		loginActivity.startActivityForResult(new Intent(loginActivity, RegisteActivity.class), 0);
		loginActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
