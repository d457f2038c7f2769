/*
 * Tests the More screen's version check, feedback and cache clearing, and the exit prompt on the
 * home screen, in Robolectric against the started server. The version test runs the check three
 * times, switching the stubhost.config system property between server configurations. tearDown
 * clears that property so the next test sees the default. Results are read from toasts, dialogs,
 * started intents, files on disk and the feedback list that MoreApi records.
 */
package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.toast;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.EditText;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import net.drateno.woyanyan.ui.HomeNewActivity;
import net.drateno.woyanyan.ui.More;
import net.drateno.woyanyan.ui.Suggestion;
import net.drateno.woyanyan.wp8.ExitActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubhost.Data;
import stubhost.MoreApi;

@RunWith(RobolectricTestRunner.class)
public class MoreTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		System.clearProperty("stubhost.config");
	}

	@Test
	public void versionCheckOffersTheNewerVersionAndDownloadsIt() throws Exception {
		More more = Robolectric.buildActivity(More.class).setup().get();
		more.findViewById(R.id.more_btn_version).performClick();
		// With no config property set, the check reports that no update is needed.
		waitFor(() -> toast().contains("无需更新"));
		// a server that publishes no version
		System.setProperty("stubhost.config", "config-none.json");
		more.findViewById(R.id.more_btn_version).performClick();
		waitFor(() -> toast().contains("获取不到数据"));

		System.setProperty("stubhost.config", "config-update.json");
		more.findViewById(R.id.more_btn_version).performClick();
		// A newer version brings up a dialog instead of a toast, and the dialog's update button
		// starts the download.
		waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_update).performClick();

		// The install intent is started only after the download, so the test waits for a started
		// activity.
		waitFor(() -> shadowOf(more).peekNextStartedActivity() != null);
		Intent install = shadowOf(more).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		File apk = new File(AppConstants.downloadDir, "woyanyan.apk");
		// The install intent must point at woyanyan.apk in the download folder, and its bytes must
		// equal the server's copy. A truncated or altered download therefore fails.
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(java.util.Arrays.equals(Files.readAllBytes(Data.file("woyanyan.apk")), Files.readAllBytes(apk.toPath())));
	}

	@Test
	public void feedbackIsSentAndEmptyFeedbackIsRefused() throws Exception {
		More more = Robolectric.buildActivity(More.class).setup().get();
		more.findViewById(R.id.more_btn_suggestion).performClick();
		Suggestion suggestion = next(more, Suggestion.class);
		EditText text = (EditText) suggestion.findViewById(R.id.et_suggestion);
		text.setText("   ");
		// Text of three spaces counts as empty, so the upload button stays disabled.
		assertFalse(suggestion.findViewById(R.id.upload).isEnabled());

		text.setText("扫码很快，希望增加夜间模式");
		((EditText) suggestion.findViewById(R.id.et_suggestion_contact)).setText("13800000000");
		// performClick returns true when a click listener was called.
		assertTrue(suggestion.findViewById(R.id.upload).performClick());
		waitFor(() -> toast().contains("提交成功"));
		// Idling 600 ms lets the screen close after the success toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
		assertTrue(suggestion.isFinishing());
		// MoreApi.feedback records each posted feedback. Its last entry must carry this post's
		// content and contact.
		assertEquals("扫码很快，希望增加夜间模式", MoreApi.feedback.get(MoreApi.feedback.size() - 1).getString("content"));
		assertEquals("13800000000", MoreApi.feedback.get(MoreApi.feedback.size() - 1).getString("contact"));
	}

	@Test
	public void clearingTheCacheEmptiesTheAppFolder() throws Exception {
		File dir = new File(AppConstants.productDir);
		dir.mkdirs();
		// An empty file in the product folder gives the cache clearing something to remove.
		new FileOutputStream(new File(dir, "p1.jpg")).close();
		More more = Robolectric.buildActivity(More.class).setup().get();
		more.findViewById(R.id.more_btn_clear).performClick();
		waitFor(() -> toast().contains("缓存清除完成"));
		File app = new File(AppConstants.appDir);
		// The app folder may be removed entirely or left empty, and either passes.
		assertTrue(!app.exists() || app.list().length == 0);
	}

	@Test
	public void backOnTheHomeScreenAsksAndYesCloses() {
		HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
		home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// The back key starts ExitActivity for a result. The request is peeked rather than taken,
		// so next() can still take it, and the same intent is used later to hand the result back.
		Intent asked = shadowOf((Activity) home).peekNextStartedActivityForResult().intent;
		ExitActivity exit = next(home, ExitActivity.class);
		exit.findViewById(R.id.yes).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertTrue(exit.isFinishing());
		assertEquals(Activity.RESULT_OK, shadowOf(exit).getResultCode());

		// Handing RESULT_OK back to home makes it finish within the 400 ms idle.
		shadowOf((Activity) home).receiveResult(asked, Activity.RESULT_OK, null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
		assertTrue(home.isFinishing());
	}
}
