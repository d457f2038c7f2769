/*
 * Shows a list of declarations with one JSONObject per row, displaying only its "name" in a row
 * inflated from more_ship_declear_list_item. Rows are reused through a ShipDeclareHolder stored as
 * the view tag. updateItems replaces the list and calls notifyDataSetChanged.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ShipDeclareAdapter extends BaseAdapter {
	/**声明列表的Adapter构造函数
	 * @param list 列表的数据集合，为null时初始化为空ArrayList
	 */
	public ShipDeclareAdapter(ArrayList list) {
		setItems(list);
	}
	
	/**设置声明列表数据源
	 * @param list 声明的ArrayList数据源
	 */
	public void setItems(ArrayList list) {
		// The caller's list is kept by reference, and null becomes an empty list so getCount
		// returns 0.
		if (list != null) {
			this.items = list;
		} else {
			this.items = new ArrayList();
		}
	}

	/**更新声明列表<br>
	 * 立即更新数据源并刷新列表
	 * @param list 新的数据源ArrayList列表
	 */
	public void updateItems(ArrayList list) {
		setItems(list);
		notifyDataSetChanged();
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int i) {
		return items.get(i);
	}

	public long getItemId(int position) {
		return position;
	}
	
	/**构造列表项并填入信息
	 * @param convertView 可复用的列表项View
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		ShipDeclareHolder holder = null;
		View view = null;
		
		/**如果convertView为空，新建holder*/
		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.more_ship_declear_list_item, null);
			holder = new ShipDeclareHolder(this);
			
			holder.nameText = (TextView) view.findViewById(R.id.name);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ShipDeclareHolder) view.getTag();
		}
		
		// A missing "name" makes getString throw. The exception is printed and the row keeps its
		// previous text, which on a reused row is another item's name.
		try {
			/**在holder内显示当前JSON对象中name对应的值*/
			String name = ((JSONObject) items.get(position)).getString("name");

			holder.nameText.setText(name);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return view;
	}
	

	
	private ArrayList items;
}
