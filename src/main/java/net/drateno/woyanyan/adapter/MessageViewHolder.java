/*
 * Holds the comment and time views of one point log row.
 */
package net.drateno.woyanyan.adapter;

import android.widget.TextView;

/**
 * 积分变更记录项视图
 */
class MessageViewHolder {
	
	TextView commentView;
	TextView timeView;
	
}
