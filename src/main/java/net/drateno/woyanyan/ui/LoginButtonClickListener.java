/*
 * Forwards the login button tap to LoginActivity.submitLogin and does nothing else.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class LoginButtonClickListener implements View.OnClickListener {
	final LoginActivity loginActivity;

	LoginButtonClickListener(LoginActivity loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public void onClick(View v) {
		loginActivity.submitLogin();
	}
}
