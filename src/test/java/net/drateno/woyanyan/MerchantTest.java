/*
 * Covers three merchant areas in Robolectric against the server started in setUp. The first is
 * Main's shop grid, which shows the server's banners and opens MainShop at a product-list URL. The
 * second is MerchantShipping, whose merchant list, timed banner pager, product rows and bulletins
 * are followed from screen to screen. The third is the ship test, reached by logging in with the
 * for_ship extra, where a dealer is chosen and serials are scanned, counted, deleted and scanned
 * again. Timed behaviour is driven by idling the main looper for set durations. scan() connects
 * the scan button to a CaptureActivity built from the intent that the button started.
 */
package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.texts;
import static net.drateno.woyanyan.TestSupport.type;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.client.android.CaptureActivity;

import java.time.Duration;

import net.drateno.woyanyan.ui.BulletinDetail;
import net.drateno.woyanyan.ui.LoginActivity;
import net.drateno.woyanyan.ui.Main;
import net.drateno.woyanyan.ui.MainShop;
import net.drateno.woyanyan.ui.MerchantShipping;
import net.drateno.woyanyan.ui.MerchantShippingItem;
import net.drateno.woyanyan.ui.MerchantShippingNew;
import net.drateno.woyanyan.ui.MoreShipTest;
import net.drateno.woyanyan.ui.Web;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** The Main tab's shop grid, the recommended merchants, and the merchant's ship test. */
@RunWith(RobolectricTestRunner.class)
public class MerchantTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void mainGridShowsTheServersBannersAndATapOpensTheShop() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		GridView grid = (GridView) main.findViewById(R.id.gv2);
		// The items are JSONObjects from the server. Waiting on the first item's title ensures the
		// server's data is in the adapter before its count of 4 is checked.
		waitFor(() -> "春茶上新".equals(((JSONObject) grid.getAdapter().getItem(0)).optString("title")));
		assertEquals(4, grid.getAdapter().getCount());

		// Position and id are both 1, and the shop's WebView must load that item's list URL.
		grid.performItemClick(null, 1, 1);
		MainShop shop = next(main, MainShop.class);
		assertEquals("http://mall.checkapp.example/front/productList?typeId=12",
				shadowOf((WebView) shop.findViewById(R.id.wv)).getLastLoadedUrl());
	}

	@Test
	public void merchantOpensWithItsProductsAndABulletinOpensItsDetail() {
		MerchantShipping shipping = Robolectric.buildActivity(MerchantShipping.class).setup().get();
		ListView merchants = (ListView) shipping.findViewById(R.id.lv_list);
		// The adapter count includes header views, so two merchants give the header count plus 2.
		waitFor(() -> merchants.getAdapter().getCount() == merchants.getHeaderViewsCount() + 2);
		ViewPager banners = (ViewPager) shipping.findViewById(R.id.vp_view_pager);
		waitFor(() -> banners.getAdapter() != null);
		assertEquals(3, banners.getAdapter().getCount());
		// Within 4100 ms the banner advances automatically exactly once, from page 0 to page 1.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4100));
		assertEquals(1, banners.getCurrentItem());
		// A click on the pager's first child opens Web with an ad URL in its url extra.
		banners.getChildAt(0).performClick();
		assertTrue(next(shipping, Web.class).getIntent().getStringExtra("url").startsWith("http://m.company.example/ad/"));

		// A fresh view for adapter position 1 is built and its ll1 child is clicked, which opens
		// MerchantShippingItem.
		merchants.getAdapter().getView(1, null, merchants).findViewById(R.id.ll1).performClick();

		MerchantShippingItem item = next(shipping, MerchantShippingItem.class);
		waitFor(() -> texts(item.getWindow().getDecorView()).contains("KL-079A"));
		assertTrue(texts(item.getWindow().getDecorView()).contains("露佳美红葡萄酒"));
		// A product row reused for KL-078A, which has no cover, loses the picture it showed.
		ListView list = (ListView) item.findViewById(android.R.id.list);
		// The list has header views, so the wrapped adapter is used to address products by their
		// own positions.
		ListAdapter products = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
		View row = products.getView(0, null, list);
		ImageView picture = (ImageView) row.findViewById(R.id.image);
		// The cover loads asynchronously. The wait makes sure a drawable is shown before the row
		// is reused.
		waitFor(() -> picture.getDrawable() != null);
		products.getView(2, row, list);
		assertNull(picture.getDrawable());

		item.findViewById(R.id.btn_bulletin).performClick();
		ListView bulletins = (ListView) item.findViewById(R.id.lv_bulletin);
		// The bulletin button loads two bulletins. Item 0 opens BulletinDetail, which shows its
		// title and text.
		waitFor(() -> bulletins.getAdapter().getCount() == 2);
		bulletins.performItemClick(null, 0, 0);
		String shown = texts(next(item, BulletinDetail.class).getWindow().getDecorView());
		assertTrue(shown.contains("春节发货安排") && shown.contains("春节期间（2月15日至2月25日）暂停发货，25日起恢复正常。"));
	}

	@Test
	public void shipScanOfAKnownSerialIsVerifiedAndAnUnknownOneIsNot() throws Exception {
		// With the for_ship extra, a successful login starts MoreShipTest, which next() then
		// takes.
		Intent intent = new Intent().putExtra("for_ship", true);
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
		type(login, R.id.et_user_name, "shipadmin");
		type(login, R.id.et_user_pass, "123456");
		login.findViewById(R.id.btn_login).performClick();
		// The login goes through the server, so the test waits for a started activity before
		// taking it.
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		MoreShipTest ship = next(login, MoreShipTest.class);

		ship.findViewById(R.id.btn_choose_declear).performClick();
		ListView dealers = (ListView) ship.findViewById(R.id.declear_list);
		// The dealer list shows 3 dealers, and the chosen item's name replaces the button's text.
		waitFor(() -> dealers.getAdapter().getCount() == 3);
		dealers.performItemClick(null, 1, 1);
		assertEquals("深圳福田经销部", ((TextView) ship.findViewById(R.id.btn_choose_declear)).getText().toString());

		TextView header = (TextView) ship.findViewById(R.id.tv_list_header);
		scan(ship, "http://m.scancode.example/v1/S20150001");
		// The header counts scans and verified codes: one known serial gives 1 scanned, 1
		// verified.
		waitFor(() -> header.getText().toString().equals("扫描：1，其中1个已验证"));
		scan(ship, "http://m.scancode.example/v1/S29990009");
		ListView codes = (ListView) ship.findViewById(R.id.list);
		// The unknown serial's row is settled once its JSON has num. The header then reads 2
		// scanned, still 1 verified.
		waitFor(() -> codes.getAdapter().getCount() == 2 && ((JSONObject) codes.getAdapter().getItem(1)).has("num"));
		assertEquals("扫描：2，其中1个已验证", header.getText().toString());

		// a code deleted from the list can be scanned again
		codes.getOnItemLongClickListener().onItemLongClick(codes, null, 1, 1);
		// Confirming the dialog removes row 1. Idling the looper lets the header drop back to 1
		// scanned.
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("扫描：1，其中1个已验证", header.getText().toString());
		scan(ship, "http://m.scancode.example/v1/S29990009");
		// There is no wait here: the row count is back to 2 as soon as scan returns.
		assertEquals(2, codes.getAdapter().getCount());
	}

	@Test
	public void merchantShippingNewSwitchesPagesByItsTabs() {
		MerchantShippingNew page = Robolectric.buildActivity(MerchantShippingNew.class).setup().get();
		page.findViewById(R.id.ll_3).performClick();
		// 500 ms lets the pager's move settle before it is read. ll_3 leads to page index 2 and
		// becomes the selected tab.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		assertEquals(2, ((ViewPager) page.findViewById(R.id.vp_view_pager)).getCurrentItem());
		assertTrue(page.findViewById(R.id.ll_3).isSelected());
	}

	/** The scan button, with the QR code of text in front of the scanner. */
	private static void scan(Activity ship, String text) throws Exception {
		ScanTest.showToScanner(text);
		ship.findViewById(R.id.btn_scan).performClick();
		// The scanner is built from the intent the scan button just started, so it runs with the
		// extras that ship gave it. scanner.image is cleared afterwards so that each scan must
		// show its own text.
		Robolectric.buildActivity(CaptureActivity.class, shadowOf(ship).getNextStartedActivity()).setup();
		System.clearProperty("scanner.image");
	}
}
