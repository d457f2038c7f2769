/*
 * Caches the three text views of one comment row so getView need not look them up again.
 */
package net.drateno.woyanyan.adapter;

import android.widget.TextView;

class CommentHolder {
	CommentHolder(CommentAdapter adapter) {
		this.adapter = adapter;
	}

	final CommentAdapter adapter;

	TextView commentText;
	TextView userName;
	TextView timeText;
}
