/* Part of the stand-in server (see StubServer): one request, with its query, form fields and raw body parsed. */
package stubhost;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class Call {
	public final String method;
	public final String host;
	public final String path;
	/** The part of the path after the route's prefix, without a leading "/". */
	public String rest = "";
	public final Map<String, String> query = new HashMap<>();
	public final Map<String, String> form = new HashMap<>();
	public final String body;
	/** The body as JSON when it is a JSON object, else an empty object. */
	public final JSONObject json;
	private final HttpExchange exchange;

	Call(HttpExchange exchange) throws IOException {
		this.exchange = exchange;
		method = exchange.getRequestMethod();
		String h = exchange.getRequestHeaders().getFirst("Host");
		host = h == null ? "" : h.replaceAll(":\\d+$", "");
		path = exchange.getRequestURI().getRawPath();
		parse(exchange.getRequestURI().getRawQuery(), query);
		try (InputStream in = exchange.getRequestBody()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			body = out.toString(StandardCharsets.UTF_8);
		}
		JSONObject parsed = null;
		if (body.trim().startsWith("{")) {
			try {
				parsed = new JSONObject(body);
			} catch (Exception e) {
				parsed = null;
			}
		} else {
			parse(body, form);
		}
		json = parsed == null ? new JSONObject() : parsed;
	}

	Call withPrefix(String prefix) {
		rest = path.substring(prefix.length()).replaceAll("^/+", "");
		return this;
	}

	private static void parse(String raw, Map<String, String> into) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			int eq = pair.indexOf('=');
			String k = eq < 0 ? pair : pair.substring(0, eq);
			String v = eq < 0 ? "" : pair.substring(eq + 1);
			into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	/** The address asked for, as the app wrote it: http://host/path?query. */
	public String url() {
		return "http://" + host + exchange.getRequestURI();
	}

	/** A request header, or null. */
	public String header(String name) {
		return exchange.getRequestHeaders().getFirst(name);
	}

	/** A parameter from the JSON body, the form, or the query, in that order; null when absent. */
	public String param(String name) {
		if (json.has(name) && !json.isNull(name)) {
			return json.opt(name).toString();
		}
		if (form.containsKey(name)) {
			return form.get(name);
		}
		return query.get(name);
	}

	/** The rest of the path split on "/". */
	public String[] segments() {
		return rest.isEmpty() ? new String[0] : rest.split("/");
	}
}
