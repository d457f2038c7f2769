/*
 * Opens the bottom buy-options popup on a ProductDetail screen and wires its four buttons to the
 * telephone, message, online-buy and cancel listeners, which each reach the screen through this
 * listener's detail field. The popup is created once and kept on the screen for later clicks.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.BuyOptionsPopup;

class BuyOptionsClickListener implements View.OnClickListener {
	final ProductDetail detail;
	
	BuyOptionsClickListener(ProductDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		// NOTE 购买选项
		View view = LayoutInflater.from(detail).inflate(R.layout.buy_options_new, null);
		view.findViewById(R.id.btn_buy_option_tel).setOnClickListener(new TelOptionClickListener(this));
		view.findViewById(R.id.btn_buy_option_message).setOnClickListener(new MessageOptionClickListener(this));
		view.findViewById(R.id.btn_buy_option_online).setOnClickListener(new OnlineBuyClickListener(this));
		view.findViewById(R.id.btn_dial_pop_cancel).setOnClickListener(new CancelClickListener(this));
		// 定义购买选项弹层
		if ( detail.popupView == null ) {
			// NOTE 购买弹层
	        detail.popupView = new BuyOptionsPopup(detail);
	        detail.popupView.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
	        detail.popupView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00123456")));
			detail.popupView.setupContentView(view).setWidth(detail.getResources().getDisplayMetrics().widthPixels);
		}
		detail.popupView.showAtLocation((View) detail.findViewById(R.id.rl_product_detail), Gravity.BOTTOM, 0, 0);
	}

}
