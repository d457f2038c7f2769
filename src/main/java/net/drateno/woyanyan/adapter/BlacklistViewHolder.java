/*
 * Caches one blacklist row's views so getView skips repeated lookups.
 */
package net.drateno.woyanyan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class BlacklistViewHolder {
	TextView titleView;
	TextView summaryView;
	TextView dateView;
	RelativeLayout container;
}
