/*
 * Opens ProductDetailNew's buyUrl with ACTION_VIEW when it starts with "http"; a null or other
 * value only shows a toast and leaves the popup open.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class NewOnlineBuyClickListener implements View.OnClickListener {
	final NewBuyOptionsClickListener parent;
	
	NewOnlineBuyClickListener(NewBuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		if ( null != parent.detailNew.buyUrl && parent.detailNew.buyUrl.startsWith("http") ) {
			// Any exception from starting the viewer is dropped here, so the popup below is
			// dismissed either way.
			try {
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(parent.detailNew.buyUrl));
			parent.detailNew.startActivity(intent);
			parent.detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} catch (Exception e) {}
			parent.detailNew.popupView.dismiss();
		} else {
			ToastUtils.showTextToast(parent.detailNew, "此产品暂不支持在线购买，请使用其他购买方式", Toast.LENGTH_SHORT);
		}
	}

}
