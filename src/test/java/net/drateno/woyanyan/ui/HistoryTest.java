/*
 * Tests ValidHistory, the four-tab history screen. Records are saved first, either through the
 * real flows (a QR scan and a typed express number) or directly with ProductCodeDao, and the
 * screen is then opened and its pages read. openHistory waits until the express and barcode
 * adapters have rows. page taps a tab and finds the pager child with the matching adapter, and row
 * and tap build a fresh row view to read or click. Adapters and tab buttons are read as package
 * fields, which is why this test sits in the ui package.
 */
package net.drateno.woyanyan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;

import net.drateno.woyanyan.R;
import net.drateno.woyanyan.ScanTest;
import net.drateno.woyanyan.TestSupport;
import net.drateno.woyanyan.ZhApplication;
import net.drateno.woyanyan.b.ProductCodeDao;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The verification history: its four lists, filled from what the other screens saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** The history screen, once its rows are loaded. */
	private static ValidHistory openHistory() {
		final ValidHistory history = Robolectric.buildActivity(ValidHistory.class).setup().get();
		// Only these two adapters are waited on; with nothing saved they still fill with demo
		// rows.
		TestSupport.waitFor(() -> history.expressAdapter.getCount() > 0 && history.codeAdapter.getCount() > 0);
		return history;
	}

	/** Taps a tab button and returns the list its page shows. */
	private static ListView page(ValidHistory history, int tab, BaseAdapter adapter) {
		((View) history.tabButtons.get(tab)).performClick();
		// idle runs the work the click queued before the selection is checked.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(((View) history.tabButtons.get(tab)).isSelected());
		// The order of the pager's children is not relied on; the right page is the list whose
		// adapter is the one given.
		for (int i = 0; i < history.viewPager.getChildCount(); i++) {
			if (((ListView) history.viewPager.getChildAt(i)).getAdapter() == adapter) {
				return (ListView) history.viewPager.getChildAt(i);
			}
		}
		throw new AssertionError("page " + tab + " not shown");
	}

	private static String row(ListView list, int position) {
		// Passing null builds a new row view instead of reusing one.
		return TestSupport.texts(list.getAdapter().getView(position, null, list));
	}

	private static Intent tap(ValidHistory history, ListView list, int position) {
		// The row's position doubles as its id, and the history activity is the one expected to
		// start the next screen.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
		return shadowOf(history).getNextStartedActivity();
	}

	@Test
	public void historyShowsTheScannedProductAndTheExpressQueryAndOpensThemAgain() throws Exception {
		ScanTest.scanQr(ScanTest.PRODUCT_QR);
		// The express query needs a company, which is held as a static on the application.
		ZhApplication.expressCompany = ZhApplication.findExpressCompany(RuntimeEnvironment.getApplication(), "shunfeng");
		TestSupport.next(ScanTest.typeBarcode("express", "SF1234567890"), ExpressQueryResult.class);

		ValidHistory history = openHistory();
		// Tab 1 is the QR list, and the scanned product must be its only row.
		ListView qr = page(history, 1, history.dimencodeAdapter);
		assertEquals(1, qr.getCount());
		assertTrue(row(qr, 0).contains("露佳美红葡萄酒"));
		Intent product = tap(history, qr, 0);
		assertEquals(ProductDetailNew.class.getName(), product.getComponent().getClassName());
		// The product reaches the detail screen as JSON in the json extra.
		assertTrue(product.getStringExtra("json").contains("露佳美红葡萄酒"));

		ListView express = page(history, 3, history.expressAdapter);
		assertEquals(1, express.getCount());
		assertTrue(row(express, 0).contains("SF1234567890"));
		Intent query = tap(history, express, 0);
		assertEquals(ExpressQueryResult.class.getName(), query.getComponent().getClassName());
		// The tracking number is sent back as codeData.
		assertEquals("SF1234567890", query.getStringExtra("codeData"));
		assertEquals("shunfeng", ZhApplication.expressCompany.key);
	}

	@Test
	public void aReusedRowShowsItsOwnProductsNameAndNotAnotherPicture() throws Exception {
		// One product has a name and a cover URL; the other has an empty name and no cover.
		String named = new JSONObject().put("name", "露佳美红葡萄酒").put("cover", "http://static.app.example/trace/product/315.jpg")
				.put("verify_time", 1411351263031L).toString();
		String blank = new JSONObject().put("name", "").put("cover", "").put("verify_time", 1411351325884L).toString();
		// Type 0 puts both in the RFID list, with the named product on row 0.
		new ProductCodeDao(RuntimeEnvironment.getApplication()).insertProducts(0, new ArrayList<>(Arrays.asList(blank, named)));
		ValidHistory history = openHistory();
		ListView rfid = page(history, 0, history.rfidAdapter);
		View row = rfid.getAdapter().getView(0, null, rfid);
		ImageView photo = (ImageView) row.findViewById(R.id.img_product);
		// The cover loads asynchronously, so the test waits for it.
		TestSupport.waitFor(() -> photo.getDrawable() != null);
		// The row reused for the product with no name and no cover, then for the named one again.
		rfid.getAdapter().getView(1, row, rfid);
		// When the row is reused for the blank product, the old picture must be cleared.
		assertNull(photo.getDrawable());
		rfid.getAdapter().getView(0, row, rfid);
		// Back on the named product, the name view must be visible again.
		assertEquals(View.VISIBLE, row.findViewById(R.id.product_name).getVisibility());
	}

	@Test
	public void emptyHistoryShowsTheDemoRows() {
		ValidHistory history = openHistory();
		ListView rfid = page(history, 0, history.rfidAdapter);
		// With nothing saved, the RFID list shows three demo rows, and the other tabs show their
		// own samples.
		assertEquals(3, rfid.getCount());
		assertTrue(row(rfid, 0).contains("笑看风云系列F-6300"));
		assertTrue(row(page(history, 2, history.codeAdapter), 0).contains("6914358304366"));
		assertTrue(row(page(history, 3, history.expressAdapter), 0).contains("608005988305"));
	}
}
