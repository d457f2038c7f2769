/*
 * Checks the cold start. The splash counter changes image once a second, and after three seconds
 * it opens the four-tab home screen. Home registers this device with the server and takes the user
 * name the server holds for it.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import java.time.Duration;

import net.drateno.woyanyan.ui.HomeNewActivity;
import net.drateno.woyanyan.ui.Main;
import net.drateno.woyanyan.ui.Startup;
import net.drateno.woyanyan.util.DeviceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubhost.ConfigApi;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashCountsDownIntoHomeWhichRegistersTheDevice() {
		TestSupport.startServer();
		// A fixed ANDROID_ID lets the check below look up this device's name in ConfigApi.devices.
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "start-test-device");
		Startup startup = Robolectric.buildActivity(Startup.class).setup().get();
		ImageView counter = startup.findViewById(R.id.imageView1);
		oneSecond();
		// Time is moved on by hand: after one second the counter shows number_2, and after two it
		// shows number_1.
		assertEquals(R.drawable.number_2, shadowOf(counter.getDrawable()).getCreatedFromResId());
		oneSecond();
		assertEquals(R.drawable.number_1, shadowOf(counter.getDrawable()).getCreatedFromResId());
		// peek leaves the intent queue untouched, so at two seconds it only confirms that nothing
		// has started yet.
		assertNull(shadowOf(startup).peekNextStartedActivity());
		oneSecond();

		HomeNewActivity home = TestSupport.next(startup, HomeNewActivity.class);
		assertEquals(4, home.getTabHost().getTabWidget().getTabCount());
		// The tab tagged ONE is current and embeds Main; TabShadows makes the tabs launch real
		// activities.
		assertEquals("ONE", home.getTabHost().getCurrentTabTag());
		assertTrue(home.getCurrentActivity() instanceof Main);
		String texts = TestSupport.texts(home.getWindow().getDecorView());
		assertTrue(texts, texts.contains("首页") && texts.contains("扫一扫") && texts.contains("验证历史") && texts.contains("RFID"));

		// Registration finishes in the background, so this waits until DeviceStore reports it.
		TestSupport.waitFor(() -> new DeviceStore(home).isRegistered());
		assertEquals(ConfigApi.devices.get("start-test-device"), ZhApplication.userName);
		// the app's own version is the current one: the silent update check shows nothing
		assertNull(ShadowDialog.getLatestDialog());
	}

	private static void oneSecond() {
		// idleFor moves the paused main looper's clock forward and runs each message due within
		// that second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
	}
}
