/*
 * Click handler that dismisses the updater's dialog and then starts the download through it.
 */
package net.drateno.woyanyan.image;

import android.view.View;

class CancelDismissListener implements View.OnClickListener {

	final UpdateDialog updater;

	CancelDismissListener(UpdateDialog updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(View v) {
		updater.dialog.dismiss();
		updater.startDownload();
	}
}
