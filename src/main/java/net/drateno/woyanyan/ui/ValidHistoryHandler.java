/*
 * Receives the loader's completion message on its looper thread. It hides the loading indicator
 * and, when the code matches, hands all four record lists to their adapters.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 加载本地仓储数据
 */
class ValidHistoryHandler extends Handler
{
    final ValidHistory	history;

    ValidHistoryHandler(final ValidHistory history)
    {
        this.history = history;
    }

    public void handleMessage(Message msg)
    {
        // The loading shown on resume ends once the lists are loaded.
        history.hideLoading();
        // The code is compared with sTabIndex as it stands when the message arrives; any other
        // value leaves the adapters untouched.
        if (msg.what == ValidHistory.sTabIndex)
        {
            history.rfidAdapter.updateList(history.rfidRecords);
            history.dimencodeAdapter.updateList(history.codeRecords);
            history.expressAdapter.updateList(history.expressRecords);
            history.codeAdapter.updateList(history.scanRecords);
        }
    }
}
