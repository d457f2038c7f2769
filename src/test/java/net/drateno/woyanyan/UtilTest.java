package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.drateno.woyanyan.util.ApiClient;
import net.drateno.woyanyan.util.HttpMethod;
import net.drateno.woyanyan.util.JsonUtil;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Rules of the shared helper layer that the screens rely on. */
@RunWith(RobolectricTestRunner.class)
public class UtilTest {
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			replies.add(Message.obtain(msg));
		}
	};

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	private Message await() {
		TestSupport.waitFor(() -> !replies.isEmpty());
		return replies.remove(0);
	}

	@Test
	public void failedRequestReachesHandlerAsWhat18() {
		ApiClient.getInstance().get("http://trace.examplecorp.example/api/no/such/path", handler);
		assertEquals(18, await().what);
	}

	@Test
	public void nullKeyIsSentAsRawJsonBodyAndOtherKeysAsFormFields() throws Exception {
		String url = ZhApplication.apiBaseUrl + AppConstants.addFeedbackPath;
		Map<String, String> raw = new HashMap<String, String>();
		raw.put(null, new JSONObject().put("content", "raw body").toString());
		ApiClient.getInstance().request(url, HttpMethod.POST, raw, handler);
		Message reply = await();
		assertEquals(17, reply.what);
		assertEquals(true, new JSONObject((String) reply.obj).getBoolean("ok"));

		Map<String, String> form = new HashMap<String, String>();
		form.put("content", "form field");
		ApiClient.getInstance().request(url, HttpMethod.POST, form, handler);
		assertEquals(17, await().what);
	}

	@Test
	public void getStringGivesEmptyForMissingOrNull() throws Exception {
		JSONObject json = new JSONObject("{\"a\":null,\"b\":\"x\"}");
		assertEquals("", JsonUtil.getString(json, "a"));
		assertEquals("", JsonUtil.getString(json, "missing"));
		assertEquals("", JsonUtil.optString(json, "a"));
		assertEquals("x", JsonUtil.getString(json, "b"));
	}
}
