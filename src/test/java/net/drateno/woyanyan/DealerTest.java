/*
 * Drives the business-centre screens in Robolectric against the server started before each test.
 * chooser() builds the chooser and waits until both its province list and its located province
 * have arrived. Each test then leads to DealerActivity by one of three routes: a click on the
 * located province, a click on a province row, or the search button. rows() returns the layout
 * that holds one child per dealer row shown, and every assertion about dealers reads that layout.
 */
package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.texts;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.drateno.woyanyan.c.ScanCounter;
import net.drateno.woyanyan.ui.CityChooseActivity;
import net.drateno.woyanyan.ui.DealerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Business centres: CityChooseActivity (location, province list, search) and DealerActivity. */
@RunWith(RobolectricTestRunner.class)
public class DealerTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	/** The chooser once it has the province list and the located province (the stand-in reports 广东省). */
	private static CityChooseActivity chooser() {
		CityChooseActivity chooser = Robolectric.buildActivity(CityChooseActivity.class).setup().get();
		ExpandableListView list = (ExpandableListView) chooser.findViewById(R.id.elv_city);
		TextView current = (TextView) chooser.findViewById(R.id.tv_current_city);
		// Both conditions are awaited, so the clicks that follow run only after the list and the
		// location have both arrived.
		waitFor(() -> list.getExpandableListAdapter().getGroupCount() > 0 && "广东省".equals(current.getText().toString()));
		return chooser;
	}

	private static LinearLayout rows(DealerActivity dealers) {
		return (LinearLayout) dealers.findViewById(R.id.ll_business_content);
	}

	@Test
	public void locatedProvinceListsItsDealersAndTheNextPageAddsRows() {
		CityChooseActivity chooser = chooser();
		chooser.findViewById(R.id.tv_current_city).performClick();
		DealerActivity dealers = next(chooser, DealerActivity.class);
		// The first page gives 10 rows. A click on the more label takes the count to 13, so the
		// second page adds 3. That page is the last one, which hides the label.
		waitFor(() -> rows(dealers).getChildCount() == 10);
		assertTrue(texts(rows(dealers)).contains("广东省广州市天河区天河路385号"));
		TextView more = (TextView) dealers.findViewById(R.id.tv_bus_center_hasnext);

		more.performClick();
		waitFor(() -> rows(dealers).getChildCount() == 13);
		String shown = texts(rows(dealers));
		assertTrue(shown.contains("广东省广州市天河区天河路385号") && shown.contains("广东省肇庆市端州区天宁北路6号"));
		assertEquals(View.GONE, more.getVisibility());
	}

	@Test
	public void choosingAnotherProvinceListsItsDealers() {
		CityChooseActivity chooser = chooser();
		ExpandableListView list = (ExpandableListView) chooser.findViewById(R.id.elv_city);
		ExpandableListAdapter adapter = list.getExpandableListAdapter();
		// Every group's children are scanned for the one whose key is the province, because its
		// group and child indexes depend on the order the server sends. The group is expanded
		// first because getFlatListPosition gives no visible row for a child of a collapsed group.
		for (int g = 0; g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				if ("浙江省".equals(((ScanCounter) adapter.getChild(g, c)).key)) {
					list.expandGroup(g);
					list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c)), c);
				}
			}
		}
		DealerActivity dealers = next(chooser, DealerActivity.class);
		// This province has two dealers, and the title shows the chosen province's key.
		waitFor(() -> rows(dealers).getChildCount() == 2);
		assertTrue(texts(rows(dealers)).contains("浙江省杭州市西湖区文三路90号"));
		assertEquals("浙江省", ((TextView) dealers.findViewById(R.id.tv_bus_center_title)).getText().toString());
	}

	@Test
	public void searchWithNoMatchSaysSo() {
		CityChooseActivity chooser = chooser();
		((EditText) chooser.findViewById(R.id.et_city_search)).setText("nowhere");
		// The search opens DealerActivity even when nothing matches. The message then appears in
		// the same rows layout, in place of dealer rows.
		chooser.findViewById(R.id.btn_city_search).performClick();
		DealerActivity dealers = next(chooser, DealerActivity.class);
		waitFor(() -> texts(rows(dealers)).contains("没有搜索结果"));
	}
}
