/*
 * Tests NFC handling with the RealTagTechnology shadows from stubnfc installed, and with NFC
 * dispatch enabled for the application before each test. Product tags are tapped on MainNFC and
 * followed through Scan to the product screen. A Mifare Classic card is read directly through
 * DrateNo, an unsupported tag produces a toast, and a transit card tapped on BusQuery is passed
 * back to that same activity as a new intent.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.Tag;

import net.drateno.core.DrateNo;
import net.drateno.woyanyan.c.AppSettings;
import net.drateno.woyanyan.ui.BusQuery;
import net.drateno.woyanyan.ui.MainNFC;
import net.drateno.woyanyan.ui.ProductDetailNew;
import net.drateno.woyanyan.ui.Scan;
import net.drateno.woyanyan.util.JsonUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubnfc.Cards;
import stubnfc.NfcDispatch;
import stubnfc.RealTagTechnology;

/** NFC: product tags tapped on the NFC screen, the native Mifare Classic reader, and the transit-card query. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = { RealTagTechnology.class, RealTagTechnology.RealIsoDep.class })
public class NfcTest {
	/** 红色经典11年西凤酒-样品 in stubs/data/products.json. */
	static final String CODE = "YY0063B7C8D9E0F1A2B3C4D5E6F7A8B9C0D1E2F3A4B5C6D7";

	@Before
	public void setUp() {
		TestSupport.startServer();
		NfcDispatch.setEnabled(RuntimeEnvironment.getApplication(), true);
	}

	/** Taps the tag on the NFC screen and follows the dispatch to Scan, waiting until Scan has moved on. */
	private static Scan tapOnNfcScreen(Tag tag) throws Exception {
		MainNFC nfc = Robolectric.buildActivity(MainNFC.class).setup().get();
		NfcDispatch.tap(nfc, tag);
		Scan scan = TestSupport.next(nfc, Scan.class);
		// Scan finishes once it has handled the tag. The caller can then take the activity that
		// Scan started or read the toast it left.
		TestSupport.waitFor(() -> scan.isFinishing());
		return scan;
	}

	@Test
	public void productTagOpensTheProduct() throws Exception {
		ProductDetailNew detail = TestSupport.next(tapOnNfcScreen(Cards.productNfcA(CODE)), ProductDetailNew.class);
		assertTrue(TestSupport.texts(detail.getWindow().getDecorView()).contains("红色经典11年西凤酒-样品"));
	}

	@Test
	public void mifareClassicIsReadThroughTheNativeLibrary() throws Exception {
		// sector 2 is locked with another key A: it fails authentication and adds nothing
		DrateNo card = new DrateNo(Cards.productClassic(CODE), RuntimeEnvironment.getApplication());
		// Both reads below use this DrateNo instance after connect.
		card.connect();
		assertEquals("01", card.getCompanyVersion());
		// The label read back equals the code the card was made with, even though one sector could
		// not be read.
		assertEquals(CODE, JsonUtil.readCard(card, new AppSettings()).label);
	}

	@Test
	public void unsupportedTagGetsTheUnsupportedMessage() throws Exception {
		tapOnNfcScreen(Cards.felica());
		assertTrue(TestSupport.texts(ShadowToast.getLatestToast().getView()).contains("不支持的卡类型"));
	}

	@Test
	public void transitCardShowsItsBalanceAndTrips() throws Exception {
		ActivityController<BusQuery> controller = Robolectric.buildActivity(BusQuery.class).setup();
		BusQuery query = controller.get();
		NfcDispatch.tap(query, Cards.transitCard());
		// The tap starts BusQuery again. Instead of building a second instance, the started intent
		// is given to the running one through newIntent, and it then shows the card.
		Intent found = shadowOf(query).getNextStartedActivity();
		assertEquals(BusQuery.class.getName(), found.getComponent().getClassName());
		controller.newIntent(found);
		String shown = TestSupport.texts(query.getWindow().getDecorView());
		// The whole screen text is the failure message, so a mismatch shows what was displayed.
		assertTrue(shown, shown.contains("岭南通\n卡号：5120001234\n有效期：2015.01.01 - 2025.12.31\n余额：23.45元"));
		assertTrue(shown, shown.contains("2026.12.12 08:30 消费 -2.00\n2026.12.10 18:05 充值 +50.00"));
	}
}
