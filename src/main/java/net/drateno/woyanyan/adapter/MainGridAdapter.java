/*
 * Feeds the home page guide buttons, where each item is a JSONObject with a title, a subtitle,
 * their colors as strings and an image URL. getView inflates main_grid_item_2 or reuses a recycled
 * cell through MainGridHolder. It then sets both texts, parses the colors with Color.parseColor
 * and passes the image to an ImageLoader cached in AppConstants.logoDir. The Context constructor
 * argument is not stored.
 */
package net.drateno.woyanyan.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页导引按钮Adapter
 */
public class MainGridAdapter extends BaseAdapter {
	/**主页导引按钮列表Adapter的构造函数
	 * @param list 导引按钮数据源数组
	 * @param context 上下文（未使用）
	 */
	public MainGridAdapter(ArrayList list, Context context) {
		// The cache directory is set before the list is attached, so the first getView already
		// caches into it.
		imageLoader.setCacheDir(AppConstants.logoDir);
		setItems(list);
	}

	/**设置导引按钮list数据源
	 * @param list 导引按钮数据源列表
	 */
	public void setItems(ArrayList list) {
		// The list is kept by reference, and null becomes an empty list so the grid shows no
		// cells.
		if (list != null) {
			items = list;
		} else {
			items = new ArrayList();
		}
	}
	
	/**更新导引按钮列表<br>
	 * 立即更新数据源并刷新导引按钮列表
	 * @param list 新的导引按钮数据源数组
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

	/**重写实现BaseAdapter函数
	 * @param position 列表中位置编号
	 * @param convertView 可复用的view
	 * @param parent	上级view
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		MainGridHolder holder = null;
		View view = null;
		
		if (convertView == null) {
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.main_grid_item_2,
					null);
			holder = new MainGridHolder(this);
			
			holder.icon = (ImageView) view.findViewById(R.id.iv);
			holder.title = (TextView) view.findViewById(R.id.tv1);
			holder.subtitle = (TextView) view.findViewById(R.id.tv2);
			
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (MainGridHolder) view.getTag();
		}
		
		try {
			JSONObject item = (JSONObject) items.get(position);
			
			// A missing key makes getString throw, which stops the remaining steps. A reused cell
			// can then keep the previous item's colors or icon.
			holder.title.setText(item.getString("title"));
			// Color.parseColor accepts forms such as "#RRGGBB" and throws IllegalArgumentException
			// otherwise. That exception is not caught by the JSONException handler below.
			holder.title.setTextColor(Color.parseColor(item.getString("title_color")));
			holder.subtitle.setText(item.getString("sub_title"));
			holder.subtitle.setTextColor(Color.parseColor(item.getString("sub_title_color")));
			imageLoader.displayImage(item.getString("img"), holder.icon);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return view;
	}
	
	private ArrayList items;
	
	/**网络图片加载器
	 */
	private ImageLoader imageLoader = new ImageLoader();
}
