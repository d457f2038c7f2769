/*
 * Holds the icon and title views of one product grid cell.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * 网格列表项视图
 */
class ImageGridViewHolder {

	ImageView iconView;
	
	TextView titleView;
	
}
