/*
 * Handles the result of a feedback submission. On success it toasts and closes the screen after
 * 500 ms. Any other message code, failure included, shows the failure toast.
 */
package net.drateno.woyanyan.ui;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.view.ToastUtils;

class SuggestionResponseHandler extends Handler
{
	final SuggestionSubmitListener	owner;

	SuggestionResponseHandler(SuggestionSubmitListener owner)
	{
		this.owner = owner;
	}

	public void handleMessage(Message msg)
	{
		super.handleMessage(msg);
		// Loading is hidden for every message, before the code is checked.
		owner.suggestion.hideLoading();
		// 17: 请求成功
		if (msg.what == ApiClient.MSG_SUCCESS)
		{
			ToastUtils.showTextToast(owner.suggestion, "提交成功", Toast.LENGTH_LONG);
			Handler handler = new Handler();
			handler.postDelayed(new SuggestionFinishTask(this), 500);
		}
		else
		{
			owner.suggestion.showToast("提交失败");
		}
	}
}
