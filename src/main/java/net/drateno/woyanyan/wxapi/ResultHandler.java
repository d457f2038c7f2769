/*
 * Turns the reply of a request made through ApiClient into a toast on the owning activity. A
 * failure message shows a fixed network text as a long toast. A success body is parsed as JSON,
 * and its prompt is shown briefly when flag is true and a prompt key exists. Any other case shows
 * nothing.
 */
package net.drateno.woyanyan.wxapi;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ResultHandler extends Handler
{
    final WXEntryActivity activity;

    /**
     * The Handler has no Looper argument, so it must be built on a thread that has one, and
     * messages are handled on that thread.
     */
    ResultHandler(WXEntryActivity wxEntryActivity)
    {
        super();
        activity = wxEntryActivity;
    }

    // what == 18: request failed, what == 17: response body in obj
    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
	    JSONObject jsonObject;
        if (message.what == ApiClient.MSG_FAILURE)
        {
            ToastUtils.showTextToast(activity, "\u7F51\u7EDC\u5F02\u5E38\u8BF7\u7A0D\u5019\u518D\u8BD5...", Toast.LENGTH_LONG);
        } else if (message.what == ApiClient.MSG_SUCCESS)
        {
            try
            {
                // A body that is not a JSON object, or a missing flag, throws JSONException; the
                // catch only logs it, so no toast appears.
                jsonObject = new JSONObject(message.obj.toString());
                if (jsonObject.getBoolean("flag") && jsonObject.has("prompt"))
                {
                    ToastUtils.showTextToast(activity, JsonUtil.getString(jsonObject, "prompt"), Toast.LENGTH_SHORT);
                    return;
                }
            }
            catch (JSONException jsonException)
            {
                jsonException.printStackTrace();
            }
        }
	    return;
    }
}
