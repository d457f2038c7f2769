/*
 * Builds the share text for the current product and opens the share screen with it. The sentence
 * names the product only when productName is non-empty. The cover URL, the first saved image path
 * and a non-zero product id are added as extras when present. The id is also kept on the
 * application.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.view.View;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ZhApplication;

class ShareClickListener2 implements View.OnClickListener {
	final ProductDetailNew owner;
	ShareClickListener2(ProductDetailNew detail){
		owner = detail;
	}

	@Override
	public void onClick(View v) {
		StringBuilder builder = new StringBuilder("我用我验验软件");
		if(owner.productName!=null&&!"".equals(owner.productName)){
			builder.append("扫描了“").append(owner.productName).append("”");
		}
		builder.append("，能查到商品的质检信息，这个软件非常好用啊，点击http://m.share.example了解详情，你也可以下载http://m.share.example/download安装个试试！");
		owner.shareText = builder.toString();
		Intent intent = new Intent(owner, Share.class);
		if(owner.shareText!=null){
			intent.putExtra("share_text", owner.shareText);
		}
		if (owner.coverUrl != null) {
			intent.putExtra("share_bitmap_url", owner.coverUrl);
		}
		// The image path is passed only once at least one gallery bitmap has been added.
		if (owner.bitmaps != null && owner.bitmaps.size() > 0&&owner.firstImagePath!=null) {
			intent.putExtra("share_bitmap_path", owner.firstImagePath);
		}
		if (owner.productId != 0) {
			intent.putExtra("product_id", owner.productId);
		}
		ZhApplication.shareProductId = owner.productId;
		owner.startActivity(intent);
		owner.overridePendingTransition(R.anim.layout_up, 0);
	}

}
