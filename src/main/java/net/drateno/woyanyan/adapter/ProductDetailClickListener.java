/*
 * Opens the product detail screen for a recommended product, passing its id as the product_id
 * extra, then plays the slide-in transition. RecommendAdapter attaches this listener only for
 * positive ids.
 */
package net.drateno.woyanyan.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ui.ProductDetailNew;

class ProductDetailClickListener implements View.OnClickListener {
    final RecommendAdapter adapter;

    private final Context context;
    private final int productId;

    ProductDetailClickListener(RecommendAdapter adapter, Context context, int productId) {
        this.adapter = adapter;
        this.context = context;
        this.productId = productId;
    }

    @Override
    public void onClick(View v) {
        // The context is cast to Activity without a check, so it must be an Activity.
        Intent intent = new Intent(context, ProductDetailNew.class).putExtra("product_id", productId);
        ((Activity) context).startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
