/*
 * Sets the owner's developer tap counter back to zero whenever it runs.
 */
package net.drateno.woyanyan.ui;

/**
 * 重置计数
 */
class MoreResetFlagTask implements Runnable {
    final More owner;

    MoreResetFlagTask(More more) {
        this.owner = more;
    }

    @Override
    public void run() {
        owner.devTapCount = 0;
    }
}
