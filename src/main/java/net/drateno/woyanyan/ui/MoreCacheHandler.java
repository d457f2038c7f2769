/*
 * Applies cache results on the thread whose looper was current when it was built, since the
 * no-argument Handler constructor binds to it. Message 0 puts a size into the clear-cache label.
 * Message 1 shows loading. Message 2 hides loading, resets the label and confirms with a toast.
 * Any other code is ignored.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.view.ToastUtils;

/**
 * 缓存操作结果处理
 */
class MoreCacheHandler extends Handler {
    final More owner;

    MoreCacheHandler(More more) {
        super();
        this.owner = more;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.clearButton.setText("清除缓存 ( " + msg.obj.toString() + " ) ");
                break;

            case 1:
                owner.showLoading();
                break;

            case 2:
                owner.hideLoading();
                owner.clearButton.setText("清除缓存");
                ToastUtils.showTextToast(owner, "缓存清除完成", Toast.LENGTH_SHORT);
                break;
        }
    }
}
