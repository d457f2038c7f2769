/*
 * When a dealer is tapped, builds a bottom popup with one call button for each entry in the
 * dealer's contactList, plus a cancel button. The popup is stored in activity.dialog, which is
 * where DialCancelListener and the delayed DismissDialRunnable look for it when they dismiss it.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ProductInfo;
import net.drateno.woyanyan.c.ProductItem;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.BuyOptionsPopup;

class DealerDialListener implements View.OnClickListener {
	final DealerActivity activity;
	private final ProductInfo dealer;

	DealerDialListener(DealerActivity dealerActivity, ProductInfo info) {
		activity = dealerActivity;
		dealer = info;
	}

	@Override
	public void onClick(View view) {
		View popupView = activity.inflater.inflate(R.layout.dial_pop, null);
		LinearLayout content = (LinearLayout)popupView.findViewById(R.id.ll_dial_pop_content);
		Button cancelButton = (Button)popupView.findViewById(R.id.btn_dial_pop_cancel);
		cancelButton.setOnClickListener(new DialCancelListener(this));
		int i = 0;
		while(i < this.dealer.contactList.size()) {
			Button button = (Button) activity.inflater.inflate(R.layout.dial_pop_button, null);
			ProductItem item = this.dealer.contactList.get(i);
			// Each button reads as position, name and mobile. A two-character name gets six spaces
			// on each side, so "AB" is padded wider than "ABC", which gets four.
			if(item.value.length() == 2) {
				button.setText(item.label + "      " + item.value + "      " + item.extra);
			}
			else {
				button.setText(item.label + "    " + item.value + "    " + item.extra);
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = JsonUtil.dipToPx(activity, 5f);
			params.topMargin = JsonUtil.dipToPx(activity, 10f);
			// The loop index is captured so that this button later dials contactList.get(i).extra.
			button.setOnClickListener(new DialCallListener(this, this.dealer, i));
			content.addView(button, params);
			++i;
		}

		activity.dialog = new BuyOptionsPopup(activity);
		activity.dialog.setAnimationStyle(R.style.popwindow_top_bottom_in_out);
		// Parsed as #AARRGGBB, the alpha of 00 makes the popup background fully transparent.
		activity.dialog.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00123456")));
		activity.dialog.setupContentView(popupView).setWidth(activity.getResources().getDisplayMetrics().widthPixels);
		// Shown at the bottom across the full screen width.
		activity.dialog.showAtLocation(activity.businessContainer, Gravity.BOTTOM, 0, 0);
	}
}
