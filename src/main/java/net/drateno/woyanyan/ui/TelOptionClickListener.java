/*
 * Handles the telephone button of the ProductDetail buy popup by showing a long toast and
 * dismissing the popup; no call is placed.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

class TelOptionClickListener implements View.OnClickListener {
	final BuyOptionsClickListener parent;
	
	TelOptionClickListener(BuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		ToastUtils.showTextToast(parent.detail, "暂不支持", Toast.LENGTH_LONG);
		parent.detail.popupView.dismiss();
	}

}
