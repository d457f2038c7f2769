/*
 * Feeds a comment list with one JSONObject per row, reusing inflated rows through a CommentHolder
 * kept as the view tag. Each row shows "content", "nickname" and "create_time" formatted with
 * AppConstants.dashDateTimeFormat. updateItems replaces the list and refreshes the view; setItems
 * only replaces it.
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

public class CommentAdapter extends BaseAdapter {

	/**
	 * 评论列表Adapter构造函数
	 * @param list 需要显示的comment信息
	 */
	public CommentAdapter(ArrayList list) {
		setItems(list);
	}

	/**
	 * The list is kept by reference, and null becomes an empty list, so getCount returns 0.
	 */
	public void setItems(ArrayList list) {
		if (list != null) {
			this.items = list;
		} else {
			this.items = new ArrayList();
		}
	}

	/**
	 * 更新评论列表，立即更新数据源并刷新页面
	 * @param list 新的评论数据数组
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

	public View getView(final int position, View convertView, ViewGroup parent) {
		CommentHolder holder = null;
		View view = null;

		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(
					R.layout.product_comment_list_item, null);
			holder = new CommentHolder(this);

			holder.commentText = (TextView) view.findViewById(R.id.tv_comment);
			holder.userName = (TextView) view.findViewById(R.id.tv_user);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);

			view.setTag(holder);
		} else {
			view = convertView;
			holder = (CommentHolder) view.getTag();
		}

		try {
			holder.commentText.setText(JsonUtil.optString((JSONObject) items.get(position), "content"));
			String userName = JsonUtil.optString((JSONObject) items.get(position), "nickname");
			// An empty nickname is shown as the guest label instead of a blank name.
			if ("".equals(userName)) {
				userName = "游客";
			}
			holder.userName.setText(userName);
			
			// create_time goes straight into new Date(long), so it is read as epoch milliseconds.
			// If it is missing, getLong throws and a reused row keeps its previous time text.
			holder.timeText.setText(AppConstants.dashDateTimeFormat.format(new Date(((JSONObject) items.get(position)).getLong("create_time"))));
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return view;
	}

	private ArrayList items;
}
