/*
 * Opens the product detail screen for a tapped product view.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

/**
 * 产品点击 - 打开商品详情
 */
class ShippingProductClickListener implements View.OnClickListener {
    final MerchantShippingItem owner;

    ShippingProductClickListener(MerchantShippingItem merchantShippingItem) {
        this.owner = merchantShippingItem;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer: a null tag fails on unboxing and another type fails the
        // cast.
        int productId = (Integer) v.getTag();
        owner.startActivity(new Intent(owner, ProductDetailNew.class).putExtra("product_id", productId));
        owner.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
