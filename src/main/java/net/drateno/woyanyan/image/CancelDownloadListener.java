/*
 * Click handler that dismisses the dialog and sets the cancelled flag, which the download loop
 * checks.
 */
package net.drateno.woyanyan.image;

import android.view.View;

class CancelDownloadListener implements View.OnClickListener {

	final UpdateDialog updater;

	CancelDownloadListener(UpdateDialog updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(View v) {
		updater.dialog.dismiss();
		updater.cancelled = true;
	}
}
