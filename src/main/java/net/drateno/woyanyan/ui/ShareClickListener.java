/*
 * Builds a share message that names the product when its name is known. It then opens the Share
 * screen with the text plus any available product id, first photo URL and local image path.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

class ShareClickListener implements View.OnClickListener {
    final ProductDetail activity;

    ShareClickListener(ProductDetail activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        StringBuilder text = new StringBuilder();
        text.append("我用我验验软件");
        // A null or empty name skips the product clause and leaves a generic sentence.
        if(activity.productName != null && !"".equals(activity.productName)){
            text.append("扫描了“").append(activity.productName).append("”");
        }

        text.append("，能查到商品的质检信息，这个软件非常好用啊，点击http://m.example了解详情，你也可以下载http://m.example/download安装个试试！");
        // shareText is rebuilt on every click, so it is never null at the
        // check below.
        activity.shareText = text.toString();
        Intent intent = new Intent(activity, Share.class);
        if (activity.shareText != null){
            intent.putExtra("share_text", activity.shareText);
        }
        if (activity.firstPhotoUrl != null){
            intent.putExtra("share_bitmap_url", activity.firstPhotoUrl);
        }
        // The local image path is sent only when bitmaps were loaded and a path exists.
        if (activity.bitmaps != null && activity.bitmaps.size() > 0){
            if (activity.firstImagePath != null){
                intent.putExtra("share_bitmap_path", activity.firstImagePath);
            }
        }
        // An id of 0 is not sent as an extra, but shareProductId is still set below.
        if (activity.productId != 0){
            intent.putExtra("product_id", activity.productId);
        }
        // Static field that other code can read after the share starts; it is set even when the id
        // is 0.
        ZhApplication.shareProductId = activity.productId;
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.layout_up, 0);
    }
}
