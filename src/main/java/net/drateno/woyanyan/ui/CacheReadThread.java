/*
 * Works out the formatted size of the given file off the UI thread. It passes the text to the
 * owner's handler as message what 0, the code MoreCacheHandler uses to label the clear-cache
 * button.
 */
package net.drateno.woyanyan.ui;

import android.os.Message;

import java.io.File;

import net.drateno.woyanyan.util.AppUtils;

/**
 * 缓存读取子线程 - 在后台计算缓存大小
 */
class CacheReadThread extends Thread {
    final More owner;
    private final File file;

    CacheReadThread(More more, File appFile) {
        this.owner = more;
        this.file = appFile;
    }

    @Override
    public void run() {
        String totalCache = AppUtils.getFormattedSize(file);
        // An empty size string sends nothing, so the button keeps its current label.
        if (!"".equals(totalCache)) {
            Message message = owner.handler.obtainMessage(0);
            message.obj = totalCache;
            owner.handler.sendMessage(message);
        }
    }
}
