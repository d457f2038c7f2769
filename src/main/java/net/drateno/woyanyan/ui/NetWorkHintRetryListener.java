/*
 * On a tap, posts a NetworkSettingsRunnable to a new NetworkCheckHandler with a 200 ms delay. Both
 * objects get this listener as their owner.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

/**
 * 点击后延迟 200ms 执行后续任务
 */
class NetWorkHintRetryListener implements View.OnClickListener {
    final NetWorkHint owner;

    NetWorkHintRetryListener(NetWorkHint netWorkHint) {
        this.owner = netWorkHint;
    }

    @Override
    public void onClick(View v) {
        new NetworkCheckHandler(this).postDelayed(new NetworkSettingsRunnable(this), 200);
    }
}
