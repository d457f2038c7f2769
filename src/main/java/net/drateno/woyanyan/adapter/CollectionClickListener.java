/*
 * Opens the product detail screen for a collected product, passing its id and a flag that marks
 * the collection as the source. It starts the screen for a result with request code 0, so the
 * calling activity is called back when it returns.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ui.ProductDetailNew;

class CollectionClickListener implements View.OnClickListener {

    final CollectionAdapter adapter;

    private final Context context;
    private final int productId;

    CollectionClickListener(CollectionAdapter adapter, Context context, int productId) {
        this.adapter = adapter;
        this.context = context;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // With a context that is not an Activity, the tap does nothing, since starting for a
        // result and the transition both need an Activity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(new Intent(context, ProductDetailNew.class).putExtra("product_id", productId).putExtra("from_collection", true), 0);
            ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
        }
    }

}
