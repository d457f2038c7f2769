/*
 * Part of the stand-in server (see StubServer): the start of the app. user/register_def registers a
 * device and hands it a token; company/getConfig answers the app's settings (the update check) from
 * stubs/data/config.json (or the file the property stubhost.config names); apk/{name} serves the update's file.
 */
package stubhost;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class ConfigApi {
	/** Registered devices: device id to the token handed out for it. */
	public static final Map<String, String> devices = new ConcurrentHashMap<>();

	private ConfigApi() {
	}

	static void register() {
		StubServer.on("/user/register_def", ConfigApi::registerDevice);
		// The system property stubhost.config names another data file (e.g. one that offers a newer version).
		StubServer.on("/api/company/getConfig", call -> Reply.json(Data.array(System.getProperty("stubhost.config", "config.json"))));
		StubServer.on("/apk/", call -> Reply.file("application/vnd.android.package-archive", call.rest));
	}

	/** Body {device_id, authkey = md5(device_id + salt)}; answers {flag, data:{token}} or {flag:false, prompt}. */
	private static Reply registerDevice(Call call) throws Exception {
		String deviceId = call.param("device_id");
		JSONObject reply = new JSONObject();
		if (deviceId == null || !md5(deviceId + "YOUR_AUTH_SALT").equalsIgnoreCase(String.valueOf(call.param("authkey")))) {
			return Reply.fail("设备注册失败");
		}
		String token = devices.computeIfAbsent(deviceId, id -> UUID.randomUUID().toString().replace("-", ""));
		return Reply.json(reply.put("flag", true).put("data", new JSONObject().put("token", token)));
	}

	static String md5(String text) throws Exception {
		byte[] hash = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, hash));
	}
}
