/*
 * Handles taps on the right slot of a merchant row the same way as the left slot, opening
 * MerchantShippingItem with the merchant's id under "id" and name under "com".
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ProductTag;
import net.drateno.woyanyan.ui.MerchantShippingItem;

class MerchantSecondClickListener implements OnClickListener{
	
	MerchantSecondClickListener(MerchantListAdapter adapter, ViewGroup parent,
			ProductTag item) {
		this.adapter = adapter;
		this.parent = parent;
		this.item = item;
	}

	public void onClick(View v) {
		// adapter.context must be an Activity for the cast that sets the right-in, left-out
		// transition.
		parent.getContext().startActivity(new Intent(adapter.context, MerchantShippingItem.class).putExtra("id", item.id).putExtra("com", item.name));
		((Activity) adapter.context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
	}

	final MerchantListAdapter adapter;

	private final ViewGroup parent;
	private final ProductTag item;
}
