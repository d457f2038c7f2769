package net.drateno.woyanyan.ui;

import android.view.View;

import net.drateno.woyanyan.R;

class NetWorkHintCloseListener implements View.OnClickListener {
    final NetWorkHint hint;

    NetWorkHintCloseListener(NetWorkHint hint) {
        this.hint = hint;
    }

	@Override
	public void onClick(View v) {
		// Result 0 equals Activity.RESULT_CANCELED; the exit animation matches the layout_up entry
		// used in openNetWorkHint.
		hint.setResult(0);
		hint.finish();
		hint.overridePendingTransition(0, R.anim.layout_up2);
		
	}
}
