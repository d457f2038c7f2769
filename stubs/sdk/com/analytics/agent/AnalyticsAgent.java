/*
 * Stand-in for an analytics SDK (com.analytics.agent, not served by any registry): session tracking
 * that the app reports each screen's pause and resume to. Plain stand-in: it accepts the calls and
 * sends nothing anywhere.
 */
package com.analytics.agent;

import android.content.Context;

public class AnalyticsAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
