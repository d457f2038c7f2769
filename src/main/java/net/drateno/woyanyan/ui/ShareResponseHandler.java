/*
 * Handles the server reply to a share request. A network failure gives a long toast. A success
 * with flag true shows any prompt text and then closes the share panel.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.JsonUtil;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享响应
 */
class ShareResponseHandler extends Handler
{
	final Share	activity;

	ShareResponseHandler(final Share activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// 18: 请求失败, 17: 请求成功
		if (message.what == ApiClient.MSG_FAILURE)
		{
			ToastUtils.showTextToast(activity, "网络异常请稍候再试...", Toast.LENGTH_LONG);
		}
		else if (message.what == ApiClient.MSG_SUCCESS)
		{
			try
			{
				JSONObject json = new JSONObject(message.obj.toString());
				// With flag false, or a body that is not JSON, the panel stays open and nothing is
				// shown.
				if (json.getBoolean("flag"))
				{
					if (json.has("prompt"))
					{
						// The prompt is read through JsonUtil.getString, and 2000 is passed as the
						// toast duration.
						ToastUtils.showTextToast(activity, JsonUtil.getString(json, "prompt"), 2000);
					}
					activity.closeShare();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
