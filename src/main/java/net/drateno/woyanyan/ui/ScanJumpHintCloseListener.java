/*
 * Close button for the scan hint screen: finishes it with the same left-in, right-out animation
 * used by the back buttons.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class ScanJumpHintCloseListener implements View.OnClickListener {
	final ScanJumpHint owner;
	ScanJumpHintCloseListener(ScanJumpHint scanJumpHint){
		owner = scanJumpHint;
	}

	@Override
	public void onClick(View v) {
		owner.finish();
		owner.overridePendingTransition(R.anim.left_in, R.anim.right_out);
	}
}
