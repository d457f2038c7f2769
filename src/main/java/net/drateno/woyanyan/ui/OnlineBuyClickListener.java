/*
 * Opens ProductDetail's buyValue with ACTION_VIEW when it starts with "http" and then dismisses
 * the buy popup; a null or other value shows a short Toast and keeps the popup open.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;

class OnlineBuyClickListener implements View.OnClickListener {
	final BuyOptionsClickListener parent;
	
	OnlineBuyClickListener(BuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if ( null != parent.detail.buyValue && parent.detail.buyValue.startsWith("http") ) {
			// Any exception from starting the viewer is dropped, so the dismissal below still
			// runs.
			try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(parent.detail.buyValue));
			parent.detail.startActivity(intent);
			parent.detail.overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} catch (Exception e) {}
			parent.detail.popupView.dismiss();
		} else {
			Toast.makeText(parent.detail, "此产品暂不支持在线购买，请使用其他购买方式", Toast.LENGTH_SHORT).show();
		}
	}

}
