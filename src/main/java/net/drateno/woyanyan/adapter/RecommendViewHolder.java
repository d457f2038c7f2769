/*
 * Caches the icon, name, price, buy button and container views of one recommendation row, so
 * RecommendAdapter can rebind recycled rows.
 */
package net.drateno.woyanyan.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RecommendViewHolder {

    final RecommendAdapter adapter;
    ImageView icon;
    TextView name;
    TextView price;
    Button buyButton;
    LinearLayout container;

    RecommendViewHolder(RecommendAdapter adapter) {this.adapter = adapter;}
}
