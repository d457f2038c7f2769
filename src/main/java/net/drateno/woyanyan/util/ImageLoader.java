package net.drateno.woyanyan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

import net.drateno.woyanyan.AppConstants;

/**
 * 异步加载网络图片：下载到缓存目录（文件名取URL最后一段），再显示到ImageView
 */
public class ImageLoader {
	private String cacheDir = AppConstants.appDir + "cache/";
	private final Handler handler = new Handler(Looper.getMainLooper());
	/** 每个ImageView最后请求的url，复用的行只显示最后请求的图片 */
	private static final Map<ImageView, String> requests = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());

	public void setCacheDir(String dir) {
		this.cacheDir = dir;
	}

	/**
	 * 显示url的图片；url为空时不加载
	 */
	public void displayImage(final String url, final ImageView imageView) {
		if (imageView == null) {
			return;
		}
		requests.put(imageView, url == null ? "" : url);
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				final Bitmap bitmap = load(url);
				if (bitmap == null) {
					return;
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						if (url.equals(requests.get(imageView))) {
							imageView.setImageBitmap(bitmap);
						}
					}
				});
			}
		}).start();
	}

	private Bitmap load(String url) {
		String name = url.substring(url.lastIndexOf('/') + 1);
		File file = new File(cacheDir, name.length() == 0 ? String.valueOf(url.hashCode()) : name);
		if (file.isFile()) {
			Bitmap cached = BitmapFactory.decodeFile(file.getPath());
			if (cached != null) {
				return cached;
			}
		}
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				conn.disconnect();
				return null;
			}
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			ApiClient.copy(conn.getInputStream(), out);
			out.close();
			conn.disconnect();
			return BitmapFactory.decodeFile(file.getPath());
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
