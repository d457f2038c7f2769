/*
 * Part of the stand-in server (see StubServer): products. Answers product/{id}, product/data/{dataId} and
 * product/detail/{id} from stubs/data/products.json (a series' products from stubs/data/series.json), with the
 * asking user's favourite state and the newest comments; product/comments/{id}/{page} and
 * product/series/{seriesId}/{page} page through comments and series; user/collect/{1|0}, user/comment and
 * user/share_point change the user's favourites, comments and points (kept by UserApi); product/message prints
 * the messages left to buy a product, as the mail to the merchant would be; the product
 * images are served as one placeholder picture.
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ProductApi {
	private static final int PAGE_SIZE = 10;
	private static final int SHARE_POINTS = 5;
	/** Comments written through the app, by product id, newest first. */
	private static final Map<Integer, List<JSONObject>> comments = new ConcurrentHashMap<>();

	private ProductApi() {
	}

	static void register() {
		StubServer.on("/product/", ProductApi::product);
		StubServer.on("/product/data/", ProductApi::productByData);
		StubServer.on("/product/detail/", ProductApi::product);
		StubServer.on("/product/comments/", ProductApi::commentPage);
		StubServer.on("/product/series/", ProductApi::seriesPage);
		StubServer.on("/product/message", ProductApi::leaveMessage);
		StubServer.on("/user/collect/", ProductApi::collect);
		StubServer.on("/user/comment", ProductApi::comment);
		StubServer.on("/user/share_point", ProductApi::sharePoint);
		StubServer.on("/trace/product/", call -> Reply.file("image/png", "product.png"));
		StubServer.on("/trace/button/", call -> Reply.file("image/png", "product.png"));
	}

	/** The product with this product_id, from products.json or, for a series member, built from its series; null if none. */
	static JSONObject find(int productId) throws Exception {
		JSONObject found = Data.find(Data.array("products.json"), "product_id", String.valueOf(productId));
		if (found != null) {
			return found;
		}
		JSONArray series = Data.array("series.json");
		for (int i = 0; i < series.length(); i++) {
			JSONArray items = series.getJSONObject(i).getJSONArray("products");
			for (int j = 0; j < items.length(); j++) {
				JSONObject item = items.getJSONObject(j);
				if (item.getInt("id") == productId) {
					JSONObject product = find(series.getJSONObject(i).getInt("template_product_id"));
					return product.put("product_id", productId).put("id", productId).put("name", item.getString("name"))
							.put("cover", item.getString("cover")).put("photos", new JSONArray().put(item.getString("cover")))
							.put("comments", new JSONArray());
				}
			}
		}
		return null;
	}

	private static int number(String text) {
		return text != null && text.matches("\\d{1,9}") ? Integer.parseInt(text) : -1;
	}

	/** Every comment on the product, newest first: those written here, then the ones in the data file. */
	private static List<JSONObject> commentsOf(JSONObject product) throws Exception {
		List<JSONObject> all = new ArrayList<>(comments.getOrDefault(product.getInt("product_id"), Collections.<JSONObject>emptyList()));
		JSONArray seed = product.optJSONArray("comments");
		for (int i = 0; seed != null && i < seed.length(); i++) {
			all.add(seed.getJSONObject(i));
		}
		return all;
	}

	private static JSONObject page(List<JSONObject> items, int page) throws Exception {
		return Data.page(new JSONArray(items), page, PAGE_SIZE).put("eachPageNum", PAGE_SIZE).put("hasPrevious", page > 1)
				.put("totalPage", (items.size() + PAGE_SIZE - 1) / PAGE_SIZE);
	}

	/** The series' products, in order; empty for an unknown series. */
	private static List<JSONObject> seriesProducts(int seriesId) throws Exception {
		List<JSONObject> items = new ArrayList<>();
		JSONArray series = Data.array("series.json");
		for (int i = 0; i < series.length(); i++) {
			if (series.getJSONObject(i).getInt("series_id") == seriesId) {
				JSONArray products = series.getJSONObject(i).getJSONArray("products");
				for (int j = 0; j < products.length(); j++) {
					items.add(products.getJSONObject(j));
				}
			}
		}
		return items;
	}

	/** {flag, data: PRODUCT} as the user asking sees it, or {flag:false, prompt} for an unknown product. */
	private static Reply detail(Call call, JSONObject product) throws Exception {
		if (product == null) {
			return Reply.fail("没有找到该商品");
		}
		return Reply.json(new JSONObject().put("flag", true).put("data", asSeenBy(call, product)));
	}

	/** The product as the user asking sees it: their favourite state, the newest comments and the series' members. */
	static JSONObject asSeenBy(Call call, JSONObject product) throws Exception {
		String account = UserApi.userOf(call);
		boolean collected = false;
		if (account != null) {
			synchronized (UserApi.favorites(account)) {
				for (JSONObject f : UserApi.favorites(account)) {
					collected |= f.getInt("product_id") == product.getInt("product_id");
				}
			}
		}
		List<JSONObject> all = commentsOf(product);
		product.put("collect", collected).put("comments", new JSONArray(all.subList(0, Math.min(3, all.size()))));
		List<JSONObject> members = product.optBoolean("series") ? seriesProducts(product.getInt("series_id")) : Collections.<JSONObject>emptyList();
		if (!members.isEmpty()) {
			product.put("series_data", page(members, 1));
		}
		return product;
	}

	/** GET product/{id} and product/detail/{id}. */
	private static Reply product(Call call) throws Exception {
		int id = number(call.rest);
		return id < 0 ? null : detail(call, find(id));
	}

	/** GET product/data/{dataId}: the product whose "id" is dataId. */
	private static Reply productByData(Call call) throws Exception {
		int id = number(call.rest);
		return id < 0 ? null : detail(call, Data.find(Data.array("products.json"), "id", String.valueOf(id)));
	}

	/** GET product/comments/{productId}/{page}. */
	private static Reply commentPage(Call call) throws Exception {
		String[] s = call.segments();
		JSONObject product = s.length == 2 ? find(number(s[0])) : null;
		if (product == null || number(s[1]) < 1) {
			return null;
		}
		return Reply.json(page(commentsOf(product), number(s[1])));
	}

	/** GET product/series/{seriesId}/{page}. */
	private static Reply seriesPage(Call call) throws Exception {
		String[] s = call.segments();
		if (s.length != 2 || number(s[0]) < 0 || number(s[1]) < 1) {
			return null;
		}
		return Reply.json(page(seriesProducts(number(s[0])), number(s[1])));
	}

	private static JSONObject summary(JSONObject product) throws Exception {
		return new JSONObject().put("product_name", product.getString("name")).put("company_name", product.getString("company_name"))
				.put("cover", product.optString("cover"));
	}

	private static JSONObject loginRequired() throws Exception {
		return new JSONObject().put("flag", false).put("status", -1).put("prompt", "请先登录");
	}

	/** POST user/collect/{1 add|0 remove}, body {product_id, data_id}. */
	private static Reply collect(Call call) throws Exception {
		String account = UserApi.userOf(call);
		if (account == null) {
			return Reply.json(loginRequired());
		}
		JSONObject product = find(number(call.param("product_id")));
		if (product == null || !call.rest.matches("[01]")) {
			return Reply.fail("没有找到该商品");
		}
		List<JSONObject> favorites = UserApi.favorites(account);
		synchronized (favorites) {
			for (int i = favorites.size() - 1; i >= 0; i--) {
				if (favorites.get(i).getInt("product_id") == product.getInt("product_id")) {
					favorites.remove(i);
				}
			}
			if (call.rest.equals("1")) {
				favorites.add(0, new JSONObject().put("product_id", product.getInt("product_id")).put("data_id", product.getInt("id"))
						.put("create_time", System.currentTimeMillis()).put("product", summary(product)));
			}
		}
		return Reply.json(new JSONObject().put("flag", true).put("prompt", call.rest.equals("1") ? "收藏成功" : "已取消收藏"));
	}

	/** POST user/comment, body {product_id, data_id, content}. */
	private static Reply comment(Call call) throws Exception {
		if (!call.rest.isEmpty()) {
			return null;
		}
		String account = UserApi.userOf(call);
		if (account == null) {
			return Reply.json(loginRequired());
		}
		JSONObject product = find(number(call.param("product_id")));
		String content = call.param("content") == null ? "" : call.param("content").trim();
		if (product == null || content.length() < 10) {
			return Reply.fail(product == null ? "没有找到该商品" : "评论内容不能少于十个字");
		}
		JSONObject comment = new JSONObject().put("content", content).put("nickname", UserApi.nicknameOf(account))
				.put("create_time", System.currentTimeMillis()).put("product_id", product.getInt("product_id"))
				.put("data_id", product.getInt("id")).put("product", summary(product));
		comments.computeIfAbsent(product.getInt("product_id"), k -> Collections.synchronizedList(new ArrayList<JSONObject>())).add(0, comment);
		UserApi.comments(account).add(0, comment);
		return Reply.json(new JSONObject().put("flag", true).put("prompt", "评论成功"));
	}

	/** POST user/share_point, body {product_id, type 1 WeChat|2 Weibo|3 QQ|4 QZone, token}: credits the share to a logged-in user. */
	private static Reply sharePoint(Call call) throws Exception {
		String account = UserApi.userOf(call);
		String type = String.valueOf(call.param("type"));
		if (account == null) {
			return Reply.json(new JSONObject().put("flag", true).put("prompt", "分享成功，登录后分享可获得积分"));
		}
		if (!type.matches("[1-4]") || call.param("token") == null || call.param("token").isEmpty()) {
			return Reply.fail("分享记录无效");
		}
		UserApi.addPoints(account, SHARE_POINTS, "分享产品");
		return Reply.json(new JSONObject().put("flag", true).put("prompt", "分享成功，获得" + SHARE_POINTS + "积分"));
	}

	/** POST product/message, body {mobile, username, email, content, product_id}: a message to the merchant. */
	private static Reply leaveMessage(Call call) throws Exception {
		if (!call.rest.isEmpty()) {
			return null;
		}
		JSONObject product = find(number(call.param("product_id")));
		String content = call.param("content") == null ? "" : call.param("content").trim();
		String contact = (call.param("mobile") == null ? "" : call.param("mobile")) + (call.param("email") == null ? "" : call.param("email"));
		if (product == null) {
			return Reply.fail("没有找到该商品");
		}
		if (content.length() < 10 || contact.trim().isEmpty()) {
			return Reply.fail("请填写联系方式和不少于十个字的留言");
		}
		JSONObject message = new JSONObject(call.json.toString()).put("create_time", System.currentTimeMillis());
		System.out.println("[stub server] message to " + product.getString("company_name") + " about " + product.getString("name") + ": " + message);
		return Reply.json(new JSONObject().put("flag", true).put("prompt", "留言成功"));
	}
}
