/*
 * Click handler that opens the registration screen on top of Me with a right-in, left-out slide,
 * without asking for a result.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class MeRegisterClickListener implements View.OnClickListener {

	final Me me;
	MeRegisterClickListener(Me me) {
		this.me = me;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(me, RegisteActivity.class);
		me.startActivity(intent);
		//设置切换动画，从右边进入，左边退出
		me.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
