/*
 * Click handler that asks Me to toggle nickname editing.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

class MeActionClickListener implements View.OnClickListener {

	final Me me;
	MeActionClickListener(Me me) {
		this.me = me;
	}

	@Override
	public void onClick(View v) {
		me.toggleNicknameEdit();
	}
}
