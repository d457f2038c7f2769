/*
 * Handler tied to a NetWorkHintRetryListener; it overrides no message handling, so messages get
 * Handler's default behavior.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;

class NetworkCheckHandler extends Handler {
    final NetWorkHintRetryListener listener;

    NetworkCheckHandler(NetWorkHintRetryListener listener) {
        this.listener = listener;
    }
}
