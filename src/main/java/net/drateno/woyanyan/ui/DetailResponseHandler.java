/*
 * Takes the series detail response. On failure it shows the no-data state; on success with flag
 * true it stores the data object and asks the activity to build the series view.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;

import net.drateno.woyanyan.util.ApiClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情数据响应
 */
class DetailResponseHandler extends Handler
{
	final SeriesDetail	activity;

	DetailResponseHandler(final SeriesDetail activity)
	{
		this.activity = activity;
	}

	public void handleMessage(Message message)
	{
		// 18: 请求失败, 17: 请求成功
		if (message.what == ApiClient.MSG_FAILURE)
		{
			activity.showNoData();
		}
		else if (message.what == ApiClient.MSG_SUCCESS)
		{
			try
			{
				JSONObject json = new JSONObject((String) message.obj);
				// When flag is false, nothing is shown and seriesData keeps its previous value.
				if (json.getBoolean("flag"))
				{
					// data is read as text and parsed again; loadSeries runs only after seriesData
					// is set.
					activity.seriesData = new JSONObject(json.getString("data"));
					activity.loadSeries();
				}
			}
			catch (JSONException e)
			{
				e.printStackTrace();
			}
		}
	}
}
