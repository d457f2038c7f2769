package net.drateno.woyanyan;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubhost.StubServer;

/** Shared helpers of the tests: the stand-in server, waiting for replies, following started activities. */
public final class TestSupport {
	private TestSupport() {
	}

	public static void startServer() {
		StubServer.start();
	}

	/**
	 * Runs the main looper until the condition holds; replies arrive from background threads. The looper's clock
	 * moves on with real time, so delayed messages run too.
	 */
	public static void waitFor(BooleanSupplier condition) {
		// Gives up after 15 seconds of wall time.
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			// Each round runs 20 ms of looper time, then sleeps 20 ms of real time so background
			// threads can post their replies.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			if (condition.getAsBoolean()) {
				return;
			}
			// The condition is checked before the deadline, so one that holds on the last round
			// still passes.
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The activity that from started next, checked to be of the given class, built and shown. */
	public static <T extends Activity> T next(Activity from, Class<T> type) {
		// Taking the intent removes it, so a second call sees the activity started after it.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		// Only the class name is checked, not extras or flags.
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the activity through create, start and resume before it is returned.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** Types into the activity's field as a user does: the field takes the focus first. */
	public static void type(Activity activity, int id, String text) {
		EditText edit = (EditText) activity.findViewById(id);
		edit.requestFocus();
		// Also sets the focus the activity reports through getCurrentFocus.
		shadowOf(activity).setCurrentFocus(edit);
		edit.setText(text);
	}

	/** The text of the latest toast (the app's toasts are custom views), "" when none. */
	public static String toast() {
		Toast toast = ShadowToast.getLatestToast();
		return toast == null ? "" : texts(toast.getView());
	}

	/** Every text shown under a view, one line each. */
	public static String texts(View view) {
		StringBuilder out = new StringBuilder();
		collect(view, out);
		return out.toString();
	}

	private static void collect(View view, StringBuilder out) {
		// A view that is INVISIBLE or GONE is skipped together with everything beneath it.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Empty texts are left out, so the result has no blank lines.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			out.append(((TextView) view).getText()).append('\n');
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), out);
			}
		}
	}
}
