/*
 * Drives the product screens in Robolectric against the started server, with
 * ZhApplication.userName reset to empty before each test. detail() opens ProductDetailNew for an
 * id and waits until its scroll view shows. bottom() picks a button of the bottom bar, where the
 * comment, favourite, share and message flows begin. logIn and get call the server directly over
 * HttpURLConnection, sending userName as the token header. This lets tests set the logged-in state
 * and read the server's points, which points() compares before and after a share.
 */
package net.drateno.woyanyan;

import static net.drateno.woyanyan.TestSupport.next;
import static net.drateno.woyanyan.TestSupport.texts;
import static net.drateno.woyanyan.TestSupport.type;
import static net.drateno.woyanyan.TestSupport.toast;
import static net.drateno.woyanyan.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.time.Duration;

import net.drateno.woyanyan.ui.BuyThroughMessage;
import net.drateno.woyanyan.ui.CommentUpdate;
import net.drateno.woyanyan.ui.LoginActivity;
import net.drateno.woyanyan.ui.ProductComment;
import net.drateno.woyanyan.ui.ProductDetail;
import net.drateno.woyanyan.ui.ProductDetailNew;
import net.drateno.woyanyan.ui.SeriesDetail;
import net.drateno.woyanyan.ui.Share;
import net.drateno.woyanyan.wxapi.WXEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Product detail and what it offers: gallery and details, favourite, comments, leave a message, share. */
@RunWith(RobolectricTestRunner.class)
public class ProductTest {

	@Before
	public void setUp() {
		TestSupport.startServer();
		// userName holds the login token: empty means logged out, and logIn sets it.
		ZhApplication.userName = "";
	}

	/** ProductDetailNew for a product, as a recommendation or a history row opens it, once it shows the product. */
	private static ProductDetailNew detail(int productId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailNew.class).putExtra("product_id", productId);
		ProductDetailNew detail = Robolectric.buildActivity(ProductDetailNew.class, intent).setup().get();
		// Waiting for the scroll view to show lets callers read the product's text at once.
		waitFor(() -> detail.findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
		return detail;
	}

	/** The bottom bar's button: 0 comment, 1 favourite, 2 share, then the product's own. */
	static View bottom(Activity detail, int index) {
		// Buttons are picked by child index, so the bar's order matters to these tests.
		return ((ViewGroup) detail.findViewById(R.id.ll_bottom)).getChildAt(index);
	}

	/** The product's share screen, opened from its bottom bar. */
	private static Share share(int productId) {
		ProductDetailNew detail = detail(productId);
		bottom(detail, 2).performClick();
		return next(detail, Share.class);
	}

	/** Logs the demo user in: the server's login, kept as LoginActivity keeps it. */
	static void logIn() throws Exception {
		// The token from the login response is stored where the app reads it, and get() sends it
		// as the token header on later requests.
		ZhApplication.userName = get("http://api.example/user/login/13800000000/123456").getJSONObject("data").getString("token");
	}

