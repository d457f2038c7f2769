/*
 * Caches the photo, name, company, time and result badge views of one scan row, for reuse by
 * ScanListAdapter.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ScanViewHolder {
    final ScanListAdapter adapter;
    ImageView photo;
    TextView productName;
    TextView companyName;
    TextView validTime;
    ImageView resultIcon;

    ScanViewHolder(ScanListAdapter adapter) {this.adapter = adapter;}
}
