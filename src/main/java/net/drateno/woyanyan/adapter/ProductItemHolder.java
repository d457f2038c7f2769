/*
 * Holds the image, title, subtitle and container views of one product row, tied to the
 * CollectionAdapter that created it.
 */
package net.drateno.woyanyan.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ProductItemHolder {
    final CollectionAdapter adapter;

    ImageView image;
    TextView title;
    TextView subtitle;
    LinearLayout container;

    ProductItemHolder(CollectionAdapter adapter) {this.adapter = adapter;}
}
