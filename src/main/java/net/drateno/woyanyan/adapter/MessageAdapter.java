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

/**消息列表Adapter
 */
public class MessageAdapter extends BaseAdapter {
	/**消息列表adapter构造函数
	 * @param list 根据消息数组对象新建一个消息列表
	 */
	public MessageAdapter(ArrayList list) {
		setItems(list);
	}
	
	/**设置消息数组对象
	 * @param list 消息数组对象
	 */
	public void setItems(ArrayList list) {
		if (list != null) {
			this.items = list;
		} else {
			this.items = new ArrayList();
		}
	}
	
	public void updateItems(ArrayList list) {
		setItems(list);
		notifyDataSetChanged();
	}

	/**获取列表长度
	 * @return 消息列表长度
	 */
	public int getCount() {
		return items.size();
	}

	/**获取消息列表中第i个数据
	 * @param i 列表中的位置编号
	 * @return 消息列表中的第i个数据
	 */
	public Object getItem(int i) {
		return items.get(i);
	}

	/**获取消息列表中的数据的id
	 * @param position 列表中的位置
	 * @return 从0开始的ID
	 */
	public long getItemId(int position) {
		return position;
	}

	/**重写BaseAdapter函数
	 * @param position 列表中的位置
	 * @param convertView 可复用的View
	 * @param parent 上级View
	 * @return 列表项View
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		MessageHolder holder = null;
		View view = null;
		
		//如果convertView为空
		if (convertView == null) {
			//新建view
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.me_message_layout,
					null);
			holder = new MessageHolder(this);
		
			//文字与时间
			holder.commentText = (TextView) view.findViewById(R.id.tv_comment);
			holder.timeText = (TextView) view.findViewById(R.id.tv_time);
			
			view.setTag(holder);
		} else {//否则复用convertView及holder数据
			view = convertView;
			holder = (MessageHolder) view.getTag();
		}
		
		try {
			// Content falls back through JsonUtil.optString, but a missing "create_time" throws
			// and the time text is cleared.
			holder.commentText.setText(JsonUtil.optString((JSONObject) items.get(position), "content"));

			// "create_time" is read as epoch milliseconds by new Date(long); values in seconds
			// would show dates in early 1970.
			holder.timeText.setText(AppConstants.dashDateTimeFormat.format(new Date(((JSONObject) items.get(position)).getLong("create_time"))));
		} catch (JSONException e) {
			e.printStackTrace();
			holder.timeText.setText("");
		}
		
		return view;
	}
	/**
	 * 消息数组对象
	 */
	private ArrayList items;
}
