/*
 * Lists point change records held as JSONObject rows: each row shows the record's explain text and
 * its create_time formatted by AppConstants.dashDateTimeFormat. A null list becomes an empty one,
 * updateMessages swaps the list and redraws, and rows reuse a MessageViewHolder through the view
 * tag.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class PointLogAdapter extends BaseAdapter {
	
	/**
	 * Kept by reference; each element must be a JSONObject.
	 */
	private ArrayList messages;
	
	/**
	 * 积分变更记录适配器
	 */
	public PointLogAdapter(ArrayList messages) {
		setMessages(messages);
	}

	/**
	 * 设置列表数据
	 */
	public void setMessages(ArrayList messages) {
		if (messages != null) {
			this.messages = messages;
		} else {
			this.messages = new ArrayList();
		}
	}

	/**
	 * 更新数据
	 */
	public void updateMessages(ArrayList messages) {
		setMessages(messages);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder;
		
		if (convertView == null) {
			convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_message_layout, null);
			holder = new MessageViewHolder();
			holder.commentView = (TextView) convertView.findViewById(R.id.tv_comment);
			holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		
		// If reading explain throws JSONException, the time is not set either; the exception is
		// only logged.
		try {
			holder.commentView.setText(JsonUtil.getString(((JSONObject) messages.get(position)), "explain"));
			// create_time is read as a long and passed to Date as milliseconds since the epoch, so
			// a value of 1000 would show one second after 1970.
			holder.timeView.setText(AppConstants.dashDateTimeFormat.format(new Date(((JSONObject) messages.get(position)).getLong("create_time"))));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return convertView;
	}

}
