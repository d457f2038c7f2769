/*
 * Holds the name text view of one declaration row so ShipDeclareAdapter can reuse it from the view
 * tag.
 */
package net.drateno.woyanyan.adapter;

import android.widget.TextView;

/**声明列表的holder，用来放置数据的显示区域*/
class ShipDeclareHolder {
	/**ShipDeclareHolder的构造函数
	 * @param adapter 声明列表adapter
	 */
	ShipDeclareHolder(ShipDeclareAdapter adapter) {
		this.adapter = adapter;
	}
	
	final ShipDeclareAdapter adapter;
	
	/**名称信息显示*/
	TextView nameText;

}
