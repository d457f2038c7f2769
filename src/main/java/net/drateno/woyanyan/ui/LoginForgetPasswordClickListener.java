/*
 * Opens RegisteActivity with forget set to true under request code 1, apart from the register
 * link's code 0, so LoginActivity receives the two results under different codes.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class LoginForgetPasswordClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	LoginForgetPasswordClickListener(LoginActivity activity) {
		this.loginActivity = activity;
	}

	@Override
	public void onClick(View v) {
		loginActivity.startActivityForResult(new Intent(loginActivity, RegisteActivity.class).putExtra("forget", true), 1);
		loginActivity.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
