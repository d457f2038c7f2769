/*
 * Part of the stand-in server (see StubServer): the app's user accounts. Keeps users (from stubs/data/users.json
 * plus those who register), passwords, login tokens, the SMS codes it would send (printed instead, and readable
 * through lastSmsCode), and each user's points, messages, favourites and comments, given back to the user whose
 * token comes with the request (header HEAD-TOKEN). Also the merchants' "ship" login (manageUtil/login).
 */
package stubhost;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class UserApi {
	private static final String SALT = "YOUR_AUTH_SALT";
	private static final int PAGE_SIZE = 10;

	/** One account and what the server keeps for it; the lists are newest first. */
	static final class User {
		String account;
		String password;
		String nickname;
		int money;
		final List<JSONObject> points = Collections.synchronizedList(new ArrayList<JSONObject>());
		final List<JSONObject> messages = Collections.synchronizedList(new ArrayList<JSONObject>());
		final List<JSONObject> favorites = Collections.synchronizedList(new ArrayList<JSONObject>());
		final List<JSONObject> comments = Collections.synchronizedList(new ArrayList<JSONObject>());
	}

	/** An SMS code handed out: to whom, for what, and whether common/valid has accepted it. */
	private static final class Sms {
		String mobile;
		String code;
		boolean forget;
		boolean verified;
	}

	private static final Map<String, User> users = new ConcurrentHashMap<>();
	private static final Map<String, String> tokens = new ConcurrentHashMap<>();
	private static final Map<String, Sms> smsById = new ConcurrentHashMap<>();
	private static final Map<String, String> lastCodes = new ConcurrentHashMap<>();
	private static final Random random = new Random();
	private static JSONObject data;

	private UserApi() {
	}

	static void register() {
		try {
			load();
		} catch (Exception e) {
			throw new IllegalStateException("bad data file users.json", e);
		}
		StubServer.on("/common/send_sms2", call -> sendSms(call, false));
		StubServer.on("/common/send_forget_sms2", call -> sendSms(call, true));
		StubServer.on("/common/valid/", UserApi::valid);
		StubServer.on("/user/register", UserApi::registerUser);
		StubServer.on("/user/forget_pwd", UserApi::forgetPassword);
		StubServer.on("/user/login/", UserApi::login);
		StubServer.on("/api/manageUtil/login/", UserApi::shipLogin);
		StubServer.on("/user/myInfo", UserApi::myInfo);
		StubServer.on("/user/modify_nickname/", UserApi::modifyNickname);
		StubServer.on("/user/point_logs/", call -> page(call, "points"));
		StubServer.on("/user/messages/", call -> page(call, "messages"));
		StubServer.on("/user/favorites/", call -> page(call, "favorites"));
		StubServer.on("/user/comments/", call -> page(call, "comments"));
	}

	/** The users of stubs/data/users.json with their points and messages. */
	private static void load() throws Exception {
		data = Data.object("users.json");
		JSONArray seed = data.getJSONArray("users");
		for (int i = 0; i < seed.length(); i++) {
			JSONObject u = seed.getJSONObject(i);
			User user = newUser(u.getString("account"), u.getString("password"), u.getString("nickname"));
			JSONArray points = u.optJSONArray("points");
			for (int j = 0; points != null && j < points.length(); j++) {
				JSONObject p = points.getJSONObject(j);
				user.money += p.getInt("points");
				user.points.add(0, p);
			}
			JSONArray messages = u.optJSONArray("messages");
			for (int j = 0; messages != null && j < messages.length(); j++) {
				user.messages.add(0, messages.getJSONObject(j));
			}
		}
	}

	/** The account of the user whose login token came with the call, or null. */
	public static String userOf(Call call) {
		String token = call.header("HEAD-TOKEN");
		return token == null ? null : tokens.get(token);
	}

	/** The user's nickname, or null for an unknown account. */
	public static String nicknameOf(String account) {
		User user = account == null ? null : users.get(account);
		return user == null ? null : user.nickname;
	}

	/** Credits points to the user, with a line in the points log. */
	public static void addPoints(String account, int points, String explain) throws Exception {
		User user = users.get(account);
		if (user != null) {
			user.money += points;
			user.points.add(0, new JSONObject().put("explain", explain).put("points", points).put("create_time", System.currentTimeMillis()));
		}
	}

	/** The user's favourites, newest first, each {product_id, product:{product_name, company_name, cover}}; change it in place. */
	public static List<JSONObject> favorites(String account) {
		return users.get(account).favorites;
	}

	/** The user's own comments, newest first, each {content, product_id, create_time, product:{product_name}}; change it in place. */
	public static List<JSONObject> comments(String account) {
		return users.get(account).comments;
	}

	/** The last SMS code sent to the mobile number (the gateway only prints it), or null. */
	public static String lastSmsCode(String mobile) {
		return lastCodes.get(mobile);
	}

	private static User newUser(String account, String password, String nickname) {
		User user = new User();
		user.account = account;
		user.password = password;
		user.nickname = nickname;
		users.put(account, user);
		return user;
	}

	private static String login(User user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		tokens.put(token, user.account);
		return token;
	}

	private static JSONObject ok(JSONObject data) throws Exception {
		return new JSONObject().put("flag", true).put("data", data);
	}

	private static String segment(String raw) {
		return URLDecoder.decode(raw, StandardCharsets.UTF_8);
	}

	/** Body {mobile, device_id, authkey = md5(device_id + salt)}: answers {flag, data:{id, code}} and prints the SMS. */
	private static Reply sendSms(Call call, boolean forget) throws Exception {
		String mobile = call.param("mobile");
		String deviceId = call.param("device_id");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return Reply.fail("请输入正确的十一位手机号码");
		}
		if (deviceId != null && !ConfigApi.md5(deviceId + SALT).equalsIgnoreCase(String.valueOf(call.param("authkey")))) {
			return Reply.fail("请求校验失败，请重试");
		}
		if (forget && !users.containsKey(mobile)) {
			return Reply.fail("该手机号码还没有注册");
		}
		if (!forget && users.containsKey(mobile)) {
			return Reply.fail("该手机号码已经注册过了");
		}
		Sms sms = new Sms();
		sms.mobile = mobile;
		sms.code = String.format("%06d", random.nextInt(1000000));
		sms.forget = forget;
		String id = UUID.randomUUID().toString().replace("-", "");
		smsById.put(id, sms);
		lastCodes.put(mobile, sms.code);
		System.out.println("[stub sms] to " + mobile + ": 您的验证码是 " + sms.code);
		return Reply.json(ok(new JSONObject().put("id", id).put("code", sms.code)));
	}

	/** GET common/valid/{id}/{code}/{device_id}. */
	private static Reply valid(Call call) throws Exception {
		String[] s = call.segments();
		Sms sms = s.length < 2 ? null : smsById.get(s[0]);
		if (sms == null || !sms.code.equals(segment(s[1]))) {
			return Reply.fail("验证码错误");
		}
		sms.verified = true;
		return Reply.json(new JSONObject().put("flag", true));
	}

	/** The verified SMS for this mobile and code, or null. */
	private static Sms verified(String mobile, String code, boolean forget) {
		for (Sms sms : smsById.values()) {
			if (sms.verified && sms.forget == forget && sms.mobile.equals(mobile) && sms.code.equals(code)) {
				return sms;
			}
		}
		return null;
	}

	/** Body {device_id, password, code, token = md5(device_id + code + salt), account}. */
	private static Reply registerUser(Call call) throws Exception {
		String account = call.param("account");
		String password = call.param("password");
		String code = call.param("code");
		if (account == null || password == null || code == null) {
			return Reply.fail("注册信息不完整");
		}
		if (!ConfigApi.md5(call.param("device_id") + code + SALT).equalsIgnoreCase(String.valueOf(call.param("token")))) {
			return Reply.fail("请求校验失败，请重试");
		}
		Sms sms = verified(account, code, false);
		if (sms == null) {
			return Reply.fail("验证码错误或已失效");
		}
		if (users.containsKey(account)) {
			return Reply.fail("该手机号码已经注册过了");
		}
		smsById.values().remove(sms);
		User user = newUser(account, password, "用户" + account.substring(account.length() - 4));
		addPoints(account, data.getInt("register_points"), data.getString("register_explain"));
		user.messages.add(0, new JSONObject().put("content", data.getString("welcome_message")).put("create_time", System.currentTimeMillis()));
		return Reply.json(ok(new JSONObject().put("token", login(user))));
	}

	/** Body {device_id, password, code, authkey = md5(device_id + code + password + salt), mobile}. */
	private static Reply forgetPassword(Call call) throws Exception {
		String mobile = call.param("mobile");
		String password = call.param("password");
		String code = call.param("code");
		if (mobile == null || password == null || code == null) {
			return Reply.fail("信息不完整");
		}
		if (!ConfigApi.md5(call.param("device_id") + code + password + SALT).equalsIgnoreCase(String.valueOf(call.param("authkey")))) {
			return Reply.fail("请求校验失败，请重试");
		}
		Sms sms = verified(mobile, code, true);
		User user = users.get(mobile);
		if (sms == null || user == null) {
			return Reply.fail("验证码错误或已失效");
		}
		smsById.values().remove(sms);
		user.password = password;
		return Reply.json(ok(new JSONObject().put("token", login(user))));
	}

	/** GET user/login/{account}/{password}. */
	private static Reply login(Call call) throws Exception {
		String[] s = call.segments();
		User user = s.length < 2 ? null : users.get(segment(s[0]));
		if (user == null || !user.password.equals(segment(s[1]))) {
			return Reply.fail("用户名或密码错误");
		}
		return Reply.json(ok(new JSONObject().put("token", login(user))));
	}

	/** GET api/manageUtil/login/{account}/{password}: a merchant account; answers {ok, attributes:{token, user:{company_id}}}. */
	private static Reply shipLogin(Call call) throws Exception {
		String[] s = call.segments();
		JSONArray companies = data.getJSONArray("companies");
		for (int i = 0; s.length >= 2 && i < companies.length(); i++) {
			JSONObject c = companies.getJSONObject(i);
			if (c.getString("account").equals(segment(s[0])) && c.getString("password").equals(segment(s[1]))) {
				JSONObject attributes = new JSONObject().put("token", UUID.randomUUID().toString().replace("-", ""))
						.put("user", new JSONObject().put("company_id", c.getString("company_id")));
				return Reply.json(new JSONObject().put("ok", true).put("attributes", attributes));
			}
		}
		return Reply.json(new JSONObject().put("ok", false).put("msg", "账号或密码错误"));
	}

	private static Reply myInfo(Call call) throws Exception {
		String account = userOf(call);
		if (account == null) {
			return Reply.fail("请先登录");
		}
		User user = users.get(account);
		JSONObject info = new JSONObject().put("account", user.account).put("nickname", user.nickname).put("money", user.money)
				.put("favorites_count", user.favorites.size()).put("comments_count", user.comments.size())
				.put("point_explain", data.getString("point_explain"));
		return Reply.json(ok(info));
	}

	/** GET user/modify_nickname/{nickname}, the name percent-encoded. */
	private static Reply modifyNickname(Call call) throws Exception {
		String account = userOf(call);
		if (account == null) {
			return Reply.fail("请先登录");
		}
		String nickname = segment(call.rest).trim();
		if (nickname.length() < 3 || nickname.length() > 16) {
			return Reply.fail("昵称长度应为3-16个字");
		}
		users.get(account).nickname = nickname;
		return Reply.json(new JSONObject().put("flag", true).put("prompt", "昵称修改成功"));
	}

	/** GET user/{point_logs|messages|favorites|comments}/{page}: one page of the user's list, pages from 1. */
	private static Reply page(Call call, String list) throws Exception {
		String account = userOf(call);
		if (account == null) {
			return Reply.json(new JSONObject().put("flag", false).put("prompt", "请先登录").put("data", new JSONObject().put("empty", true)));
		}
		User user = users.get(account);
		List<JSONObject> items = list.equals("points") ? user.points : list.equals("messages") ? user.messages
				: list.equals("favorites") ? user.favorites : user.comments;
		int page = call.rest.matches("\\d+") ? Math.max(1, Integer.parseInt(call.rest)) : 1;
		synchronized (items) {
			return Reply.json(ok(Data.page(new JSONArray(items), page, PAGE_SIZE)));
		}
	}
}
