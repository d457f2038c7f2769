/*
 * Holds one express company grid cell's icon and label views.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 物流查询快递公司网格项视图
 */
class ExpressGridViewHolder {

	ImageView iconView;
	
	TextView labelView;
	
}
