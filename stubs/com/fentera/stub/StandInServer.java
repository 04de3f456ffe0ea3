package com.fentera.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the servers the Android classes call (server time, billing statistics, game check):
 * plain HTTP on 127.0.0.1 at a free port, reading the form fields they post. It answers "time" with
 * the current epoch milliseconds, "search_pay" with the channel's pay id {"payid":channelid},
 * "ordermsg" with an acknowledgement of the order number (keeping the order in {@link #orders}),
 * "gamecheck" with the game and channel it checked; any other path is not found.
 */
public class StandInServer {
	/** Order reports received, as posted. */
	public static final List<String> orders = Collections.synchronizedList(new ArrayList<String>());
	private static HttpServer server;
	private static int port;

	/** Starts the server (after stop, on its former port) and points the address settings at it. */
	public static synchronized void start() throws IOException {
		if (server != null)
			return;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		port = server.getAddress().getPort();
		server.createContext("/", StandInServer::answer);
		server.start();
		String base = "http://127.0.0.1:" + port;
		System.setProperty("fentera.servertime.url", base + "/gamecharge/services/time");
		System.setProperty("fentera.billingstat.pay.url", base + "/gamecharge/services/pay/search_pay");
		System.setProperty("fentera.billingstat.order.url", base + "/gamecharge/services/pay/ordermsg");
		System.setProperty("fentera.billingstat.gamecheck.url", base + "/login_admin/game/gamecheck?");
	}

	public static synchronized void stop() {
		if (server != null)
			server.stop(0);
		server = null;
	}

	private static void answer(HttpExchange exchange) throws IOException {
		String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int i = pair.indexOf('=');
			if (i > 0)
				form.put(pair.substring(0, i), pair.substring(i + 1));
		}
		String path = exchange.getRequestURI().getPath();
		String reply = null;
		if (path.endsWith("/time"))
			reply = String.valueOf(Instant.now().toEpochMilli());
		else if (path.endsWith("/search_pay"))
			reply = "{\"payid\":" + form.get("channelid") + "}";
		else if (path.endsWith("/ordermsg")) {
			orders.add(body);
			reply = "{\"orderno\":\"" + form.get("orderno") + "\",\"result\":\"ok\"}";
		} else if (path.endsWith("/gamecheck"))
			reply = "{\"gameid\":\"" + form.get("gameid") + "\",\"channelid\":\"" + form.get("channelid") + "\"}";
		byte[] bytes = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(reply == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}
}
