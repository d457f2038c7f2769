/*
 * Handles the telephone button of the ProductDetailNew buy popup by opening CityChooseActivity
 * with the forward transition and then dismissing the popup.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

class CityChooseClickListener implements View.OnClickListener {
	final NewBuyOptionsClickListener parent;
	
	CityChooseClickListener(NewBuyOptionsClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onClick(View v) {
		parent.detailNew.startActivity(new Intent(parent.detailNew, CityChooseActivity.class));
		// overridePendingTransition applies to the startActivity call just before it.
		parent.detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
		parent.detailNew.popupView.dismiss();
	}

}
