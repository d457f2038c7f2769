/*
 * Caches the photo, tracking text, company and time views of one history row, so
 * CodeHistoryAdapter can rebind recycled rows without searching the layout again.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class CodeHistoryViewHolder {

    final CodeHistoryAdapter adapter;

    ImageView photo;
    TextView data;
    TextView company;
    TextView time;

    CodeHistoryViewHolder(CodeHistoryAdapter adapter) {this.adapter = adapter;}
}
