package net.drateno.woyanyan.adapter;

import android.widget.TextView;

/**<p>消息列表holder</p>
 */
class MessageHolder {
	/**構造函數
	 * @param adapter 消息列表adapter
	 */
	MessageHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}

	final MessageAdapter adapter;
	/**
	 * 评论文字
	 */
	TextView commentText;
	/**
	 * 时间文字
	 */
	TextView timeText;
}
