/*
 * Sends HTTP requests on a new thread for each call and reports the outcome to the caller's
 * Handler. RequestTask builds the request body: the value under a null key is sent as JSON;
 * otherwise the entries are sent as a URL-encoded form; with no params there is no body. It then
 * sends the request with timeouts and the user token header, reads a 2xx response as UTF-8 text,
 * and posts it with MSG_SUCCESS. Any exception, including a non-2xx status, posts MSG_FAILURE with
 * no obj.
 */
package net.drateno.woyanyan.util;

import android.os.Handler;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.Map;

import net.drateno.woyanyan.AppConstants;
import net.drateno.woyanyan.ZhApplication;

/**
 * 异步http请求：结果以what 17（obj为响应内容String）或18（请求失败）发给调用者的Handler
 */
public class ApiClient {
	public static final int MSG_SUCCESS = 17;
	public static final int MSG_FAILURE = 18;

	/**
	 * Created lazily under the class lock in getInstance; it holds no state of its own.
	 */
	private static ApiClient instance;

	private ApiClient() {
	}

	public static synchronized ApiClient getInstance() {
		if (instance == null) {
			instance = new ApiClient();
		}
		return instance;
	}

	/**
	 * GET请求
	 */
	public void get(String url, Handler handler) {
		// Each call starts its own thread; there is no pool and no way to cancel.
		new Thread(new RequestTask(url, HttpMethod.GET, null, handler)).start();
	}

	/**
	 * params中key为null的值作为请求体原样发送（JSON），其余条目作为表单字段；params可为null
	 */
	public void request(String url, HttpMethod method, Map params, Handler handler) {
		new Thread(new RequestTask(url, method, params, handler)).start();
	}

	/**
	 * 将in的内容全部写入out，之后关闭in
	 */
	static void copy(InputStream in, OutputStream out) throws IOException {
		byte[] buffer = new byte[4096];
		int n;
		// read returns -1 at end of stream, which ends the loop.
		while ((n = in.read(buffer)) > 0) {
			out.write(buffer, 0, n);
		}
		in.close();
	}

	static class RequestTask implements Runnable {
		final String url;
		final HttpMethod method;
		final Map params;
		final Handler handler;

		RequestTask(String url, HttpMethod method, Map params, Handler handler) {
			this.url = url;
			this.method = method;
			this.params = params;
			this.handler = handler;
		}

		@Override
		public void run() {
			// Message.obtain takes a message from the global pool instead of allocating a new one.
			Message msg = Message.obtain();
			try {
				msg.obj = execute();
				msg.what = MSG_SUCCESS;
			} catch (Exception e) {
				e.printStackTrace();
				msg.what = MSG_FAILURE;
			}
			// The handler delivers on its own looper's thread, so a Handler made on the UI thread
			// can update views from the result.
			handler.sendMessage(msg);
		}

		private String execute() throws Exception {
			String body = null;
			String contentType = null;
			// A null key takes precedence: the other entries are then not sent at all.
			if (params != null && params.containsKey(null)) {
				body = String.valueOf(params.get(null));
				contentType = "application/json; charset=utf-8";
			} else if (params != null && !params.isEmpty()) {
				StringBuilder form = new StringBuilder();
				Iterator it = params.entrySet().iterator();
				while (it.hasNext()) {
					Map.Entry entry = (Map.Entry) it.next();
					if (form.length() > 0) {
						form.append('&');
					}
					// Pairs follow the map's iteration order; for example {q: "a b", page: null}
					// becomes "q=a+b&page=", since URLEncoder writes a space as "+" and a null
					// value is sent as an empty string.
					form.append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8")).append('=')
							.append(URLEncoder.encode(entry.getValue() == null ? "" : String.valueOf(entry.getValue()), "UTF-8"));
				}
				body = form.toString();
				contentType = "application/x-www-form-urlencoded; charset=utf-8";
			}
			// As Android's own HttpURLConnection does, characters a URL may not carry raw (e.g. a Chinese keyword) go percent-encoded.
			HttpURLConnection conn = (HttpURLConnection) new URL(new java.net.URI(url.replace(" ", "%20")).toASCIIString()).openConnection();
			// Timeouts are in milliseconds: 15 s to connect and 20 s per read.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			// Any method other than POST is sent as GET.
			conn.setRequestMethod(method == HttpMethod.POST ? "POST" : "GET");
			// The token header is added only when a non-empty user name is set.
			if (ZhApplication.userName != null && ZhApplication.userName.length() > 0) {
				conn.setRequestProperty(AppConstants.tokenHeaderName, ZhApplication.userName);
			}
			// Without a body, nothing is written and no Content-Type is set.
			if (body != null) {
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", contentType);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			try {
				int code = conn.getResponseCode();
				// Statuses outside 200–299 become an exception and so arrive as MSG_FAILURE.
				if (code < 200 || code >= 300) {
					throw new IOException("HTTP " + code + " " + url);
				}
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				copy(conn.getInputStream(), bytes);
				// The body is always decoded as UTF-8, whatever charset the response declares.
				return bytes.toString("UTF-8");
			} finally {
				// Runs on both success and failure, so the connection is released either way.
				conn.disconnect();
			}
		}
	}
}
