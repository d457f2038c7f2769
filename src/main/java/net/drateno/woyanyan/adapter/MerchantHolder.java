/*
 * Holds the views of one merchant row, which has a left slot and a right slot, each with a layout,
 * logo image and name.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class MerchantHolder {
	MerchantHolder(MerchantListAdapter adapter) {
		this.adapter = adapter;
	}
	
	final MerchantListAdapter adapter;

	LinearLayout leftLayout;
	LinearLayout rightLayout;
	ImageView leftImage;
	ImageView rightImage;
	TextView leftName;
	TextView rightName;
}
