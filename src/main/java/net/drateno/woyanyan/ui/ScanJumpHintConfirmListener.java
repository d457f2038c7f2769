package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.drateno.woyanyan.R;

/**
 * "Yes" on the hint: opens the scanned URL in whatever app handles ACTION_VIEW and closes the hint.
 */
class ScanJumpHintConfirmListener implements View.OnClickListener {
	final ScanJumpHint owner;
	ScanJumpHintConfirmListener(ScanJumpHint scanJumpHint){
		owner = scanJumpHint;
	}

	@Override
	public void onClick(View v) {
		// If no app handles the URL, startActivity throws ActivityNotFoundException.
		owner.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(owner.code)));
		owner.finish();
		// Called after finish so the animation applies to this switch.
		owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}
}
