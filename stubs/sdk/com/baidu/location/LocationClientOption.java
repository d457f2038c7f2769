/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): the request
 * options, written by the app only in obfuscated form: c(String) product name, a(String) coordinate
 * type, a(int) scan span (0 = one fix per request), b(String) address type, b(int) priority.
 */
package com.baidu.location;

public class LocationClientOption {
	/** The only option the stand-in's fix depends on; the others change nothing here. */
	String addrType;

	public void c(String prodName) {
	}

	public void a(String coorType) {
	}

	public void a(int scanSpan) {
	}

	public void b(String addrType) {
		this.addrType = addrType;
	}

	public void b(int priority) {
	}
}
