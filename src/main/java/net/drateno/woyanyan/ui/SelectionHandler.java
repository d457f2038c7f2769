/*
 * A message with what 17 selects the photoGallery item at arg1 on the owner's activity with
 * animation; every message then goes on to the base handler.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

class SelectionHandler extends Handler {
	final ImageGalleryItemClickListener owner;
	
	SelectionHandler(ImageGalleryItemClickListener owner) {
		super();
		this.owner = owner;
	}
	
	@Override
	public void handleMessage(Message msg) {
		if ( msg.what == 17 )
			owner.activity.photoGallery.setSelection(msg.arg1, true);
		super.handleMessage(msg);
	}

}
