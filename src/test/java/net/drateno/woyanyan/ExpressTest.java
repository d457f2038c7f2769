/*
 * Exercises the courier lookup in Robolectric against the server started in setUp. openGrid builds
 * ExpressQuery and waits until its grid holds companies, and positionOf finds a company's position
 * by key. query() taps a courier, checks the scan intent, puts the waybill number in front of
 * CaptureActivity and follows it to ExpressQueryResult. Two tests check the tracking result with
 * its saved history, and the not-found view. The third adds a company through ExpressCompanyAdd
 * and hands that screen's result back to the grid.
 */
package net.drateno.woyanyan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import net.drateno.woyanyan.b.ExpressCompanyDao;
import net.drateno.woyanyan.b.ProductCodeDao;
import net.drateno.woyanyan.c.CodeRecord;
import net.drateno.woyanyan.c.ExpressCompany;
import net.drateno.woyanyan.ui.ExpressCompanyAdd;
import net.drateno.woyanyan.ui.ExpressQuery;
import net.drateno.woyanyan.ui.ExpressQueryResult;

import com.google.zxing.client.android.CaptureActivity;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

@RunWith(RobolectricTestRunner.class)
public class ExpressTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	private static ExpressQuery openGrid() {
		ExpressQuery query = Robolectric.buildActivity(ExpressQuery.class).setup().get();
		// The grid itself is checked for null before its adapter, so the wait also covers the time
		// before the grid view is present.
		TestSupport.waitFor(() -> query.findViewById(R.id.gv) != null
				&& ((GridView) query.findViewById(R.id.gv)).getAdapter().getCount() > 0);
		return query;
	}

	private static int positionOf(GridView grid, String key) {
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			if (key.equals(((ExpressCompany) grid.getAdapter().getItem(i)).key)) {
				return i;
			}
		}
		// A missing key fails the test with the key in the message, instead of returning a
		// position that is not in the grid.
		throw new AssertionError(key + " not in the grid");
	}

	/** Taps the courier in the grid, shows the waybill number to the scanner that opens, and follows it to the result. */
	private static ExpressQueryResult query(String courier, String number) throws Exception {
		ExpressQuery grid = openGrid();
		GridView gv = (GridView) grid.findViewById(R.id.gv);
		int pos = positionOf(gv, courier);
		// The row view is built from the adapter and clicked with position and id both set to pos.
		// The click starts the scanner, whose intent is read next and must carry the express type.
		gv.performItemClick(gv.getAdapter().getView(pos, null, gv), pos, pos);
		Intent scan = shadowOf(grid).getNextStartedActivity();
		assertEquals("express", scan.getStringExtra("Type"));
		ScanTest.showToScanner(number);
		Activity scanner = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		// scanner.image is cleared once the scanner has been set up, so a later scanner in the
		// same JVM does not see this number.
		System.clearProperty("scanner.image");
		return TestSupport.next(scanner, ExpressQueryResult.class);
	}

	@Test
	public void chosenCourierAndNumberShowTrackingAndSaveHistory() throws Exception {
		ExpressQueryResult result = query("shunfeng", "SF1234567890");
		LinearLayout rows = (LinearLayout) result.findViewById(R.id.express_query_result_content);
		TestSupport.waitFor(() -> rows.getChildCount() > 0);
		assertTrue(TestSupport.texts(rows).contains("快件已签收"));
		assertTrue(((TextView) result.findViewById(R.id.express_company_name)).getText().toString().contains("顺丰"));

		// The query is kept as a CodeRecord of KIND_CARD. The first record of that kind must be
		// this query, with its number and courier key.
		ArrayList codes = new ProductCodeDao(result).getCodes(ProductCodeDao.KIND_CARD);
		CodeRecord saved = (CodeRecord) codes.get(0);
		assertEquals("SF1234567890", saved.data);
		assertEquals("shunfeng", saved.company);
	}

	@Test
	public void unknownNumberShowsNotFound() throws Exception {
		ExpressQueryResult result = query("yuantong", "NOSUCH000");
		View notFound = result.findViewById(R.id.express_not_found);
		TestSupport.waitFor(() -> notFound.getVisibility() == View.VISIBLE);
		// When a number is not found, the not-found view is shown and the result container is
		// hidden.
		assertEquals(View.GONE, result.findViewById(R.id.express_query_result).getVisibility());
	}

	@Test
	public void addedCompaniesShowInTheGrid() {
		ExpressQuery grid = openGrid();
		int before = ((GridView) grid.findViewById(R.id.gv)).getAdapter().getCount();
		grid.findViewById(R.id.add).performClick();
		ExpressCompanyAdd add = TestSupport.next(grid, ExpressCompanyAdd.class);

		StickyListHeadersListView list = (StickyListHeadersListView) add.findViewById(R.id.list);
		// The first company not yet added (its section is its key), ticked through its row.
		int row = 0;
		// Rows of companies already added return that section label from getItem. The loop
		// therefore stops at the first row whose item is a company key.
		while ("已添加".equals(list.getAdapter().getItem(row))) {
			row++;
		}
		String key = (String) list.getAdapter().getItem(row);
		// The click goes to the rl child of a freshly built row view, which ticks that company.
		list.getAdapter().getView(row, null, list).findViewById(R.id.rl).performClick();
		add.findViewById(R.id.finish).performClick();
		TestSupport.waitFor(add::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());

		// Robolectric does not deliver the result from one activity to another, so it is handed to
		// the grid by hand. The grid must then show one company more, including the new key.
		shadowOf(grid).receiveResult(new Intent(grid, ExpressCompanyAdd.class), Activity.RESULT_OK, null);
		GridView gv = (GridView) grid.findViewById(R.id.gv);
		assertEquals(before + 1, gv.getAdapter().getCount());
		positionOf(gv, key);
		// The DAO count shows the new company was also stored, not only displayed.
		assertEquals(before + 1, new ExpressCompanyDao(grid).getUsedCompanies().size());
	}
}
