/*
 * On a successful reply, stores the province JSON on the activity and writes it to outputFile
 * before activity.loadProvinces parses it. A failed reply only calls showNoData.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import java.io.File;
import java.io.PrintWriter;

class DealerWriteHandler extends Handler {
	private final File outputFile;
	final DealerActivity activity;

	DealerWriteHandler(DealerActivity dealerActivity, File file) {
		activity = dealerActivity;
		outputFile = file;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);
		if(message.what == ApiClient.MSG_SUCCESS) {
			try {
				activity.provinceJson = (String)message.obj;
				// PrintWriter creates or truncates the file. Any exception while writing skips
				// loadProvinces and the replayed result, and the exception is only printed.
				PrintWriter writer = new PrintWriter(outputFile);
				writer.println(activity.provinceJson);
				writer.close();
				activity.loadProvinces();
				// A province chosen by name could not be found before this list came.
				if (!activity.searching) {
					activity.onActivityResult(0, DealerActivity.RESULT_OK, activity.getIntent());
				}
			} catch(Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.showNoData();
		}
	}
}
