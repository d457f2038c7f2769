/*
 * Submits the feedback form. The trimmed suggestion and contact texts go into a JSON object, which
 * is POSTed to the feedback path while the loading indicator shows. SuggestionResponseHandler
 * receives the result.
 */
package net.drateno.woyanyan.ui;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提交按钮事件
 */
class SuggestionSubmitListener implements View.OnClickListener
{
	final Suggestion	suggestion;

	SuggestionSubmitListener(final Suggestion suggestion)
	{
		this.suggestion = suggestion;
	}

	@Override
	public void onClick(View v)
	{
		JSONObject params = new JSONObject();
		try
		{
			// Empty fields are sent as empty strings; nothing here blocks an empty submission.
			params.put("content", suggestion.suggestionInput.getText().toString().trim());
			params.put("contact", suggestion.contactInput.getText().toString().trim());
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		Map<String, String> body = new HashMap<String, String>();
		// The whole JSON text is stored under the null key, which HashMap allows, so the body map
		// holds that single entry.
		body.put(null, params.toString());

		suggestion.showLoading();
		ApiClient.getInstance().request(ZhApplication.apiBaseUrl + AppConstants.addFeedbackPath, HttpMethod.POST, body, new SuggestionResponseHandler(this));
	}
}
