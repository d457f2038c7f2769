/*
 * Back button for the multi-page registration screen: steps the pager one page back, or closes the
 * activity when already on the first page.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class BackClickListener2 implements View.OnClickListener {
	final RegisteActivity owner;

	BackClickListener2(RegisteActivity activity)
	{
		owner = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (owner.pager.getCurrentItem() > 0) {
			// As in the step handlers, scrolling is switched on before the animated page change.
			owner.pager.setCanScroll(true);
			owner.pager.setCurrentItem(owner.pager.getCurrentItem() - 1, true);
		} else {
			owner.finish();
			owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
		}
	}
}
