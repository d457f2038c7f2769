/*
 * Opens the bottom buy-options popup on a ProductDetailNew screen with the same layout as the
 * ProductDetail version, but here the telephone button leads to city choice and the message,
 * online-buy and cancel buttons use the ProductDetailNew listeners. The popup is built once per
 * screen and shown again on later clicks.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.BuyOptionsPopup;

class NewBuyOptionsClickListener implements View.OnClickListener {
	final ProductDetailNew detailNew;
	
	NewBuyOptionsClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}

	@Override
	public void onClick(View v) {
		// NOTE 购买选项
		View view = LayoutInflater.from(detailNew).inflate(R.layout.buy_options_new, null);
		view.findViewById(R.id.btn_buy_option_tel).setOnClickListener(new CityChooseClickListener(this));
		view.findViewById(R.id.btn_buy_option_message).setOnClickListener(new NewMessageOptionClickListener(this));
		view.findViewById(R.id.btn_buy_option_online).setOnClickListener(new NewOnlineBuyClickListener(this));
		view.findViewById(R.id.btn_dial_pop_cancel).setOnClickListener(new NewCancelClickListener(this));
		// 定义购买选项弹层
		if ( detailNew.popupView == null ) {
			// NOTE 购买弹层
			detailNew.popupView = new BuyOptionsPopup(detailNew);
			detailNew.popupView.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
			detailNew.popupView.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00123456")));
			detailNew.popupView.setupContentView(view).setWidth(detailNew.getResources().getDisplayMetrics().widthPixels);
		}
		detailNew.popupView.showAtLocation((View) detailNew.findViewById(R.id.rl_product_detail), Gravity.BOTTOM, 0, 0);
	}

}
