/*
 * Opens the product detail screen for a series item, reading the item's id field when the row is
 * tapped and passing it as the product_id extra.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ui.ProductDetailNew;

import org.json.JSONException;
import org.json.JSONObject;

class SeriesItemClickListener implements View.OnClickListener {
    final SeriesListAdapter adapter;

    private final JSONObject item;
    private final Context context;

    SeriesItemClickListener(SeriesListAdapter adapter, JSONObject item, Context context) {
        this.adapter = adapter;
        this.item = item;
        this.context = context;
    }

    @Override
    public void onClick(View view) {
        try {
            // The key here is id, not product_id as in comment items. A missing id is logged, and
            // nothing opens.
            int productId = item.getInt("id");
            Intent intent = new Intent(context, ProductDetailNew.class).putExtra("product_id", productId);
            context.startActivity(intent);
            // Only an Activity context gets the slide transition. Other contexts still start the
            // screen.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
