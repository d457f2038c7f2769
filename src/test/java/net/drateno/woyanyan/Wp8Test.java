/*
 * Exercises the tile-style home screens. The first tab of HomeActivity must show labelled tiles
 * and news covers loaded from the server, show the guide on first use, and open NFC verification
 * from a tile. The other tests check how the scrolling screens treat keys, and how
 * MainNew2Activity's sliding drawer stops and restarts the banner's autoplay. Private fields are
 * read with ReflectionHelpers.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;

import net.drateno.woyanyan.ui.HomeActivity;
import net.drateno.woyanyan.ui.MainGuide;
import net.drateno.woyanyan.ui.MainNFC;
import net.drateno.woyanyan.view.MultiDirectionSlidingDrawer;
import net.drateno.woyanyan.wp8.MainActivity;
import net.drateno.woyanyan.wp8.MainNew2Activity;
import net.drateno.woyanyan.wp8.MainNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Wp8Test {

	@Test
	public void homeShowsTilesAndNewsCoversAndATileOpensItsScreen() {
		TestSupport.startServer();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// This is the first tab's embedded activity, made real by TabShadows.
		MainActivity main = (MainActivity) home.getCurrentActivity();
		String[] tiles = { "RFID验证", "二维码扫描", "快递查询", "条码查询", "商家推荐", "公交卡查询" };
		int[] ids = { R.id.rfid, R.id.dimensional_code, R.id.express_query, R.id.code, R.id.merchant, R.id.bus };
		for (int i = 0; i < ids.length; i++) {
			// Each tile keeps its caption in a private field named label, and ids and tiles are in
			// the same order.
			assertEquals(tiles[i], ReflectionHelpers.getField(main.findViewById(ids[i]), "label"));
		}
		LinearLayout covers = main.findViewById(R.id.ll_news_wrap);
		// Covers are added only once the news reply arrives.
		TestSupport.waitFor(() -> covers.getChildCount() > 0);
		// The first two headlines arrive in server order, each on its own line as texts() writes
		// them.
		assertTrue(TestSupport.texts(covers).startsWith("蔬菜农残抽检结果公布\n婴幼儿奶粉新国标实施\n"));

		// the first use shows the guide once, then the RFID tile opens NFC verification
		TestSupport.next(home, MainGuide.class);
		// The guide intent has already been taken off the queue, so the next one is the tile's.
		main.findViewById(R.id.rfid).performClick();
		TestSupport.next(home, MainNFC.class);

		// away from the news, only Back scrolls there: other keys go on
		View scrollView = ReflectionHelpers.getField(main, "scrollView");
		// At the top, away from the news, a volume key must be left unconsumed and must not move
		// the view.
		scrollView.scrollTo(0, 0);
		assertFalse(main.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(0, scrollView.getScrollY());
	}

	@Test
	public void mainNewLeavesOtherKeysToTheSystem() {
		TestSupport.startServer();
		// The same key rule as above, checked for MainNewActivity on its own.
		MainNewActivity activity = Robolectric.buildActivity(MainNewActivity.class).setup().get();
		View scrollView = ReflectionHelpers.getField(activity, "scrollView");
		scrollView.scrollTo(0, 0);
		assertFalse(activity.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(0, scrollView.getScrollY());
	}

	@Test
	public void mainNew2DrawerOpensAndClosesPausingAutoplay() {
		TestSupport.startServer();
		MainNew2Activity activity = Robolectric.buildActivity(MainNew2Activity.class).setup().get();
		MultiDirectionSlidingDrawer drawer = activity.findViewById(R.id.sd_main);
		Handler handler = ReflectionHelpers.getField(activity, "handler");
		Runnable autoPlay = ReflectionHelpers.getField(activity, "autoPlayRunnable");
		// The touch points below come from the handle's size and position, so layout must be done
		// first.
		TestSupport.waitFor(() -> drawer.getHandle().getHeight() > 0);

		// the handle is pulled down the screen
		View handle = drawer.getHandle();
		float x = handle.getWidth() / 2f;
		// These are the coordinates of the handle's centre inside the drawer.
		float y = handle.getTop() + handle.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		drawer.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int step = 1; step <= 10; step++) {
			// Ten moves of 60 px each, 20 ms apart, drag the handle 600 px down, and the up event
			// lands there at 220 ms.
			drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 20, MotionEvent.ACTION_MOVE, x, y + step * 60, 0));
		}
		drawer.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x, y + 600, 0));
		// One second of looper time lets the opening animation finish.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(drawer.isOpened());
		// While the drawer is open, the autoplay runnable is no longer queued on the handler.
		assertFalse(handler.hasCallbacks(autoPlay));

		// back closes it and the banner plays again
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertFalse(drawer.isOpened());
		assertTrue(handler.hasCallbacks(autoPlay));

		// with the drawer closed, back closes the screen
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(activity.isFinishing());
	}
}
