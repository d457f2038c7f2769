/*
 * Checks the news list's paging and article opening, the detail screen's next and previous
 * buttons, and the red-list search, in Robolectric against the started server. pullUp calls the
 * list's registered refresh listener through reflection, the same call a release after pulling
 * past the end makes. url() reads what the detail's WebView last loaded. clickNext turns a next
 * click into a condition that waitFor can retry until the article list has arrived.
 */
package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.texts;
import static net.drateno.woyanyan.TestSupport.toast;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.webkit.WebView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import net.drateno.woyanyan.ui.Main315Activity;
import net.drateno.woyanyan.ui.Main315DetailActivity;
import net.drateno.woyanyan.ui.NewsDetailActivity;
import net.drateno.woyanyan.ui.NewsListActivity;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
	}

	@Test
	public void newsListLoadsPageByPageAndOpensAnArticle() {
		NewsListActivity news = Robolectric.buildActivity(NewsListActivity.class).setup().get();
		PullToRefreshListView pull = (PullToRefreshListView) news.findViewById(R.id.pull_refresh_list);
		ListView list = pull.getRefreshableView();
		// The first page is at least 10 rows, counting past the header views. Pull-from-end mode
		// means more pages can be loaded.
		waitFor(() -> list.getAdapter().getCount() >= 10 + list.getHeaderViewsCount());
		assertEquals(PullToRefreshBase.Mode.PULL_FROM_END, pull.getMode());

		pullUp(pull);
		// After the second page the list disables pulling, which marks the end. 12 rows remain
		// without header and footer views, so the second page added 2.
		waitFor(() -> pull.getMode() == PullToRefreshBase.Mode.DISABLED);
		assertEquals(12, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());

		// The click at position 1 must open the article with id 12.
		list.performItemClick(null, 1, 0);
		NewsDetailActivity detail = next(news, NewsDetailActivity.class);
		assertTrue(url(detail).endsWith("news_detail.jsp?id=12"));
	}

	@Test
	public void nextAndPreviousMoveBetweenArticles() {
		Intent intent = new Intent().putExtra("id", 11);
		NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
		// Next clicks do nothing until the article list has loaded, so the click is retried until
		// the URL changes. From id 11, next leads to id 10.
		waitFor(() -> clickNext(detail));
		assertTrue(url(detail).endsWith("id=10"));
		// Two previous clicks go from 10 to 11 to 12. A third click finds nothing before 12, shows
		// the toast and leaves the URL unchanged.
		detail.findViewById(R.id.ib_pre).performClick();
		detail.findViewById(R.id.ib_pre).performClick();
		assertTrue(url(detail).endsWith("id=12"));
		detail.findViewById(R.id.ib_pre).performClick();
		assertTrue(toast().contains("没有上一条了..."));
		assertTrue(url(detail).endsWith("id=12"));
	}

	@Test
	public void redListSearchShowsTheMatchesAndOpensOne() {
		Main315Activity m315 = Robolectric.buildActivity(Main315Activity.class).setup().get();
		// The page is the search box's grandparent, and the list and search button are looked up
		// inside it.
		View page = (View) m315.findViewById(R.id.et_search).getParent().getParent();
		ListView list = ((PullToRefreshListView) page.findViewById(R.id.pull_refresh_list)).getRefreshableView();
		// 20 rows before any search, with header and footer views subtracted from the count.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 20);

		((EditText) page.findViewById(R.id.et_search)).setText("米业");
		page.findViewById(R.id.btn_search).performClick();
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
		// The first data row follows the header views, and its text is the name followed by a
		// newline.
		View row = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
		assertEquals("金穗米业\n", texts(row));
		row.findViewById(R.id.rl).performClick();
		Main315DetailActivity detail = next(m315, Main315DetailActivity.class);
		assertEquals("http://v.app.example/315/redlist/3", shadowOf((WebView) detail.findViewById(R.id.about_html)).getLastLoadedUrl());

		// a keyword with a character that a URL reserves
		((EditText) page.findViewById(R.id.et_search)).setText("100%");
		page.findViewById(R.id.btn_search).performClick();
		// The percent sign reaches the server as part of the keyword and gives one match.
		waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
		assertEquals("鲜果园100%果汁\n", texts(list.getAdapter().getView(list.getHeaderViewsCount(), null, list)));
	}

	/** What the list does when the user pulls it up past its end and lets go: it calls its refresh listener. */
	static void pullUp(PullToRefreshListView pull) {
		try {
			// mOnRefreshListener is a private field of the library's base class, so it is read by
			// reflection. If the field is not found, the test fails with an AssertionError.
			Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
			listener.setAccessible(true);
			((PullToRefreshBase.OnRefreshListener) listener.get(pull)).onRefresh(pull);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Clicks "next" once the article list has arrived; false while it has not. */
	private static boolean clickNext(NewsDetailActivity detail) {
		String before = url(detail);
		detail.findViewById(R.id.ib_next).performClick();
		// Returns true only when the loaded URL changed. While the list has not arrived, the click
		// counts as not done and is tried again.
		return !url(detail).equals(before);
	}

	private static String url(NewsDetailActivity detail) {
		return shadowOf((WebView) detail.findViewById(R.id.webView)).getLastLoadedUrl();
	}
}
