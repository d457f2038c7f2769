/* Part of the stand-in server (see StubServer): one response. */
package stubhost;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public final class Reply {
	public final int status;
	public final String type;
	public final byte[] body;

	public Reply(int status, String type, byte[] body) {
		this.status = status;
		this.type = type;
		this.body = body;
	}

	public static Reply json(Object json) {
		return new Reply(200, "application/json; charset=utf-8", String.valueOf(json).getBytes(StandardCharsets.UTF_8));
	}

	public static Reply html(String html) {
		return new Reply(200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
	}

	/** Text made safe to stand in an HTML page. */
	public static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** {flag:false, prompt}: the app's refusal. */
	public static Reply fail(String prompt) throws Exception {
		return json(new JSONObject().put("flag", false).put("prompt", prompt));
	}

	/** A data file of stubs/data, as the given content type. */
	public static Reply file(String type, String name) throws Exception {
		return new Reply(200, type, Files.readAllBytes(Data.file(name)));
	}
}