	private static JSONObject get(String url) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setRequestProperty(AppConstants.tokenHeaderName, ZhApplication.userName);
		try (InputStream in = c.getInputStream()) {
			// The whole body is read and decoded as UTF-8 before it is parsed as JSON.
			return new JSONObject(new String(in.readAllBytes(), "UTF-8"));
		}
	}

	/** The logged-in user's points, as the server counts them. */
	private static int points() throws Exception {
		return get("http://api.example/user/myInfo").getJSONObject("data").getInt("money");
	}

	@Test
	public void detailShowsTheProductItsPhotosAndItsDetails() {
		ProductDetailNew detail = detail(315);
		String shown = texts(detail.getWindow().getDecorView());
		assertTrue(shown.contains("露佳美红葡萄酒"));
		assertTrue(shown.contains("您查询的产品已验证"));
		Gallery gallery = (Gallery) detail.findViewById(R.id.gallery);
		// The gallery fills separately from the text, so it is waited on by itself. Product 315
		// has one photo.
		waitFor(() -> gallery.getAdapter().getCount() == 1);

		detail.findViewById(R.id.btn_product_detail).performClick();
		ProductDetail full = next(detail, ProductDetail.class);
		assertTrue(texts(full.getWindow().getDecorView()).contains("产地：澳大利亚南部"));
		// mapAsked gives the data string of the map intent, a geo URI of latitude then longitude.
		assertEquals("geo:23.129163,113.264435", mapAsked(full));
		// a series' page
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), SeriesDetail.class).putExtra("id", 63);
		SeriesDetail series = Robolectric.buildActivity(SeriesDetail.class, intent).setup().get();
		waitFor(() -> texts(series.getWindow().getDecorView()).contains("地址"));
		assertEquals("geo:34.521668,107.400577", mapAsked(series));
	}

	/** Taps the row of the product's address; the place that the map is asked to show. */
	private static String mapAsked(Activity screen) {
		ArrayList<View> found = new ArrayList<>();
		// The address row is found by its label text, and the label's grandparent is the view that
		// gets clicked.
		screen.getWindow().getDecorView().findViewsWithText(found, "地址", View.FIND_VIEWS_WITH_TEXT);
		((View) found.get(0).getParent().getParent()).performClick();
		// The started intent is taken, not peeked, so each call reads a new map intent.
		return shadowOf(screen).getNextStartedActivity().getDataString();
	}

	@Test
	public void loggedOutFavouriteAsksForLogin() {
		ProductDetailNew detail = detail(315);
		bottom(detail, 1).performClick();
		waitFor(() -> toast().contains("请先登录"));
		// One second of idling lets LoginActivity start after the toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(LoginActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void favouriteTogglesOnTheServer() throws Exception {
		logIn();
		ProductDetailNew detail = detail(276);
		bottom(detail, 1).performClick();
		// The label changes once the server accepts the favourite, and by then the success toast
		// is shown.
		waitFor(() -> texts(bottom(detail, 1)).contains("已收藏"));
		assertTrue(toast().contains("收藏成功"));
		// Opened again, the product comes from the server as a favourite.
		ProductDetailNew again = detail(276);
		assertTrue(texts(bottom(again, 1)).contains("已收藏"));
		bottom(again, 1).performClick();
		waitFor(() -> toast().contains("已取消收藏"));
		// Both checks are needed: the favoured label also contains the plain one, so the first
		// check alone would pass while the product was still a favourite.
		assertTrue(texts(bottom(detail(276), 1)).contains("收藏"));
		assertTrue(!texts(bottom(detail(276), 1)).contains("已收藏"));
	}

	@Test
	public void aNewCommentAppearsOnTheProductAndInItsCommentList() throws Exception {
		logIn();
		ProductDetailNew detail = detail(63);
		bottom(detail, 0).performClick();
		// The request is peeked so the same intent can later be handed back with CommentUpdate's
		// result.
		Intent started = shadowOf(detail).peekNextStartedActivity();
		CommentUpdate write = next(detail, CommentUpdate.class);
		type(write, R.id.et_comment, "酒香浓郁，回味悠长，值得推荐。");
		write.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> toast().contains("评论成功"));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(write.isFinishing());
		// The closed comment screen's result code and intent go back to the detail, which must
		// then show the new comment.
		shadowOf(detail).receiveResult(started, shadowOf(write).getResultCode(),
				shadowOf(write).getResultIntent());
		assertTrue(texts(detail.findViewById(R.id.ll_product_detail_comment_wrap)).contains("酒香浓郁"));

		Intent list = new Intent(detail, ProductComment.class).putExtra("product_id", 63);
		ProductComment comments = Robolectric.buildActivity(ProductComment.class, list).setup().get();
		// The list reports how many comments it loaded: the new one plus one already on the server
		// make 2.
		waitFor(() -> texts(comments.getWindow().getDecorView()).contains("已加载2条评论"));
		String shown = texts(comments.getWindow().getDecorView());
		assertTrue(shown.contains("酒香浓郁") && shown.contains("演示用户") && shown.contains("包装精美"));
	}

	@Test
	public void leavingAMessageToBuyPostsIt() {
		ProductDetailNew detail = detail(63);
		bottom(detail, 2).performClick();
		// The popup is read as the application's latest popup window, and its message option opens
		// BuyThroughMessage.
		View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.btn_buy_option_message).performClick();
		BuyThroughMessage message = next(detail, BuyThroughMessage.class);
		type(message, R.id.et_name, "张三");
		type(message, R.id.et_tel, "13900000000");
		type(message, R.id.et_content, "请问广州哪里可以买到这款酒？");
		message.findViewById(R.id.btn_submit).performClick();
		waitFor(() -> toast().contains("留言成功"));
		// The screen closes about a second after the success toast.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(message.isFinishing());
	}

	@Test
	public void aWeChatShareReportsPoints() throws Exception {
		logIn();
		int before = points();
		Share share = share(315);
		share.findViewById(R.id.ib_share_to_wechant_friend).performClick();
		// Starting WXEntryActivity completes the share. Both the toast and the server's count show
		// 5 more points.
		next(share, WXEntryActivity.class);
		waitFor(() -> toast().contains("分享成功，获得5积分"));
		assertEquals(before + 5, points());
	}

	@Test
	public void aQqShareReportsPointsOnlyForTheShareNotForSigningIn() throws Exception {
		logIn();
		int before = points();
		Share share = share(315);
		// not yet signed in to QQ: the first tap signs in and shares nothing
		share.findViewById(R.id.ib_share_to_qq).performClick();
		assertFalse(toast().contains("分享成功"));
		// The second tap shares. Points rise by exactly 5 in total, so signing in earned none.
		share.findViewById(R.id.ib_share_to_qq).performClick();
		waitFor(() -> toast().contains("分享成功，获得5积分"));
		assertEquals(before + 5, points());
	}
}
