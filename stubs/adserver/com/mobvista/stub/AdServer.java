// Stand-in for the ad server behind ApiConstants.requestUrl, which can't be had here: an HTTPS
// server on 127.0.0.1 with a key for the request URL's host (adserver.p12, made by the build). It
// answers the SDK's ad requests from the ads in ads.json beside it (their URLs point back at this
// server), serves the images and pages those ads name over plain HTTP, redirects their click URLs
// to a landing page, and counts the hits on every path so that a run can see the pings. The SDK
// reaches the request URL through the tunnelling proxy on port(), set as
// https.proxyHost/https.proxyPort, and trusts the key through javax.net.ssl.trustStore.
package com.mobvista.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AdServer {
	/** The key store with the server's key, made by the build; the tests trust it. */
	private static final String KEY_STORE = "/adserver.p12";
	private static final String KEY_STORE_PASSWORD = "adserver";

	private final HttpServer server;
	private final HttpsServer secure;
	private final ServerSocket proxy;
	private final ExecutorService threads = Executors.newCachedThreadPool();
	private final JSONObject ads;
	private final Map<String, Integer> hits = new ConcurrentHashMap<String, Integer>();
	private final List<JSONObject> requests = new CopyOnWriteArrayList<JSONObject>();
	public final String base;

	public AdServer() throws IOException, JSONException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		base = "http://127.0.0.1:" + server.getAddress().getPort();
		InputStream in = AdServer.class.getResourceAsStream("/ads.json");
		ads = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", base));
		server.createContext("/", this::handle);
		server.setExecutor(threads);
		server.start();
		secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		secure.setHttpsConfigurator(new HttpsConfigurator(tls()));
		secure.createContext("/", this::handle);
		secure.setExecutor(threads);
		secure.start();
		proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
		threads.execute(this::acceptTunnels);
	}

	/** The proxy's port. */
	public int port() {
		return proxy.getLocalPort();
	}

	public void stop() {
		server.stop(0);
		secure.stop(0);
		try {
			proxy.close();
		} catch (IOException ignored) {
		}
		threads.shutdownNow();
	}

	private static SSLContext tls() throws IOException {
		try (InputStream in = AdServer.class.getResourceAsStream(KEY_STORE)) {
			KeyStore keys = KeyStore.getInstance("PKCS12");
			keys.load(in, KEY_STORE_PASSWORD.toCharArray());
			KeyManagerFactory factory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			factory.init(keys, KEY_STORE_PASSWORD.toCharArray());
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(factory.getKeyManagers(), null, null);
			return context;
		} catch (IOException e) {
			throw e;
		} catch (Exception e) {
			throw new IOException(e);
		}
	}

	/** Answers each CONNECT with a tunnel to the HTTPS server, whatever host it names. */
	private void acceptTunnels() {
		while (!proxy.isClosed()) {
			try {
				Socket client = proxy.accept();
				threads.execute(() -> tunnel(client));
			} catch (IOException closed) {
				return;
			}
		}
	}

	private void tunnel(Socket client) {
		try (Socket from = client; Socket to = new Socket("127.0.0.1", secure.getAddress().getPort())) {
			InputStream in = from.getInputStream();
			int last4 = 0;
			while (last4 != 0x0d0a0d0a) { // the CONNECT header ends with an empty line
				int b = in.read();
				if (b < 0)
					return;
				last4 = (last4 << 8) | b;
			}
			from.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			threads.execute(() -> copy(to, from));
			copy(from, to);
		} catch (IOException ignored) {
		}
	}

	private static void copy(Socket from, Socket to) {
		try {
			from.getInputStream().transferTo(to.getOutputStream());
			to.shutdownOutput();
		} catch (IOException ignored) {
		}
	}

	/** How often a path (such as /track/show/101) was hit. */
	public int hits(String path) {
		return hits.getOrDefault(path, 0);
	}

	/** The ad requests received, decoded. */
	public List<JSONObject> requests() {
		return requests;
	}

	/** Drops every ad of a type, so that requests for it get 300. */
	public void removeAds(String adType) {
		ads.remove(adType);
	}

	/** Registers the key with which an app's requests are signed. */
	public void setApiKey(int appId, String apiKey) throws JSONException {
		ads.getJSONObject("apps").put(String.valueOf(appId), apiKey);
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		hits.merge(path, 1, Integer::sum);
		if ("POST".equals(exchange.getRequestMethod())) {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			send(exchange, 200, "text/plain", Base64.getEncoder().encodeToString(answer(body).toString().getBytes(StandardCharsets.UTF_8)).getBytes());
		} else if (path.startsWith("/img/")) {
			send(exchange, 200, "image/png", png());
		} else if (path.startsWith("/click/")) {
			exchange.getResponseHeaders().set("Location", base + "/landing/" + path.substring(7));
			send(exchange, 302, "text/plain", new byte[0]);
		} else if (path.startsWith("/loop/")) { // /loop/a and /loop/b redirect to each other
			exchange.getResponseHeaders().set("Location", base + (path.equals("/loop/a") ? "/loop/b" : "/loop/a"));
			send(exchange, 302, "text/plain", new byte[0]);
		} else {
			send(exchange, 200, "text/html", ("<html><body><a href=\"" + base + "/click/1\">" + path + "</a></body></html>").getBytes());
		}
	}

	private JSONObject answer(String form) {
		JSONObject answer = new JSONObject();
		try {
			String p = null;
			for (String pair : form.split("&"))
				if (pair.startsWith("p="))
					p = URLDecoder.decode(pair.substring(2), "UTF-8");
			JSONObject request = new JSONObject(new String(Base64.getDecoder().decode(p), StandardCharsets.UTF_8));
			requests.add(request);
			String adType = request.getString("adtype");
			String sign = md5(request.get("appid") + "_" + adType + "_" + request.get("osver") + "_"
					+ request.opt("timestamp") + "_" + ads.getJSONObject("apps").optString(request.optString("appid")));
			JSONArray list = ads.optJSONArray(adType);
			if (!sign.equals(request.optString("sign"))) {
				answer.put("status", 500).put("msg", "invalid sign");
			} else if (list == null || list.length() == 0) {
				answer.put("status", 300).put("msg", "no ads");
			} else {
				answer.put("status", 200).put("msg", "ok").put("adtype", adType);
				answer.put("data", "full_screen".equals(adType) ? list : unseen(list, request.optJSONArray("campaignids")));
			}
		} catch (Exception e) {
			try {
				answer.put("status", 500).put("msg", "bad request: " + e);
			} catch (JSONException impossible) {
				throw new IllegalStateException(impossible);
			}
		}
		return answer;
	}

	/** The first ad whose campaign the app has not shown yet, else the first. */
	private static JSONObject unseen(JSONArray list, JSONArray shown) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			boolean seen = false;
			for (int j = 0; shown != null && j < shown.length(); j++)
				seen |= shown.getLong(j) == list.getJSONObject(i).optLong("campaignid");
			if (!seen)
				return list.getJSONObject(i);
		}
		return list.getJSONObject(0);
	}

	private static String md5(String text) throws Exception {
		byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		return String.format("%032x", new BigInteger(1, digest));
	}

	private static byte[] png() throws IOException {
		BufferedImage image = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < 64; x++)
			for (int y = 0; y < 32; y++)
				image.setRGB(x, y, 0x2e7d32);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(image, "png", out);
		return out.toByteArray();
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		exchange.getResponseBody().write(body);
		exchange.close();
	}
}
