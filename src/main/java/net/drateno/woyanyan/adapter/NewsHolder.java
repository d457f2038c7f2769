/*
 * Holds the views of one news row (the container layout, thumbnail, title, summary and combined
 * source-and-time line) for reuse through the row view's tag.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**资讯列表holder
 * 放置图片，主标题，摘要和来源时间
 */
class NewsHolder {
	/**資訊列表holder的構造函數*/
	NewsHolder(NewsAdapter adapter) {
		this.adapter = adapter;
	}
	/**資訊列表adapter
	 */
	final NewsAdapter adapter;
	
	LinearLayout container;
	
	/**資訊图标iv_photo
	 */
	ImageView image;
	/**
	 * 資訊主標题tv_title
	 */
	TextView title;
	/**
	 * 資訊摘要tv_summary
	 */
	TextView summary;
	/**
	 * 資訊来源+發布时间tv_source_time
	 */
	TextView sourceTime;
}
