/*
 * Stand-in for an obfuscated analytics SDK (com.a.a, not served by any registry), with its members as
 * the app writes them: a(Context) = session pause, b(Context) = session resume, c(Context) = fetch the
 * online settings at start, a(boolean) = the SDK's debug switch. Plain stand-in: it accepts the calls
 * and sends nothing anywhere.
 */
package com.a.a;

import android.content.Context;

public class a_2 {

	public static void a(Context context) {
	}

	public static void b(Context context) {
	}

	public static void c(Context context) {
	}

	public static void a(boolean debug) {
	}
}
