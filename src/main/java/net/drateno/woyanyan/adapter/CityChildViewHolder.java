/*
 * Holds the name view of one city child row for reuse.
 */
package net.drateno.woyanyan.adapter;

import android.widget.TextView;

/**
 * 城市选择可展开列表子项视图
 */
class CityChildViewHolder {

	TextView nameView;
	
}
