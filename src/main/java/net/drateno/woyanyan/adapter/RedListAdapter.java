/*
 * Lists red list entries from JSONObject items, showing each entry's name and attaching a
 * RedlistClickListener to the row container. It reuses the whitelist row layout and
 * WhitelistViewHolder; a null list becomes empty, and updateItems swaps the list and redraws.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class RedListAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference; each element must be a JSONObject.
	 */
	private ArrayList items;
	
	/**
	 * 红名单列表适配器
	 */
	public RedListAdapter(ArrayList items) {
		setItems(items);
	}

	/**
	 * 设置列表数据
	 */
	public void setItems(ArrayList items) {
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
		}
	}

	/**
	 * 更新列表数据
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
		WhitelistViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_315_white_list_item, null);
			holder = new WhitelistViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_title);
			convertView.setTag(holder);
		} else {
			holder = (WhitelistViewHolder) convertView.getTag();
		}
		
		try {
			JSONObject item = (JSONObject) items.get(position);
			// A missing name throws JSONException before the listener is set; the exception is
			// only logged.
			String name = item.getString("name");
			holder.nameView.setText(name);
			// A new listener on each bind makes a recycled row open the entry now at this
			// position.
			holder.container.setOnClickListener(new RedlistClickListener(item, parent));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
