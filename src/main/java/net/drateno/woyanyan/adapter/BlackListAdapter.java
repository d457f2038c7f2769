/*
 * Binds blacklist entries, held as JSONObject rows, to list rows: each row shows the entry's
 * title, summary and issue_date, and its container gets a BlacklistClickListener for that entry.
 * setItems stores the caller's list, or an empty one on null, and updateItems also redraws the
 * list.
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
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class BlackListAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference, not copied; never null once setItems has run.
	 */
	private ArrayList items;
	
	/**
	 * 黑名单列表适配器
	 */
	public BlackListAdapter(ArrayList items) {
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
		BlacklistViewHolder holder;
		
		// Only a new row is inflated and searched for its views; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_315_black_list_item, null);
			holder = new BlacklistViewHolder();
			holder.container = (RelativeLayout) convertView.findViewById(R.id.rl);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
			holder.summaryView = (TextView) convertView.findViewById(R.id.tv_summary);
			holder.dateView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (BlacklistViewHolder) convertView.getTag();
		}
		
		// JsonUtil.getString can throw JSONException; the exception is only logged, and the row is
		// returned anyway.
		try {
			JSONObject item = (JSONObject) items.get(position);
			holder.titleView.setText(JsonUtil.getString(item, "title"));
			holder.summaryView.setText(JsonUtil.getString(item, "summary"));
			holder.dateView.setText(JsonUtil.getString(item, "issue_date"));
			// A new listener on each bind makes a recycled row open the entry now at this
			// position, not the one it first showed.
			holder.container.setOnClickListener(new BlacklistClickListener(item, parent));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
