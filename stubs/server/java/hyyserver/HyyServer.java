/*
 * Stand-in replacement for the conference API server, for tests and local runs.
 * POST /api (signed API calls, see the wire format), POST /checkin/getDimension and /checkin/checkin,
 * GET /files/<name> (stubs/server/files plus uploaded pictures and check-in QR codes).
 * Start it in-process with HyyServer.start(port) (fresh seed state every time), or run main [port].
 */
package hyyserver;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public class HyyServer {

	static final String APP_KEY = "cn.welravia";
	static final String APP_SECRET = "cn.welravia.hyy";
	private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
	private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");

	private final HttpServer http;
	private final Store store;
	private final Api api;

	private HyyServer(HttpServer http, Store store) {
		this.http = http;
		this.store = store;
		this.api = new Api(store);
	}

	/**
	 * 在 localhost:port 启动 (port 0 = 任意空闲端口), 载入种子数据的新副本。
	 * 数据目录为系统属性 hyyserver.home, 默认 stubs/server (相对于工作目录)。
	 */
	public static HyyServer start(int port) throws IOException {
		HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		Path home = Paths.get(System.getProperty("hyyserver.home", "stubs/server"));
		Store store = new Store(home, "http://localhost:" + http.getAddress().getPort() + "/files");
		HyyServer server = new HyyServer(http, store);
		server.route("/api", server::api);
		server.route("/checkin/", server::checkin);
		server.route("/files/", server::files);
		http.start();
		return server;
	}

	public void stop() {
		http.stop(0);
	}

	/** 已发出的短信和邮件 (副本) */
	public List<String> outbox() {
		synchronized (store.outbox) {
			return new ArrayList<String>(store.outbox);
		}
	}

	/** 测试用: 改变服务器提供的客户端版本号 */
	public void setClientVersion(long nversion) {
		synchronized (api) {
			store.clientversion.addProperty("nversion", nversion);
		}
	}

	/** 测试用: 一张表的记录 (JSON 文本副本, 请求进行中也可读) */
	public List<String> rows(String table) {
		List<String> list = new ArrayList<String>();
		synchronized (api) {
			for (JsonObject o : store.t(table)) {
				list.add(o.toString());
			}
		}
		return list;
	}

	/** 测试用: 一张表 (活的记录, 在请求之间读写, 如测试前添加记录) */
	public List<JsonObject> table(String table) {
		return store.t(table);
	}

	public static void main(String[] args) throws IOException {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
		HyyServer server = start(port);
		System.out.println("HyyServer listening on http://localhost:" + server.http.getAddress().getPort() + "/ (api: /api, check-in: /checkin/, files: /files/)");
	}

	private void api(HttpExchange ex) throws IOException {
		Map<String, String> p = new HashMap<String, String>();
		Map<String, Store.Upload> files = new HashMap<String, Store.Upload>();
		form(ex.getRequestURI().getRawQuery(), p);
		byte[] body = ex.getRequestBody().readAllBytes();
		String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
		Matcher b = BOUNDARY.matcher(type);
		if (type.startsWith("multipart/") && b.find()) {
			multipart(body, b.group(1), p, files);
		} else {
			form(new String(body, UTF_8), p);
		}
		JsonObject reply;
		if (!APP_KEY.equals(p.get("app_key")) || !sign(p).equalsIgnoreCase(String.valueOf(p.get("sign")))) {
			reply = Api.fail("0", "签名错误");
		} else {
			synchronized (api) {
				reply = api.call(String.valueOf(p.get("method")), p, files);
			}
		}
		System.out.println("HyyServer: " + p.get("method") + " -> " + reply.get("returnCode").getAsString());
		send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(UTF_8));
	}

	private void checkin(HttpExchange ex) throws Exception {
		Map<String, String> p = new HashMap<String, String>();
		form(ex.getRequestURI().getRawQuery(), p);
		String path = ex.getRequestURI().getPath();
		JsonObject reply;
		synchronized (api) {
			if (path.endsWith("/getDimension")) {
				reply = api.dimension(p.get("code"));
			} else if (path.endsWith("/checkin")) {
				reply = api.checkin(p.get("code"));
			} else {
				send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
				return;
			}
		}
		System.out.println("HyyServer: " + path + "?code=" + p.get("code") + " -> " + reply.get("result").getAsString());
		send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(reply).getBytes(UTF_8));
	}

	private void files(HttpExchange ex) throws IOException {
		String name = ex.getRequestURI().getPath().substring("/files/".length());
		byte[] bytes = store.uploads.get(name);
		Path file = store.filesDir.resolve(name).normalize();
		if (bytes == null && file.startsWith(store.filesDir) && Files.isRegularFile(file)) {
			bytes = Files.readAllBytes(file);
		}
		if (bytes == null) {
			send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(UTF_8));
			return;
		}
		String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = ext.equals("png") ? "image/png"
				: ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
				: ext.equals("txt") ? "text/plain; charset=UTF-8"
				: ext.equals("html") ? "text/html; charset=UTF-8"
				: ext.equals("apk") ? "application/vnd.android.package-archive"
				: "application/octet-stream";
		send(ex, 200, type, bytes);
	}

	/** sign = 大写 hex MD5(secret + 按名排序的 name+value (sign 除外) + secret) */
	static String sign(Map<String, String> params) {
		StringBuilder sb = new StringBuilder(APP_SECRET);
		for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
			if (!e.getKey().equals("sign")) {
				sb.append(e.getKey()).append(e.getValue());
			}
		}
		sb.append(APP_SECRET);
		try {
			StringBuilder hex = new StringBuilder();
			for (byte x : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF_8))) {
				hex.append(String.format("%02X", x));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	private static void form(String text, Map<String, String> p) {
		if (text == null || text.isEmpty()) {
			return;
		}
		for (String pair : text.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				p.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
			}
		}
	}

	/** multipart/form-data: 文本部分进 p, 文件部分进 files (按部分名) */
	private static void multipart(byte[] body, String boundary, Map<String, String> p, Map<String, Store.Upload> files) {
		String all = new String(body, ISO_8859_1);
		for (String part : all.split(Pattern.quote("--" + boundary))) {
			int head = part.indexOf("\r\n\r\n");
			if (head < 0) {
				continue;
			}
			String headers = part.substring(0, head);
			String data = part.substring(head + 4);
			if (data.endsWith("\r\n")) {
				data = data.substring(0, data.length() - 2);
			}
			String name = attr(headers, "name");
			String fileName = attr(headers, "filename");
			if (name == null) {
				continue;
			}
			if (fileName != null) {
				files.put(name, new Store.Upload(new String(fileName.getBytes(ISO_8859_1), UTF_8), data.getBytes(ISO_8859_1)));
			} else {
				p.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
			}
		}
	}

	private static String attr(String headers, String key) {
		Matcher m = Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(headers);
		return m.find() ? m.group(1) : null;
	}

	private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		ex.getResponseBody().write(body);
	}

	private void route(String path, Handler handler) {
		http.createContext(path, ex -> {
			try {
				handler.handle(ex);
			} catch (Exception e) {
				e.printStackTrace();
				send(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
			} finally {
				ex.close();
			}
		});
	}

	private interface Handler {
		void handle(HttpExchange ex) throws Exception;
	}
}
