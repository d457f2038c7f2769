/*
 * Passed to the image preview popup; a message with what 17 selects the gallery item at arg1 on
 * ProductDetailNew with animation, and every message then goes on to the base handler.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class GalleryHandler extends Handler {
	final ItemClickListener parent;
	
	GalleryHandler(ItemClickListener parent) {
		super();
		this.parent = parent;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 17 )
			parent.detailNew.gallery.setSelection(msg.arg1, true);
		super.handleMessage(msg);
	}

}
