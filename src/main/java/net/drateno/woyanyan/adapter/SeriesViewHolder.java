/*
 * Caches the name, company name, logo and clickable container of one series row, for reuse by
 * SeriesListAdapter.
 */
package net.drateno.woyanyan.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

class SeriesViewHolder {
    final SeriesListAdapter adapter;
    TextView name;
    TextView companyName;
    ImageView logo;
    View container;

    SeriesViewHolder(SeriesListAdapter adapter) {this.adapter = adapter;}
}
