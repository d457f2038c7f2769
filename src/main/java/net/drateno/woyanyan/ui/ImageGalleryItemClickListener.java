/*
 * Opens a preview of the product photos at the tapped position. The preview pages and the popup
 * are built lazily on the first tap and reused on later taps.
 */
package net.drateno.woyanyan.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;

import net.drateno.woyanyan.view.ImagePreviewPopup;

class ImageGalleryItemClickListener implements AdapterView.OnItemClickListener {
    final ProductDetail activity;

    ImageGalleryItemClickListener(ProductDetail activity) {
        this.activity = activity;
    }

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Pages are built once from the cached bitmaps, one per adapter item, so bitmaps must hold
		// at least getCount entries.
		if(activity.photoPaths.size() == 0){
			for (int i = 0; i < activity.photoAdapter.getCount(); i++) {
				ImageView image = new ImageView(activity);
				image.setImageBitmap(activity.bitmaps.get(i));
				activity.photoPaths.add(image);
			}
		}
		// The popup is created once with the page list and a SelectionHandler; later taps only
		// change its page.
		if(activity.toolbarView == null){
			activity.toolbarView = new ImagePreviewPopup(activity, activity.photoPaths, new SelectionHandler(this));
		}
		activity.toolbarView.setCurrentPage(position);
				
		activity.toolbarView.showAsDropDown(activity.photoGallery);
		
	}
}
