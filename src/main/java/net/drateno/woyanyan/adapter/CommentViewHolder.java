/*
 * Holds the comment text, product link, time and clickable container of one comment row, for reuse
 * by CommentAdapter2.
 */
package net.drateno.woyanyan.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class CommentViewHolder {
    final CommentAdapter2 adapter;

    TextView content;
    TextView product;
    TextView time;
    LinearLayout container;

    CommentViewHolder(CommentAdapter2 adapter) {this.adapter = adapter;}
}
