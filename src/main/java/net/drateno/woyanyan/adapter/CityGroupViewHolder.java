package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 城市选择可展开列表分组视图
 */
class CityGroupViewHolder {

	/**
	 * Cached group name and arrow, so recycled rows skip findViewById.
	 */
	TextView nameView;
	ImageView arrowView;
	
}
