package net.drateno.woyanyan;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.app.TabActivity;
import android.content.Intent;
import android.view.Window;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Tab screens as on a device. Robolectric's own shadows fake them (TabActivity gets a detached TabHost whose
 * tabs never start their activities), and the platform's activity thread cannot launch embedded activities
 * under Robolectric. These shadows let the platform's TabActivity, ActivityGroup and TabHost code run, and
 * launch each tab's activity, embedded in its parent, with Robolectric's activity controller.
 * robolectric.properties lists them for every test.
 */
public final class TabShadows {
	private TabShadows() {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	/**
	 * Extends RealActivityGroup because TabActivity is an ActivityGroup.
	 */
	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	/** Starts, switches and drives the embedded activities of one ActivityGroup. */
	@Implements(LocalActivityManager.class)
	public static class EmbeddedActivities {
		@RealObject
		private LocalActivityManager real;
		/**
		 * Keyed by embedded id: starting an id again reuses its activity instead of building a new
		 * one.
		 */
		private final Map<String, ActivityController<? extends Activity>> started = new HashMap<>();
		private ActivityController<? extends Activity> current;
		private boolean resumed;

		@Implementation
		protected Window startActivity(String id, Intent intent) throws ClassNotFoundException {
			ActivityController<? extends Activity> controller = started.get(id);
			if (controller == null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				controller = Robolectric.buildActivity(type, intent);
				// mParent and mEmbeddedID are set before create, so the child is embedded from its
				// first lifecycle call.
				ReflectionHelpers.setField(controller.get(), "mParent", ReflectionHelpers.getField(real, "mParent"));
				ReflectionHelpers.setField(controller.get(), "mEmbeddedID", id);
				// postCreate(null) means there is no saved state.
				controller.create().start().postCreate(null);
				started.put(id, controller);
			}
			// On a switch, the old activity is paused and the new one resumed only while the group
			// itself is resumed. The pause always comes first.
			if (controller != current) {
				if (current != null && resumed) {
					current.pause();
				}
				current = controller;
				if (resumed) {
					controller.resume();
				}
			}
			// The tab shows this window's content.
			return controller.get().getWindow();
		}

		@Implementation
		protected Activity getCurrentActivity() {
			return current == null ? null : current.get();
		}

		@Implementation
		protected void dispatchResume() {
			resumed = true;
			if (current != null) {
				current.resume();
			}
		}

		@Implementation
		protected void dispatchPause(boolean finishing) {
			// The flag is cleared first; it decides whether later switches resume the activity
			// they switch to.
			resumed = false;
			if (current != null) {
				current.pause();
			}
		}

		@Implementation
		protected void dispatchStop() {
			if (current != null) {
				current.stop();
			}
		}

		@Implementation
		protected void dispatchDestroy(boolean finishing) {
			// Every started activity is destroyed, not just the current one. After the clear, a
			// later startActivity builds fresh activities.
			for (ActivityController<? extends Activity> controller : started.values()) {
				controller.destroy();
			}
			started.clear();
			current = null;
		}
	}
}
