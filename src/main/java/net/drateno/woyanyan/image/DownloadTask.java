/*
 * Downloads apkUrl into apkPath, creating saveDir if needed, and reports through the updater's
 * handler. Message 0 comes before reading, 1 after each read with progress updated, 2 when the
 * stream ends without a cancel, and 3 when an error occurs without a cancel; on an error the
 * partial file is also deleted. The cancelled flag stops the loop after the current chunk has been
 * written.
 */
package net.drateno.woyanyan.image;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

class DownloadTask implements Runnable {

	final UpdateDialog updater;

	DownloadTask(UpdateDialog updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		try {
			URL url = new URL(updater.apkUrl);

			HttpURLConnection conn = (HttpURLConnection) url
					.openConnection();
			conn.connect();

			int length = conn.getContentLength();

			InputStream is = conn.getInputStream();
			File dir = new File(UpdateDialog.saveDir);

			if (!dir.exists())
				dir.mkdirs();

			File apkFile = new File(UpdateDialog.apkPath);

			FileOutputStream fos = new FileOutputStream(apkFile);

			byte[] buffer = new byte[1024];

			int readedLength = 0;
			int count = 0;

			updater.handler.sendEmptyMessage(0);
			updater.fileLength = length;
			while (true) {
				readedLength = is.read(buffer);
				count += readedLength;
				// Progress is a percent of the content length, so 512 of 2048 bytes gives 25. An
				// unknown length, reported as -1, keeps progress at 0.
				updater.progress = length > 0 ? (int) (((float) count / length) * 100) : 0;
				updater.handler.sendEmptyMessage(1);

				// read returns -1 at the end of the stream, and message 2 is sent only when the
				// loop ends this way rather than by a cancel.
				if (readedLength <= 0) {
					if (!updater.cancelled)
						updater.handler.sendEmptyMessage(2);
					break;
				}

				fos.write(buffer, 0, readedLength);

				if (updater.cancelled)
					break;
			}
			fos.close();
			is.close();
		} catch (MalformedURLException e) {
			// A malformed URL fails before any file is opened, so nothing is deleted and no
			// message is sent.
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
			new File(UpdateDialog.apkPath).delete();
			if (!updater.cancelled)
				updater.handler.sendEmptyMessage(3);
		}
	}
}
