/*
 * Receives the series detail result on the handler's looper thread and clears the loading
 * indicator and the loadingNextPage flag on the activity. It then either toasts a network error or
 * parses the body and passes it on.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情加载完成
 */
class DetailLoadHandler extends Handler
{
	final SeriesDetail	activity;

	DetailLoadHandler(final SeriesDetail activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		
		activity.hideLoading();
		// Cleared for every message code, failure included, before the result is checked.
		activity.loadingNextPage = false;
		// 18: 请求失败, 17: 请求成功
		if (message.what == ApiClient.MSG_FAILURE)
		{
			ToastUtils.showTextToast(activity, "网络异常请稍候再试...", Toast.LENGTH_LONG);
		}
		else if (message.what == ApiClient.MSG_SUCCESS)
		{
			try
			{
				JSONObject json = new JSONObject((String) message.obj);
				// onSeriesLoaded receives the whole response. A body that is not JSON is only logged.
				activity.onSeriesLoaded(json);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
