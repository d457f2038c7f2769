/*
 * Stand-in for the app's servers (every http://...example host the code names, and the express-tracking host):
 * one small working server on the JDK's com.sun.net.httpserver, on port 80 of the address that the JVM's hosts file
 * (stubs/hosts, surefire's -Djdk.net.hosts.file) maps each host name to: 127.0.0.1. Each area of the API is one
 * class that registers its routes in start(); they do the real work from the data files in stubs/data and from
 * what clients send.
 */
package stubhost;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Executors;

public final class StubServer {

	/** One route: answers a call, or returns null for 404. */
	public interface Route {
		Reply handle(Call call) throws Exception;
	}

	private static final Map<String, Route> routes = new TreeMap<>();
	private static HttpServer server;

	private StubServer() {
	}

	/** Registers a route for every path that starts with prefix; the longest matching prefix wins. */
	public static void on(String prefix, Route route) {
		routes.put(prefix, route);
	}

	/** Starts the server once per JVM; later calls do nothing. */
	public static synchronized void start() {
		if (server != null || System.getProperty("stubhost.started") != null) {
			return;
		}
		ConfigApi.register();
		UserApi.register();
		ProductApi.register();
		ExpressApi.register();
		NewsApi.register();
		DealerApi.register();
		CompanyApi.register();
		ScanApi.register();
		MoreApi.register();
		// The server listens on the address the JVM's hosts file gives the app's host names.
		String address = "127.0.0.1";
		try {
			String hosts = System.getProperty("jdk.net.hosts.file");
			if (hosts != null) {
				address = Files.readAllLines(Paths.get(hosts)).get(0).trim().split("\\s+")[0];
			}
			server = HttpServer.create(new InetSocketAddress(address, 80), 50);
		} catch (IOException e) {
			throw new IllegalStateException("stand-in server cannot bind " + address
					+ ":80 (held by another run? give each run its own hosts file: mvn -DhostsFile=...)", e);
		}
		server.setExecutor(Executors.newFixedThreadPool(4));
		server.createContext("/", StubServer::serve);
		server.start();
		System.setProperty("stubhost.started", "true");
	}

	private static void serve(HttpExchange exchange) throws IOException {
		Reply reply;
		try {
			Call call = new Call(exchange);
			Route route = null;
			String best = "";
			for (Map.Entry<String, Route> e : routes.entrySet()) {
				if (call.path.startsWith(e.getKey()) && e.getKey().length() > best.length()) {
					best = e.getKey();
					route = e.getValue();
				}
			}
			reply = route == null ? null : route.handle(call.withPrefix(best));
			if (reply == null) {
				reply = new Reply(404, "text/plain", "not found".getBytes("UTF-8"));
			}
			System.out.println("[stub server] " + call.method + " " + call.host + call.path + " -> " + reply.status);
		} catch (Exception e) {
			e.printStackTrace();
			reply = new Reply(500, "text/plain", String.valueOf(e).getBytes("UTF-8"));
		}
		exchange.getResponseHeaders().set("Content-Type", reply.type);
		exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(reply.body);
		}
	}
}
