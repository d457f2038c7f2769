/*
 * Shows ExpressCompany entries in a grid, each cell with the company's icon resource and name. A
 * null list becomes an empty one, updateItems swaps the list and refreshes, and each cell reuses
 * its holder through the view tag.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.c.ExpressCompany;

public class ExpressGridAdapter extends BaseAdapter {
	
	/**
	 * Every element must be an ExpressCompany; getView casts each one on bind.
	 */
	private ArrayList items;

	/**
	 * 快递公司列表适配器
	 */
	public ExpressGridAdapter(ArrayList items) {
		setItems(items);
	}

	/**
	 * 设置列表数据
	 */
	public void setItems(ArrayList items) {
		// Null becomes a new empty list, so getCount and getItem never dereference null.
		if (items == null) {
			this.items = new ArrayList();
		} else {
			this.items = items;
		}
	}

	/**
	 * 更新数据
	 */
	public void updateItems(ArrayList items) {
		setItems(items);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ExpressGridViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.express_query_gv_item, null);
			holder = new ExpressGridViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
			holder.labelView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ExpressGridViewHolder) convertView.getTag();
		}
		
		// Both fields are set on every bind so a recycled cell does not keep the prior company.
		holder.iconView.setImageResource(((ExpressCompany) items.get(position)).photoResId);
		holder.labelView.setText(((ExpressCompany) items.get(position)).name);
		
		return convertView;
	}

}
