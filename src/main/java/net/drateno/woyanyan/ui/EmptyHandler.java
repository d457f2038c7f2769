/*
 * A Handler with no overrides: runnables posted to it run on its looper, and plain messages are
 * ignored.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;

class EmptyHandler extends Handler
{
}
