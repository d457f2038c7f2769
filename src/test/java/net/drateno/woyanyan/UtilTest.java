/*
 * Checks how ApiClient reports a failed request. The reply reaches the given handler, which copies
 * it into replies on the main looper, and await runs that looper until a reply arrives.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import net.drateno.woyanyan.util.ApiClient;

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
			// The copy is needed because the looper recycles the original Message after
			// handleMessage returns.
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
		// A path the server does not serve must arrive with what equal to 18.
		assertEquals(18, await().what);
	}
}
