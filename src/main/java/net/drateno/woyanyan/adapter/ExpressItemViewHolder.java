/*
 * Holds one express company list row's container, logo, name and check icon.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 物流查询列表项视图
 */
class ExpressItemViewHolder {

	RelativeLayout container;
	ImageView photo;
	TextView nameView;
	ImageView checkView;
	
}
