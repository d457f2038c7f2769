/*
 * Saves the updater's versionCode under "version" in the private "setting" preferences and then
 * dismisses the dialog; commit writes the change synchronously before the dismiss.
 */
package net.drateno.woyanyan.image;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.view.View;

class SkipVersionListener implements View.OnClickListener {

	final UpdateDialog updater;

	SkipVersionListener(UpdateDialog updater) {
		this.updater = updater;
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sharedPreferences = updater.context
				.getSharedPreferences("setting", Context.MODE_PRIVATE);
		Editor editor = sharedPreferences.edit();
		editor.putInt("version", updater.versionCode);
		editor.commit();
		updater.dialog.dismiss();
	}
}
