/*
 * Holds the title view of one sticky section header for reuse.
 */
package net.drateno.woyanyan.adapter;

import android.widget.TextView;

/**
 * 粘性头部视图
 */
class StickyHeaderViewHolder {

	TextView titleView;
	
}
