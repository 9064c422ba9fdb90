/*
 * Stand-in replacement for the conference API server: the in-memory state.
 * Every start loads a fresh copy of data/seed.json; keys starting with "_" stay on the server.
 */
package hyyserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Store {

	final Path filesDir;
	final String filesUrl;
	final JsonObject clientversion;
	/** 上传的图片和生成的二维码, 以 /files/ 下的名字为键 */
	final Map<String, byte[]> uploads = new ConcurrentHashMap<String, byte[]>();
	/** 发出的短信和邮件 */
	final List<String> outbox = Collections.synchronizedList(new ArrayList<String>());
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private long nextId = 1000;

	Store(Path home, String filesUrl) throws IOException {
		this.filesDir = home.resolve("files").toAbsolutePath().normalize();
		this.filesUrl = filesUrl;
		LocalDate today = LocalDate.now();
		String text = new String(Files.readAllBytes(home.resolve("data").resolve("seed.json")), StandardCharsets.UTF_8)
				.replace("${files}", filesUrl)
				.replace("${day0}", today.toString())
				.replace("${day1}", today.plusDays(1).toString());
		JsonObject seed = JsonParser.parseString(text).getAsJsonObject();
		clientversion = seed.getAsJsonObject("clientversion");
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray()) {
				for (JsonElement item : e.getValue().getAsJsonArray()) {
					t(e.getKey()).add(item.getAsJsonObject());
				}
			}
		}
	}

	/** 一张表 (不存在时新建) */
	List<JsonObject> t(String table) {
		List<JsonObject> list = tables.get(table);
		if (list == null) {
			list = new ArrayList<JsonObject>();
			tables.put(table, list);
		}
		return list;
	}

	JsonObject byId(String table, String id) {
		for (JsonObject o : t(table)) {
			if (id != null && id.equals(s(o, "id"))) {
				return o;
			}
		}
		return null;
	}

	/** 表中 key 的值等于 value 的记录 (按原顺序) */
	List<JsonObject> where(String table, String key, String value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : t(table)) {
			if (value != null && value.equals(s(o, key))) {
				list.add(o);
			}
		}
		return list;
	}

	/** 会议中登录账号为 loginid 的用户 */
	JsonObject member(String conferenceId, String loginid) {
		for (JsonObject u : where("users", "_conf", conferenceId)) {
			if (loginid != null && loginid.equals(s(u, "loginid"))) {
				return u;
			}
		}
		return null;
	}

	synchronized long newId() {
		return nextId++;
	}

	/** 保存上传的图片, 返回它的 URL */
	String save(Upload upload) {
		String ext = ".jpg";
		int dot = upload.name == null ? -1 : upload.name.lastIndexOf('.');
		if (dot >= 0 && upload.name.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) {
			ext = upload.name.substring(dot);
		}
		String name = "up-" + newId() + ext;
		uploads.put(name, upload.bytes);
		return filesUrl + "/" + name;
	}

	void send(String line) {
		System.out.println("HyyServer outbox: " + line);
		outbox.add(line);
	}

	static String s(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	/** 去掉服务器内部字段 ("_" 开头) 的副本 */
	static JsonObject pub(JsonObject o) {
		if (o == null) {
			return null;
		}
		JsonObject copy = new JsonObject();
		for (Map.Entry<String, JsonElement> e : o.entrySet()) {
			if (!e.getKey().startsWith("_")) {
				copy.add(e.getKey(), e.getValue().deepCopy());
			}
		}
		return copy;
	}

	static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
	}

	/** 星期几, date 为 yyyy-MM-dd */
	static String week(String date) {
		return "星期" + "一二三四五六日".charAt(LocalDate.parse(date).getDayOfWeek().getValue() - 1);
	}

	/** 按 key 升序排列 (key 相同时按 id) */
	static List<JsonObject> asc(List<JsonObject> list, String key) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(list);
		sorted.sort(Comparator.comparing((JsonObject o) -> s(o, key), Store::compare)
				.thenComparing(o -> o.get("id").getAsLong()));
		return sorted;
	}

	/** 数字按大小比较, 其余按字符串 */
	private static int compare(String a, String b) {
		try {
			return Long.compare(Long.parseLong(a), Long.parseLong(b));
		} catch (NumberFormatException e) {
			return String.valueOf(a).compareTo(String.valueOf(b));
		}
	}

	/** 新的在前 (id 越大越新) */
	static List<JsonObject> newest(List<JsonObject> list) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(list);
		sorted.sort(Comparator.comparing((JsonObject o) -> o.get("id").getAsLong()).reversed());
		return sorted;
	}

	/** 上传的文件 */
	static final class Upload {
		final String name;
		final byte[] bytes;

		Upload(String name, byte[] bytes) {
			this.name = name;
			this.bytes = bytes;
		}
	}
}
