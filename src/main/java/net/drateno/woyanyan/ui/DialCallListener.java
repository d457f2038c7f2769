/*
 * Calls the mobile number stored in extra of the contact at index. Half a second later it
 * dismisses the dial popup by posting to activity.handler.
 */
package net.drateno.woyanyan.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import net.drateno.woyanyan.c.ProductInfo;

class DialCallListener implements View.OnClickListener {
	final DealerDialListener parent;
	private final ProductInfo dealer;
	private final int index;

	DialCallListener(DealerDialListener dialListener, ProductInfo info, int position) {
		parent = dialListener;
		dealer = info;
		index = position;
	}

	@Override
	public void onClick(View view) {
		// ACTION_CALL dials with no confirmation screen and needs the CALL_PHONE permission. The
		// number is appended to "tel:" as given.
		Intent intent = new Intent(Intent.ACTION_CALL);
		intent.setData(Uri.parse("tel:" + dealer.contactList.get(index).extra));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		parent.activity.startActivity(intent);
		parent.activity.handler.postDelayed(new DismissDialRunnable(this), 500L);
	}
}
