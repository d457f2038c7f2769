/*
 * Stand-in for an analytics SDK (com.stats.agent, not served by any registry): session tracking that
 * the home screen reports its pause and resume to. Plain stand-in: it accepts the calls and sends
 * nothing anywhere.
 */
package com.stats.agent;

import android.content.Context;

public class StatsAgent {

	public static void onPause(Context context) {
	}

	public static void onResume(Context context) {
	}
}
