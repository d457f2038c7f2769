/*
 * Click handler that opens the login screen for a result with request code 0, sliding it up, so
 * the result comes back to Me.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class MeLoginClickListener implements View.OnClickListener {

	final Me me;
	MeLoginClickListener(Me me) {
		this.me = me;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(me, LoginActivity.class);
		me.startActivityForResult(intent, 0);
		me.overridePendingTransition(R.anim.layout_up, 0);
	}
}
