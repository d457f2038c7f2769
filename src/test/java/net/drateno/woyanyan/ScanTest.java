/*
 * Drives the QR and barcode scanning flows end to end under Robolectric. showToScanner renders a
 * QR code to a PNG and puts its path in the scanner.image setting, and scanner() starts the
 * capture screen the way the scan buttons do. Each screen started after that is followed in turn
 * with TestSupport.next. scanQr chains these steps and is reused by other tests, and follow clears
 * the image setting as soon as the scanner has been built. tearDown resets the image setting and
 * the static user name so one test's state cannot reach the next.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.ui.BarcodeInput;
import net.drateno.woyanyan.ui.HomeNewActivity;
import net.drateno.woyanyan.ui.ProductDetailNew;
import net.drateno.woyanyan.ui.ProductQueryResult;
import net.drateno.woyanyan.ui.Scan;
import net.drateno.woyanyan.ui.ScanJumpHint;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Scanning: the scanner stand-in, Scan, ScanJumpHint, BarcodeInput and ProductQueryResult. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanTest {
	/** The product QR code of 露佳美红葡萄酒 in stubs/data/products.json. */
	public static final String PRODUCT_QR = "http://m.scanapp.com.example/v2/YY0315A1B2C3D4E5F6A7B8C9D0E1F2A3B4C5D6E7F8A9B0C1";

	/**
	 * Every screen here sends requests, so the server must be running before any activity is
	 * built.
	 */
	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@After
	public void tearDown() {
		// This runs even when a test fails part way through, so a leftover image path cannot feed
		// an old code to the next test's scanner.
		System.clearProperty("scanner.image");
		// The first test logs in, and the name lives in a static field that outlives the test.
		ZhApplication.userName = "";
	}

	/** Puts a QR code of text in front of the scanner: an image file named by its setting. */
	public static void showToScanner(String text) throws Exception {
		// With a 300 by 300 size, the returned matrix has one entry per pixel, so the loop below
		// copies it one to one.
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
		BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 300; x++) {
			for (int y = 0; y < 300; y++) {
				// A set bit becomes black (0) and a clear one becomes white (0xffffff).
				image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xffffff);
			}
		}
		// Each call gets a fresh temp file, removed when the JVM exits, so two calls never share a
		// file.
		File file = File.createTempFile("scan", ".png");
		file.deleteOnExit();
		ImageIO.write(image, "png", file);
		// The scanner finds the image only through this setting, so it must be set before
		// scanner() builds the capture screen.
		System.setProperty("scanner.image", file.getPath());
	}

	/** The scanner as the app's scan buttons open it. */
	public static Activity scanner(String type) {
		// The Type extra selects the kind of scan: scanQr passes two-dimensional_code, and
		// typeBarcode passes barcode or express.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CaptureActivity.class)
				.putExtra("Type", type).setAction("com.google.zxing.client.android.SCAN");
		return Robolectric.buildActivity(CaptureActivity.class, intent).setup().get();
	}

	/** Scans a QR code with the scanner and follows it to Scan, waiting until Scan has moved on. */
	public static Scan scanQr(String text) throws Exception {
		showToScanner(text);
		// The image must be in place before the scanner is built, which is why showToScanner comes
		// first.
		return follow(scanner("two-dimensional_code"));
	}

	private static Scan follow(Activity scanner) {
		// Clearing the setting here means a later scanner opened in the same test sees no image
		// unless showToScanner is called again.
		System.clearProperty("scanner.image");
		Scan scan = TestSupport.next(scanner, Scan.class);
		// Scan settles the code with a server request and then finishes, so callers can read what
		// it started or toasted straight away.
		TestSupport.waitFor(() -> scan.isFinishing());
		return scan;
	}

	@Test
	public void scannedProductCodeOpensTheProductAsTheUserSeesItAndIsKeptInHistory() throws Exception {
		// The image is ready before home exists, because the scan button opens the scanner at
		// once.
		showToScanner(PRODUCT_QR);
		HomeNewActivity home = Robolectric.buildActivity(HomeNewActivity.class).setup().get();
		ProductTest.logIn();
		home.findViewById(R.id.ll_scan).performClick();
		// Three hops: home starts the capture screen, that starts Scan, and Scan starts the
		// product detail, with follow waiting on Scan in between.
		ProductDetailNew detail = TestSupport.next(follow(TestSupport.next(home, CaptureActivity.class)), ProductDetailNew.class);
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("露佳美红葡萄酒"));
		// The saved history is read straight through the DAO, and its first primary row must be
		// this product.
		String row = (String) new ProductCodeDao(detail).getPrimaryProducts().get(0);
		assertTrue(row.contains("露佳美红葡萄酒"));
		// A product the user has favourited is scanned as a favourite.
		ProductTest.bottom(detail, 1).performClick();
		TestSupport.waitFor(() -> TestSupport.texts(ProductTest.bottom(detail, 1)).contains("已收藏"));
		// A second scan builds a new detail screen, which must show the favourite state again.
		ProductDetailNew again = TestSupport.next(scanQr(PRODUCT_QR), ProductDetailNew.class);
		assertTrue(TestSupport.texts(ProductTest.bottom(again, 1)).contains("已收藏"));
		ProductTest.bottom(again, 1).performClick();
		TestSupport.waitFor(() -> TestSupport.toast().contains("已取消收藏"));
	}

	@Test
	public void unknownProductCodeIsRefusedWithTheServersPrompt() throws Exception {
		// The code has the same shape as PRODUCT_QR, but its product part is one the server does
		// not know.
		Scan scan = scanQr("http://m.scanapp.com.example/v2/YY9999000000000000000000000000000000000000000000");
		// Scan has finished without starting any screen, and the toast carries the server's own
		// message.
		assertNull(shadowOf(scan).getNextStartedActivity());
		assertTrue(TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("该产品码未登记"));
	}

	@Test
	public void otherTextIsShownAndAUrlOpensOnYes() throws Exception {
		// A URL that is not a product code goes to ScanJumpHint, which shows the raw text.
		ScanJumpHint hint = TestSupport.next(scanQr("http://www.example.com/hello"), ScanJumpHint.class);
		assertTrue(TestSupport.texts(hint.findViewById(R.id.text)).contains("http://www.example.com/hello"));
		hint.findViewById(R.id.yes).performClick();
		// Yes passes the text to the system as an ACTION_VIEW intent with the URL as its data.
		Intent view = shadowOf(hint).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("http://www.example.com/hello", view.getDataString());
	}

	/** BarcodeInput, reached from the barcode scanner's manual entry, with the code typed in. */
	public static BarcodeInput typeBarcode(String type, String code) {
		Activity capture = scanner(type);
		// Manual entry is reached by position: it is the second child of the first view under the
		// content frame.
		ViewGroup screen = (ViewGroup) ((ViewGroup) capture.findViewById(android.R.id.content)).getChildAt(0);
		screen.getChildAt(1).performClick();
		BarcodeInput input = TestSupport.next(capture, BarcodeInput.class);
		((EditText) input.findViewById(R.id.et_number)).setText(code);
		// Submit is tapped with the field filled, and callers check what BarcodeInput started or
		// toasted.
		input.findViewById(R.id.btn_submit).performClick();
		return input;
	}

	@Test
	public void typedBarcodeOpensItsInformationPage() {
		ProductQueryResult result = TestSupport.next(typeBarcode("barcode", "6914358304366"), ProductQueryResult.class);
		WebView web = (WebView) result.findViewById(R.id.webView);
		// The web view loads the barcode info URL with the typed code appended directly after it.
		assertEquals(AppConstants.barcodeInfoUrl + "6914358304366", shadowOf(web).getLastLoadedUrl());
	}

	@Test
	public void malformedBarcodeIsRefused() {
		// The hyphen makes the input malformed, so nothing is started and a toast asks for a
		// correct number.
		BarcodeInput input = typeBarcode("barcode", "12-34");
		assertNull(shadowOf(input).getNextStartedActivity());
		assertTrue(TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("请输入格式正确的条码号"));
	}
}
