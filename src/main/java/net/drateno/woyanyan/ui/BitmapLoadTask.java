/*
 * Downloads one image over HTTP on an AsyncTask worker thread and, back on the UI thread, appends
 * it to the ProductDetail screen's bitmap list, refreshes the photo adapter with that list and
 * passes it to JsonUtil.saveBitmap. The first execute argument is the URL and an optional second
 * one is the cache key, kept in a field until onPostExecute. A null result leaves the screen and
 * cache untouched.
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

class BitmapLoadTask extends AsyncTask<String, Integer, Bitmap> {
	private String url;
	private String cacheKey;
	final ProductDetail detail;
	
	BitmapLoadTask(ProductDetail detail) {
		super();
		this.detail = detail;
	}
	
	/**
	 * Returns null on a non-200 status, a missing entity or any exception; on an exception the
	 * request is also aborted.
	 */
	Bitmap downloadBitmap(String imageUrl) {
		Bitmap bitmap = null;
		DefaultHttpClient client = new DefaultHttpClient();
		HttpGet request = new HttpGet(imageUrl);
		try {
			HttpResponse response = client.execute(request);
			int statusCode = response.getStatusLine().getStatusCode();
			if ( statusCode != HttpStatus.SC_OK )
				return bitmap;
			HttpEntity entity = response.getEntity();
			if ( null != entity ) {
				InputStream input = null;
				try {
					input = entity.getContent();
					// FullSkipInputStream makes skip() keep going until the requested count is
					// skipped or the stream ends; the finally block still closes the stream and
					// consumes the entity before the bitmap is returned.
					return BitmapFactory.decodeStream(new FullSkipInputStream(input));
				} finally {
					if ( null != input )
						input.close();
					entity.consumeContent();
				}
			}
		} catch (IOException | IllegalStateException e) {
			request.abort();
		} catch (Exception e) {
			request.abort();
		}

		return bitmap;
	}
	
	protected Bitmap loadBitmap(String... params) {
		url = params[0];
		if ( params.length > 1 )
			cacheKey = params[1];
		return downloadBitmap(url);
	}
	
	protected void saveBitmap(Bitmap bitmap) {
		if ( null != bitmap ) {
			detail.bitmaps.add(bitmap);
			detail.photoAdapter.updateBitmaps(detail.bitmaps);
			JsonUtil.saveBitmap(bitmap, cacheKey);
		}
	}
	
	@Override
	protected Bitmap doInBackground(String... params) {
		return loadBitmap(params);
	}
	
	@Override
	protected void onPostExecute(Bitmap result) {
		saveBitmap(result);
	}
	

}
