/*
 * Stand-in for the Baidu location SDK (com.baidu.location, not served by any registry): the listener
 * that LocationClient reports fixes to. The app writes the callbacks only in their obfuscated form:
 * a(BDLocation) = a location fix, b(BDLocation) = a point-of-interest result.
 */
package com.baidu.location;

public interface BDLocationListener {

	void a(BDLocation location);

	void b(BDLocation location);
}
