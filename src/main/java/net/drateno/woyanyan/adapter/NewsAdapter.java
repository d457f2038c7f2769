/*
 * Backs the news list, where each item is a JSONObject whose "img_small", "title", "summary",
 * "source" and "time" fill a row built from news_detail_list_item. Rows are reused through a
 * NewsHolder kept as the view's default tag. The thumbnail is loaded by an ImageLoader cached in
 * AppConstants.logoDir. The article's "id" is stored under a second, keyed tag. updateItems
 * replaces the list and refreshes the view.
 */
package net.drateno.woyanyan.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.util.ImageLoader;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>资讯列表Adapter</p>
 */
public class NewsAdapter extends BaseAdapter {

	/**资讯列表Adapter的构造函数<br>
	 * 为imageLoader设置缓存目录地址
	 * @param list 资讯数组数据
	 */
	public NewsAdapter(ArrayList list) {
		// The cache directory is set before the list is attached, so every thumbnail request uses
		// it.
		imageLoader.setCacheDir(AppConstants.logoDir);
		
		setItems(list);
	}

	/**设置列表数据源
	 * @param list ArrayList数据源
	 */
	public void setItems(ArrayList list) {
		// The list is kept by reference, and null becomes an empty list so getCount returns 0.
		if (list != null) {
			items = list;
		} else {
			items = new ArrayList();
		}
	}
	
	/**
	 * 更新列表，更新数据源并刷新资讯列表
	 * @param list 更新数组对象
	 */
	public void updateItems(ArrayList list) {
		setItems(list);
		notifyDataSetChanged();
	}

	/**
	 * 返回列表长度
	 * @return 资讯列表长度
	 */
	public int getCount() {
		return items.size();
	}

	/**获取资讯列表中第i个位置的对象
	 * @param i 列表中的第i个位置
	 * @return 资讯列表中第i位的对象
	 */
	public Object getItem(int i) {
		return items.get(i);
	}

	/**获得资讯列表中第i个数据的id
	 * @param position 列表中的位置编号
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
		NewsHolder holder = null;
		View view = null;
		
		//如果convertView为空
		if (convertView == null) {
			//新建view
			view = LayoutInflater.from(parent.getContext()).inflate(R.layout.news_detail_list_item,
					null);
			holder = new NewsHolder(this);
			
			holder.image = (ImageView) view.findViewById(R.id.iv_photo);
			holder.container = (LinearLayout) view.findViewById(R.id.rl);
			holder.title = (TextView) view.findViewById(R.id.tv_title);
			holder.summary = (TextView) view.findViewById(R.id.tv_summary);
			holder.sourceTime = (TextView) view.findViewById(R.id.tv_source_time);
			
			// The holder goes into the default tag and the article id later goes into the keyed
			// tag R.id.yes, so neither overwrites the other.
			view.setTag(holder);
		} else {//否则复用convertView及holder数据
			view = convertView;
			holder = (NewsHolder) view.getTag();
		}
		
		try {
			JSONObject news = (JSONObject) items.get(position);
			
			// getString and getLong require these keys; only "source" goes through
			// JsonUtil.optString. A failure stops before any view is updated, so a recycled row
			// keeps the previous article's content and id tag.
			String image = news.getString("img_small");
			String source = JsonUtil.optString(news, "source");
			long time = news.getLong("time");
			String title = news.getString("title");
			String summary = news.getString("summary");
			// Source and formatted time share one line, separated by four spaces: the source text,
			// then "    ", then JsonUtil.formatTime(time).
			StringBuilder sourceTime = new StringBuilder(String.valueOf(source)).append("    ").append(JsonUtil.formatTime(time));
			
			imageLoader.displayImage(image, holder.image);
			
			holder.title.setText(title);
			holder.summary.setText(summary);
			holder.sourceTime.setText(sourceTime.toString());
			// The popup list reads the chosen article's id back from this tag.
			view.setTag(R.id.yes, news.getInt("id"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return view;
	}
	
	/**
	 * 列表数据源
	 */
	private ArrayList items;
	
	/**
	 * 网络图片读取器
	 */
	private ImageLoader imageLoader = new ImageLoader();
}
