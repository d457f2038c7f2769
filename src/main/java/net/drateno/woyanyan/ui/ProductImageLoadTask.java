/*
 * Downloads one product image off the main thread and adds it to the detail screen's gallery.
 * doInBackground takes the URL and an optional save path, and fetchBitmap performs a blocking GET.
 * onPostExecute adds a decoded bitmap to the owner's list, refreshes the adapter and saves the
 * bitmap to the path.
 */
package net.drateno.woyanyan.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.InputStream;

import net.drateno.woyanyan.util.JsonUtil;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

class ProductImageLoadTask extends AsyncTask {
	private String bitmapPath, imageUrl;
	final ProductDetailNew owner;

	ProductImageLoadTask(ProductDetailNew detail) {
		owner = detail;
	}

	/**
	 * Returns null for a non-200 status, an empty entity or any thrown exception; the client is
	 * shut down in every case.
	 */
	Bitmap fetchBitmap(String imageUrl) {
		Bitmap bitmap = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(imageUrl);
		try {
			HttpResponse response = client
					.execute(request);
			if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream input = null;
					try {
						input = entity.getContent();
						// Decoding reads through SkipSafeInputStream rather than the raw entity
						// stream.
						bitmap = BitmapFactory
								.decodeStream(new SkipSafeInputStream(input));
					} finally {
						// Closing the stream and consuming the entity both run even when decoding
						// throws, which releases the connection.
						if (input != null)
							input.close();
						entity.consumeContent();
					}
				}
			}
		} catch (IOException e) {
			request.abort();
		} catch (IllegalStateException e) {
			request.abort();
		} catch (Exception e) {
			request.abort();
		} finally {
			client.getConnectionManager().shutdown();
		}
		return bitmap;
	}

	protected Bitmap loadBitmapTask(String[] params) {
		imageUrl = params[0];
		// The save path is optional; without it bitmapPath stays null on this task.
		if (params.length > 1)
			bitmapPath = params[1];
		return fetchBitmap(imageUrl);
	}

	protected void showBitmap(Bitmap bitmap) {
		if (bitmap != null) {
			owner.bitmaps.add(bitmap);
			owner.galleryAdapter.updateBitmaps(owner.bitmaps);
			JsonUtil.saveBitmap(bitmap, bitmapPath);
		}
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadBitmapTask((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		showBitmap((Bitmap) result);
	}
}
