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
	private String bitmapPath, productUrl;
	final ProductDetailNew owner;

	ProductImageLoadTask(ProductDetailNew paramProductDetailNew) {
		owner = paramProductDetailNew;
	}

	Bitmap fetchBitmap(String imageUrl) {
		Bitmap localBitmap = null;
		DefaultHttpClient localDefaultHttpClient = new DefaultHttpClient();
		HttpGet localHttpGet = new HttpGet(imageUrl);
		try {
			HttpResponse localHttpResponse = localDefaultHttpClient
					.execute(localHttpGet);
			if (localHttpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				HttpEntity localHttpEntity = localHttpResponse.getEntity();
				if (localHttpEntity != null) {
					InputStream localInputStream = null;
					try {
						localInputStream = localHttpEntity.getContent();
						SkipSafeInputStream localSkipSafeInputStream = new SkipSafeInputStream(
								localInputStream);
						localBitmap = BitmapFactory
								.decodeStream(localSkipSafeInputStream);
					} finally {
						if (localInputStream != null)
							localInputStream.close();
						localHttpEntity.consumeContent();
					}
				}
			}
		} catch (IOException localIOException) {
			localHttpGet.abort();
		} catch (IllegalStateException localIllegalStateException) {
			localHttpGet.abort();
		} catch (Exception localException) {
			localHttpGet.abort();
		} finally {
			localDefaultHttpClient.getConnectionManager().shutdown();
		}
		return localBitmap;
	}

	protected Bitmap loadBitmapTask(String[] paramArrayOfString) {
		productUrl = paramArrayOfString[0];
		if (paramArrayOfString.length > 1)
			bitmapPath = paramArrayOfString[1];
		return fetchBitmap(productUrl);
	}

	protected void showBitmap(Bitmap paramBitmap) {
		if (paramBitmap != null) {
			owner.bitmaps.add(paramBitmap);
			owner.galleryAdapter.updateBitmaps(owner.bitmaps);
			JsonUtil.saveBitmap(paramBitmap, bitmapPath);
		}
	}

	@Override
	protected Object doInBackground(Object[] paramArrayOfObject) {
		return loadBitmapTask((String[]) paramArrayOfObject);
	}

	@Override
	protected void onPostExecute(Object paramObject) {
		showBitmap((Bitmap) paramObject);
	}
}
