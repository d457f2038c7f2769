/*
 * Holds a name row's title text and click container for reuse.
 */
package net.drateno.woyanyan.adapter;

import android.widget.RelativeLayout;
import android.widget.TextView;

class WhitelistViewHolder {
	TextView nameView;
	RelativeLayout container;
}
