/*
 * Opens the Web screen for a tapped banner view. The url extra comes from the view's default tag,
 * and the com extra from the tag keyed by R.string.app_name.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;

/**
 * 点击监听 - 用于打开 WebView 页面
 */
class WebLinkClickListener implements View.OnClickListener {
    final MerchantShippingBannerHandler owner;

    WebLinkClickListener(MerchantShippingBannerHandler bannerHandler) {
        this.owner = bannerHandler;
    }

    @Override
    public void onClick(View v) {
        // Both tags are cast to String, so either may be null but must not hold another type.
        owner.shipping.startActivity(
                new Intent(owner.shipping, Web.class)
                        .putExtra("url", (String) v.getTag())
                        .putExtra("com", (String) v.getTag(net.drateno.woyanyan.R.string.app_name))
        );
        owner.shipping.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }
}
