/*
 * Opens ProductDetailNew's buyAddr with ACTION_VIEW when it starts with "http", which also lets
 * "https" addresses through; a null or any other value shows a short toast instead.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

class LinkClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	LinkClickListener(ProductDetailNew detail) {
		detailNew = detail;
	}
	
	@Override
	public void onClick(View view) {
		if ( detailNew.buyAddr != null && detailNew.buyAddr.startsWith("http") ) {
			Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(detailNew.buyAddr));
			detailNew.startActivity(intent);
			detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		} else {
			ToastUtils.showTextToast(detailNew, "此产品暂不支持购买", Toast.LENGTH_SHORT);
		}
	}
}
