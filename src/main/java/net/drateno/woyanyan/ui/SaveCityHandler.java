/*
 * When the province request succeeds, stores the JSON on CityChooseActivity and writes it to the
 * given file. It then sets up the chooser: parse cities, build the tree, init views, create the
 * dialog, bind listeners. Any other message shows no data.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import java.io.File;
import java.io.PrintWriter;

class SaveCityHandler extends Handler {
	final CityChooseActivity activity;
	private final File file;

	SaveCityHandler(CityChooseActivity cityChooseActivity, File file) {
		this.activity = cityChooseActivity;
		this.file = file;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (msg.what == ApiClient.MSG_SUCCESS) {
			try {
				activity.provinceJson = ((String) msg.obj);
				// If writing the file throws, every setup step below is skipped and only a stack
				// trace is printed.
				PrintWriter printWriter = new PrintWriter(this.file);
				printWriter.println(activity.provinceJson);
				printWriter.close();
				activity.parseCities();
				activity.buildProvinceTree();
				activity.initViews();
				activity.createProgressDialog();
				activity.bindClickListeners();
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			activity.showNoData();
		}
	}
}
