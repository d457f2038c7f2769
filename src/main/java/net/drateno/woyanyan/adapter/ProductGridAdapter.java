/*
 * Shows product cells from JSONObject items, each with its title and an image whose drawable
 * resource id is stored in the item's id field. A null list becomes an empty one, and cells reuse
 * an ImageGridViewHolder through the view tag.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.R;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductGridAdapter extends BaseAdapter {
	
	private ArrayList items;
	
	/**
	 * 网格列表适配器
	 */
	public ProductGridAdapter(ArrayList items, Context context) {
		setItems(items);
	}

	/**
	 * 设置列表数据
	 */
	public void setItems(ArrayList items) {
		// This adapter has no refresh method, so after setItems the caller must call
		// notifyDataSetChanged itself.
		if (items != null) {
			this.items = items;
		} else {
			this.items = new ArrayList();
		}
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
		ImageGridViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_grid_item_1, null);
			holder = new ImageGridViewHolder();
			holder.iconView = (ImageView) convertView.findViewById(R.id.iv);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv);
			convertView.setTag(holder);
		} else {
			holder = (ImageGridViewHolder) convertView.getTag();
		}
		
		try {
			JSONObject item = (JSONObject)items.get(position);
			holder.titleView.setText(item.getString("title"));
			// id must be a drawable resource id, since setImageResource loads it directly; a
			// missing key throws JSONException, which is only logged.
			holder.iconView.setImageResource(item.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
