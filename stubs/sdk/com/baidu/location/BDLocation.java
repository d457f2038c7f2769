/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): one location
 * fix. The app reads it only through the obfuscated getters: a() latitude, b() longitude,
 * e() address, f() province, g() city.
 */
package com.baidu.location;

public class BDLocation {
	private final double latitude;
	private final double longitude;
	private final String address;
	private final String province;
	private final String city;

	BDLocation(double latitude, double longitude, String address, String province, String city) {
		this.latitude = latitude;
		this.longitude = longitude;
		this.address = address;
		this.province = province;
		this.city = city;
	}

	public double a() {
		return latitude;
	}

	public double b() {
		return longitude;
	}

	public String e() {
		return address;
	}

	public String f() {
		return province;
	}

	public String g() {
		return city;
	}
}
