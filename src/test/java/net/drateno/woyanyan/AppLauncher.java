package net.drateno.woyanyan;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import net.drateno.woyanyan.ui.HomeNewActivity;
import net.drateno.woyanyan.ui.Startup;
import net.drateno.woyanyan.util.DeviceStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the program (README: mvn -q test -Dtest=AppLauncher): the stand-in server, then Startup as the
 * launcher would; the splash counts down into the home screen, whose texts are printed and whose picture
 * is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

	@Test
	public void start() throws Exception {
		TestSupport.startServer();
		// the device's own id, which the home screen registers with the server
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "launcher-device-0001");
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClassName(RuntimeEnvironment.getApplication(), Startup.class.getName());
		Startup startup = Robolectric.buildActivity(Startup.class, launch).setup().get();
		for (int second = 3; second > 0; second--) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		}
		HomeNewActivity home = TestSupport.next(startup, HomeNewActivity.class);
		TestSupport.waitFor(() -> new DeviceStore(home).isRegistered());
		// lets the first tab's other requests (update check, shop list) answer too
		Thread.sleep(1000);
		shadowOf(Looper.getMainLooper()).idle();

		View decor = home.getWindow().getDecorView();
		System.out.println("---- home screen ----");
		System.out.print(TestSupport.texts(decor));
		System.out.println("---------------------");
		Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(picture));
		File out = new File("target/home.png");
		out.getParentFile().mkdirs();
		try (FileOutputStream stream = new FileOutputStream(out)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("screenshot: " + out.getAbsolutePath());
	}
}
