/*
 * Receives results of a Tencent open API request made from the share screen. The completion
 * callback logs, then hands the response to ShareResultTask on the activity's UI thread. Every
 * error overload is empty, so failures show nothing, and state is never used.
 */
package net.drateno.woyanyan.ui;

import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

class ShareUiListener implements com.tencent.tauth.b
{
	final Share	activity;
	/**
	 * The constructor always overwrites scope and retryOnFail. ShareResultTask reads them only
	 * when ret is 100030.
	 */
	String	scope		= "all";
	Boolean	retryOnFail	= false;

	public ShareUiListener(final Share activity, String scope, boolean retryOnFail)
	{
		this.activity = activity;
		
		this.scope = scope;
		this.retryOnFail = retryOnFail;
	}

	public void a(JSONObject response, Object state)
	{
		Log.i("info", "onComplete");
		postResult(response, state);
	}

	public void a(com.tencent.open.e e, Object state)
	{
	}

	public void a(com.tencent.open.i e, Object state)
	{
	}

	public void a(ConnectTimeoutException e, Object state)
	{
	}

	public void a(IOException e, Object state)
	{
	}

	public void a(JSONException e, Object state)
	{
	}

	public void a(MalformedURLException e, Object state)
	{
	}

	public void a(SocketTimeoutException e, Object state)
	{
	}

	public void a(Exception e, Object state)
	{
	}

	protected void postResult(JSONObject response, Object state) {
		ShareResultTask task = new ShareResultTask(this, response);
		// runOnUiThread runs the task at once when already on the UI thread, and otherwise posts
		// it there.
		activity.runOnUiThread(task);
	}
}
