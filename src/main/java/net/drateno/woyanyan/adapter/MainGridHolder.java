/*
 * Holds one grid cell's icon and two text views so MainGridAdapter.getView can reuse them from the
 * view tag.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**主页导引按钮的holder*/
class MainGridHolder {
	/**holder构造函数*/
	MainGridHolder(MainGridAdapter adapter) {
		this.adapter = adapter;
	}

	final MainGridAdapter adapter;

	ImageView icon;
	TextView title;
	TextView subtitle;
}
