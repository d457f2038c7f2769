package net.drateno.woyanyan.ui;

import android.app.Activity;
import android.view.View;

import net.drateno.woyanyan.R;

class NetWorkHintCloseListener implements View.OnClickListener {
    final NetWorkHint hint;

    NetWorkHintCloseListener(NetWorkHint hint) {
        this.hint = hint;
    }

	@Override
	public void onClick(View v) {
		// The exit animation matches the layout_up entry used in openNetWorkHint.
		hint.setResult(Activity.RESULT_CANCELED);
		hint.finish();
		hint.overridePendingTransition(0, R.anim.layout_up2);
		
	}
}
