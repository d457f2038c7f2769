/*
 * Shows short messages as centered toasts built from a custom layout, taking either a string
 * resource or a plain string. showResToast looks up the text and hands it to showTextToast.
 */
package net.drateno.woyanyan.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import net.drateno.woyanyan.R;

public class ToastUtils {

	public static void showResToast(Context context, int resId, int duration) {
		String text = (String) context.getResources().getText(resId);
		if (text != null)
			showTextToast(context, text, duration);
	}

	/**
	 * Shows a centered toast using the custom my_toast layout; duration is passed straight to
	 * Toast.setDuration.
	 */
	public static void showTextToast(Context context, String text, int duration) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View v = inflater.inflate(R.layout.my_toast, null);
		TextView tv = (TextView) v.findViewById(R.id.tv);
		tv.setText(text);
		// A fresh Toast is built on every call. Creating and showing one needs a thread with a
		// Looper, normally the main thread.
		Toast toast = new Toast(context);
		toast.setDuration(duration);
		toast.setGravity(Gravity.CENTER, 0, 0);
		toast.setView(v);
		toast.show();
	}
}
