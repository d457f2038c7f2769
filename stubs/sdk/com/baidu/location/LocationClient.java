/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): the location
 * device. Once started (d()), each request (b()) reports one fix on the main thread to every registered
 * listener. The fix comes from system properties, with a default in Guangzhou:
 * baidu.location.latitude, baidu.location.longitude, baidu.location.province, baidu.location.city,
 * baidu.location.address. Obfuscated members as the app writes them: c() isStarted, d() start,
 * b() requestLocation.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private LocationClientOption option = new LocationClientOption();
	private boolean started;

	public LocationClient(Context context) {
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public boolean c() {
		return started;
	}

	public void d() {
		started = true;
	}

	/** Requests one fix; returns 0 when the request is taken, 6 when the client is not started. */
	public int b() {
		if (!started) {
			return 6;
		}
		// the address parts come with a fix only when the options ask for address type "all"
		boolean withAddress = "all".equals(option.addrType);
		final BDLocation fix = new BDLocation(
				Double.parseDouble(System.getProperty("baidu.location.latitude", "23.129163")),
				Double.parseDouble(System.getProperty("baidu.location.longitude", "113.264435")),
				withAddress ? System.getProperty("baidu.location.address", "广东省广州市越秀区") : null,
				withAddress ? System.getProperty("baidu.location.province", "广东省") : null,
				withAddress ? System.getProperty("baidu.location.city", "广州市") : null);
		final List<BDLocationListener> targets = new ArrayList<BDLocationListener>(listeners);
		mainHandler.post(new Runnable() {
			public void run() {
				for (BDLocationListener listener : targets) {
					listener.a(fix);
				}
			}
		});
		return 0;
	}
}
