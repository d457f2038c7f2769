/*
 * Offers an update and, if accepted, downloads and installs it. show builds the prompt dialog, and
 * its buttons go to listeners for update and skip. startDownload replaces that dialog with a
 * progress dialog and starts DownloadTask on its own thread. That thread reports back only through
 * handler, with what codes 0 to 3, and DownloadHandler updates the views on the handler's thread.
 * The fields dialog, progress and cancelled are shared between the download thread and the UI, and
 * dialog always refers to whichever dialog was shown last.
 */
package net.drateno.woyanyan.image;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.R;
import net.drateno.woyanyan.view.ToastUtils;

/**
 * 版本更新提示：更新（下载并安装）或跳过此版本
 */
public class UpdateDialog {
	/**
	 * apkPath appends the file name directly to saveDir, so saveDir must end with a path separator
	 * or the file lands beside the directory instead of in it.
	 */
	static String saveDir = AppConstants.downloadDir;
	static String apkPath = saveDir + "woyanyan.apk";

	Context context;
	Dialog dialog;
	/**
	 * Cleared at the start of every download.
	 */
	boolean cancelled = false;
	String apkUrl;
	int versionCode;
	int fileLength;
	/**
	 * A percentage: the progress bar's maximum is set to 100, so this value is shown as it is,
	 * followed by "%".
	 */
	int progress;
	Handler handler;
	private String message;
	private ProgressBar progressBar;
	private TextView progressText;

	/**
	 * parent为提示所属页面的视图
	 */
	public UpdateDialog(Context context, View parent, String message) {
		this.context = context;
		this.message = message;
		// DownloadHandler uses Handler's no-argument constructor, so it binds to the looper of the
		// thread that builds this object; construct it on the UI thread so that messages from the
		// download thread touch views there.
		this.handler = new DownloadHandler(this);
	}

	/**
	 * 显示更新提示
	 */
	public void show(String apkUrl, int versionCode) {
		this.apkUrl = apkUrl;
		this.versionCode = versionCode;
		dialog = new Dialog(context, R.style.UpdateDialog);
		dialog.setContentView(R.layout.update_dialog);
		((TextView) dialog.findViewById(R.id.tv_update_message)).setText(message);
		dialog.findViewById(R.id.btn_update).setOnClickListener(new CancelDismissListener(this));
		dialog.findViewById(R.id.btn_skip).setOnClickListener(new SkipVersionListener(this));
		dialog.show();
	}

	/**
	 * 显示下载进度并开始下载
	 */
	void startDownload() {
		cancelled = false;
		// Replacing dialog here means a later dismiss from the handler closes the progress dialog,
		// not the prompt.
		dialog = new Dialog(context, R.style.UpdateDialog);
		dialog.setContentView(R.layout.update_progress);
		// The back key cannot close the progress dialog; only the cancel button or a finished or
		// failed download ends it.
		dialog.setCancelable(false);
		progressBar = (ProgressBar) dialog.findViewById(R.id.pb_update);
		progressText = (TextView) dialog.findViewById(R.id.tv_update_progress);
		dialog.findViewById(R.id.btn_cancel_download).setOnClickListener(new CancelDownloadListener(this));
		dialog.show();
		new Thread(new DownloadTask(this)).start();
	}

	private void installApk() {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is needed because context may be a non-Activity Context, and starting an
		// activity from one requires this flag.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/** 0开始，1进度，2下载完成，3下载失败 */
	static class DownloadHandler extends Handler {
		final UpdateDialog updater;

		DownloadHandler(UpdateDialog updater) {
			this.updater = updater;
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				updater.progressBar.setMax(100);
				break;
			case 1:
				updater.progressBar.setProgress(updater.progress);
				updater.progressText.setText(updater.progress + "%");
				break;
			case 2:
				// The progress dialog is closed first and then the installer is launched for the
				// file at apkPath.
				updater.dialog.dismiss();
				updater.installApk();
				break;
			case 3:
				updater.dialog.dismiss();
				ToastUtils.showTextToast(updater.context, "下载失败", Toast.LENGTH_SHORT);
				break;
			default:
				break;
			}
		}
	}
}
