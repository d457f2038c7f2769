/*
 * Handles taps on ProductDetailNew's gallery. For a single product it previews the tapped picture
 * in a popup built once and reused; otherwise it reads "id" from the photos JSON array at the
 * tapped position and opens that product's ProductDetail screen.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ImagePreviewPopup;

import org.json.JSONException;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final ProductDetailNew detailNew;
	
	ItemClickListener(ProductDetailNew detail) {
		this.detailNew = detail;
	}
	
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if ( detailNew.isSingleProduct ) {
		// Preview views are built once, one per adapter item, from the bitmap at the same index,
		// so bitmaps must hold at least getCount() entries by the first tap.
		if ( detailNew.imageViews.size() == 0 ) {
			for (int i = 0; i < detailNew.galleryAdapter.getCount(); i++) {
				ImageView v = new ImageView(detailNew);
				v.setImageBitmap((Bitmap) detailNew.bitmaps.get(i));
				detailNew.imageViews.add(v);
			}
		}
		// NOTE 图片预览弹层
        if ( detailNew.previewPopup == null ) {
	        detailNew.previewPopup = new ImagePreviewPopup(detailNew, detailNew.imageViews, new GalleryHandler(this));
        }
        detailNew.previewPopup.setCurrentPage(position);
        detailNew.previewPopup.showAsDropDown(detailNew.gallery);
		} else {
			try {
				int productId = detailNew.photos.getJSONObject(position).getInt("id");
				detailNew.startActivity(new Intent(detailNew, ProductDetail.class).putExtra("product_id", productId));
		        detailNew.overridePendingTransition(R.anim.right_in, R.anim.left_out);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
	}
}
