/*
 * Stand-in replacement for the conference API server: the API methods the app calls and the
 * plain-HTTP check-in. Replies carry returnCode/msg plus the fields keyed as the client maps them.
 */
package hyyserver;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import static hyyserver.Store.asc;
import static hyyserver.Store.newest;
import static hyyserver.Store.now;
import static hyyserver.Store.pub;
import static hyyserver.Store.s;

final class Api {

	private final Store db;

	Api(Store db) {
		this.db = db;
	}

	/** 处理一个 API 方法; 缺少或错误的参数答复 returnCode "0" */
	JsonObject call(String method, Map<String, String> p, Map<String, Store.Upload> files) {
		try {
			return dispatch(method, p, files);
		} catch (IllegalArgumentException e) {
			return fail("0", e.getMessage());
		}
	}

	private JsonObject dispatch(String method, Map<String, String> p, Map<String, Store.Upload> files) {
		switch (method) {
		/* 版本, 会议, 登录 */
		case "version.get":
			return with(ok(), "clientversion", pub(db.clientversion));
		case "hyy.conferences.get":
			return with(ok(), "conferences", list(db.t("conferences")));
		case "hyy.conferences.login.get": {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject c : db.t("conferences")) {
				if (db.member(s(c, "id"), req(p, "loginid")) != null) {
					list.add(c);
				}
			}
			return with(ok(), "conferences", list(list));
		}
		case "hyy.conferenceinfo.get":
			return with(ok(), "conference", pub(conference(req(p, "conferenceId"))));
		case "hyy.userinfo.login.get":
			return login(p);
		case "hyy.moduleConferences.get": {
			JsonObject u = user(req(p, "userId"));
			return with(ok(), "moduleConferences", list(asc(db.where("modules", "tdConferenceId", s(u, "_conf")), "showindex")));
		}
		case "hyy.userinfo.add":
			return signUp(p);
		case "hyy.userpwd.get": {
			JsonObject c = conference(req(p, "conferenceId"));
			if (!"true".equals(s(c, "dogetpass"))) {
				return fail("0", "本会议不提供获取密码");
			}
			JsonObject u = db.member(s(c, "id"), req(p, "loginid"));
			if (u == null) {
				return fail("0", "无此用户");
			}
			db.send("SMS to " + s(u, "loginid") + ": 您在" + s(c, "name") + "的登录密码是 " + s(u, "_password"));
			return ok("密码已通过短信发送");
		}
		case "hyy.userinfos.get":
			return with(ok(), "userInfos", users(db.where("users", "_conf", req(p, "conferenceId"))));
		case "hyy.mailusers.page": {
			List<JsonObject> list = new ArrayList<JsonObject>();
			String name = p.get("name");
			for (JsonObject u : db.where("users", "_conf", req(p, "tdConferenceId"))) {
				if ("1".equals(s(u, "visible")) && (name == null || s(u, "name").contains(name))) {
					list.add(u);
				}
			}
			return page(users(list), p);
		}

		/* 议程, 宴会, 分组 */
		case "hyy.agendas.get":
			return with(ok(), "agendas", days(db.where("agendas", "_conf", req(p, "conferenceId")), "agendDate", "agendWeek"));
		case "hyy.agendaInfos.get":
			return with(ok(), "agendas", onDay(db.where("agendas", "_conf", req(p, "conferenceId")), "agendDate", req(p, "agendDate"), "agendWeek"));
		case "hyy.dinnerplans.get":
			return with(ok(), "dinnerplans", days(db.where("dinnerplans", "_conf", req(p, "conferenceId")), "dinnerDate", "dinnerWeek"));
		case "hyy.dinnerplanInfos.get":
			return with(ok(), "dinnerplans", onDay(db.where("dinnerplans", "_conf", req(p, "conferenceId")), "dinnerDate", req(p, "dinnerDate"), "dinnerWeek"));
		case "hyy.dinnertables.get": {
			List<JsonObject> list = new ArrayList<JsonObject>();
			for (JsonObject table : db.where("dinnertables", "tdDinnerplanId", req(p, "dinnerplanId"))) {
				if (req(p, "conferenceId").equals(s(table, "tdConferenceId"))) {
					list.add(table);
				}
			}
			return with(ok(), "dinnertables", list(asc(list, "tableindex")));
		}
		case "hyy.talkgroups.get":
			return with(ok(), "talkgroups", list(db.where("talkgroups", "_conf", req(p, "conferenceId"))));

		/* 你云我云: 说说, 回复, 话题组 */
		case "hyy.talkmessages.get":
			return with(ok(), "talkmessages", posts(newest(db.where("talkmessages", "tdConferenceId", req(p, "conferenceId")))));
		case "hyy.tmgroup.talkmessages.get": {
			List<JsonObject> list = db.where("talkmessages", "tdConferenceId", req(p, "tdConferenceId"));
			String group = p.get("tmGroupId");
			if (group != null && !group.isEmpty()) {
				list = filter(list, "_group", group);
			}
			return page(posts(newest(list)), p);
		}
		case "hyy.talkmessage.get": {
			JsonObject m = post(req(p, "talkmessageId"), req(p, "conferenceId"));
			m.addProperty("clickcount", m.get("clickcount").getAsLong() + 1);
			return with(ok(), "talkmessage", postOut(m));
		}
		case "hyy.talkmessage.add":
			return addPost(p, files.get("fileItem"));
		case "hyy.talkmessage.edit": {
			JsonObject m = post(req(p, "talkmessageId"), req(p, "conferenceId"));
			if (!req(p, "userId").equals(s(m, "tdUserId"))) {
				return fail("0", "只能修改自己发表的内容");
			}
			m.addProperty("content", req(p, "content"));
			return ok("修改成功");
		}
		case "hyy.talkmessage.remove": {
			JsonObject m = post(req(p, "talkmessageId"), req(p, "conferenceId"));
			if (!req(p, "userId").equals(s(m, "tdUserId"))) {
				return fail("0", "只能删除自己发表的内容");
			}
			db.t("talkmessages").remove(m);
			db.t("talkcomments").removeAll(db.where("talkcomments", "tdTalkmessageId", s(m, "id")));
			return ok("删除成功");
		}
		case "hyy.talkcomments.get":
			return with(ok(), "talkcomments", comments(db.where("talkcomments", "tdTalkmessageId", req(p, "talkmessageId"))));
		case "hyy.talkcomment.page.get":
			return page(comments(db.where("talkcomments", "tdTalkmessageId", req(p, "tdTalkmessageId"))), p);
		case "hyy.talkcomment.add": {
			JsonObject m = post(req(p, "tdTalkmessageId"), req(p, "tdConferenceId"));
			JsonObject u = user(req(p, "tdUserId"));
			JsonObject c = record(s(m, "tdConferenceId"));
			c.addProperty("tdUserId", Long.valueOf(s(u, "id")));
			c.addProperty("tdTalkmessageId", Long.valueOf(s(m, "id")));
			c.addProperty("content", req(p, "content"));
			db.t("talkcomments").add(c);
			return ok("回复成功");
		}
		case "hyy.talkcomment.remove": {
			JsonObject c = db.byId("talkcomments", req(p, "talkcomentId"));
			if (c == null) {
				return fail("0", "回复不存在");
			}
			if (!req(p, "userId").equals(s(c, "tdUserId"))) {
				return fail("0", "只能删除自己的回复");
			}
			db.t("talkcomments").remove(c);
			return ok("删除成功");
		}
		case "hyy.talkmessagegroups.get":
			return with(ok(), "talkmessagegroups", list(groups(req(p, "conferenceId"))));
		case "hyy.tmgroup.page.get":
			return page(list(groups(req(p, "tdConferenceId"))), p);
		case "hyy.talkmessagegroup.add": {
			JsonObject u = user(req(p, "userId"));
			JsonObject g = new JsonObject();
			g.addProperty("id", db.newId());
			g.addProperty("tdConferenceId", Long.valueOf(s(u, "_conf")));
			g.addProperty("groupname", req(p, "groupName"));
			g.addProperty("intro", p.get("intro"));
			g.addProperty("creatorName", s(u, "name"));
			g.addProperty("creatorId", s(u, "id"));
			g.addProperty("grouptype", 1);
			g.addProperty("showindex", groups(s(u, "_conf")).size() + 1);
			g.addProperty("status", 1);
			g.addProperty("joinRight", 0);
			db.t("tmgroups").add(g);
			return ok("话题组已创建");
		}

		/* 私信 */
		case "hyy.privatemessage.add":
			return addMessage(p, files.get("fileItem"));
		case "hyy.privatemessages.receive.get":
			return with(ok(), "privatemessages", messages(req(p, "conferenceId"), "_to", req(p, "userId"), "_from"));
		case "hyy.privatemessages.send.get":
			return with(ok(), "privatemessages", messages(req(p, "conferenceId"), "_from", req(p, "userId"), "_to"));
		case "hyy.privatemessage.remove": {
			JsonObject m = db.byId("privatemessages", req(p, "privatemessageId"));
			if (m == null) {
				return fail("0", "私信不存在");
			}
			db.t("privatemessages").remove(m);
			return ok("删除成功");
		}

		/* 资料共享, 公告, 建议, 日志, 推送 */
		case "hyy.conference.files.get":
			return with(ok(), "conferenceFiles", list(asc(db.where("files", "tdConferenceId", req(p, "conferenceId")), "indexno")));
		case "hyy.conference.files.page":
			return page(list(asc(db.where("files", "tdConferenceId", req(p, "tdConferenceId")), "indexno")), p);
		case "hyy.email.send": {
			JsonObject f = db.byId("files", p.get("tdConferenceFilesId"));
			if (f == null) {
				return fail("0", "文件不存在");
			}
			if (!"1".equals(s(f, "doemail"))) {
				return fail("0", "此文件不允许邮件发送");
			}
			db.send("MAIL to " + req(p, "email") + ": " + s(f, "name") + " " + s(f, "url")
					+ " (from user " + p.get("tdUserId") + ")");
			return ok("邮件已发送");
		}
		case "hyy.notify.page.get":
			return page(list(newest(db.where("notifies", "_conf", req(p, "tdConferenceId")))), p);
		case "hyy.recommend.add":
			return log("recommends", p, "content");
		case "hyy.actionlog.add":
			return log("actionlogs", p, "userId");
		case "hyy.fileviewlog.add":
			return log("fileviewlogs", p, "fileId");
		case "hyy.clientpushs.get": {
			// 推送给该手机号在各个会议中的用户, 每条只取一次
			String loginid = s(user(req(p, "userId")), "loginid");
			JsonArray list = new JsonArray();
			for (JsonObject push : db.t("pushes")) {
				if (!push.has("_fetched") && loginid.equals(s(db.byId("users", s(push, "_to")), "loginid"))) {
					push.addProperty("_fetched", true);
					list.add(pub(push));
				}
			}
			return with(ok(), "clientPushs", list);
		}
		case "hyy.conference.checkin": {
			JsonObject u = user(req(p, "userId"));
			JsonObject c = conference(s(u, "_conf"));
			if (!"1".equals(s(c, "checkinType")) || !req(p, "qrcode").equals(s(c, "_venueQr"))) {
				return fail("0", "无效的签到二维码");
			}
			if (u.has("_checkedin")) {
				return fail("0", "您已签到, 无需重复签到");
			}
			u.addProperty("_checkedin", now());
			return ok(s(u, "name") + " 签到成功");
		}
		default:
			return fail("0", "未知的方法: " + method);
		}
	}

	private JsonObject login(Map<String, String> p) {
		JsonObject c = db.byId("conferences", req(p, "conferenceId"));
		if (c == null) {
			return fail("0", "会议不存在");
		}
		JsonObject u = db.member(s(c, "id"), req(p, "loginid"));
		if (u == null) {
			return fail("2", "无此用户");
		}
		// loginType "2" 为按保存的手机号自动登录, 不带密码
		if (!"2".equals(p.get("loginType")) && !s(u, "_password").equals(p.get("password"))) {
			return fail("3", "密码错误");
		}
		return with(with(ok(), "userInfo", userOut(u)), "conference", pub(c));
	}

	private JsonObject signUp(Map<String, String> p) {
		JsonObject c = conference(req(p, "conferenceId"));
		if (!"true".equals(s(c, "doapplyfor"))) {
			return fail("0", "本会议不接受报名");
		}
		String loginid = req(p, "loginid");
		if (db.member(s(c, "id"), loginid) != null) {
			return fail("0", "该手机号已报名");
		}
		JsonObject u = new JsonObject();
		long id = db.newId();
		u.addProperty("id", id);
		u.addProperty("_conf", Long.valueOf(s(c, "id")));
		// 密码为手机号后六位, 签到码由会议和用户 id 组成
		u.addProperty("_password", loginid.substring(Math.max(0, loginid.length() - 6)));
		u.addProperty("_code", s(c, "id") + "0" + id);
		u.addProperty("name", req(p, "name"));
		for (String key : new String[] { "job", "loginid", "sex", "city", "email" }) {
			u.addProperty(key, p.get(key));
		}
		u.addProperty("roomnum", "");
		u.addProperty("wqpcode", "");
		u.addProperty("showmobilephone", 1);
		u.addProperty("visible", 1);
		u.addProperty("isCheckinMgr", 0);
		db.t("users").add(u);
		return ok("报名成功");
	}

	private JsonObject addPost(Map<String, String> p, Store.Upload picture) {
		JsonObject u = user(req(p, "tdUserId"));
		if (!req(p, "tdConferenceId").equals(s(u, "_conf"))) {
			return fail("0", "不是本会议的用户");
		}
		String content = p.containsKey("content") ? p.get("content") : "";
		if (content.trim().isEmpty() && picture == null) {
			return fail("0", "内容不能为空");
		}
		JsonObject m = record(s(u, "_conf"));
		m.addProperty("tdUserId", Long.valueOf(s(u, "id")));
		m.addProperty("content", content);
		m.addProperty("clickcount", 0);
		String group = p.get("talkmessageGroupId");
		if (group != null && !group.isEmpty()) {
			m.addProperty("_group", Long.valueOf(group));
		}
		picture(m, picture);
		db.t("talkmessages").add(m);
		for (JsonObject other : db.where("users", "_conf", s(u, "_conf"))) {
			if (other != u) {
				push(other, 3, m, u, s(u, "name") + ": " + content);
			}
		}
		return ok("发表成功");
	}

	private JsonObject addMessage(Map<String, String> p, Store.Upload picture) {
		JsonObject from = user(req(p, "fromuserid"));
		String conf = req(p, "tdConferenceId");
		String content = p.containsKey("content") ? p.get("content") : "";
		String url = picture == null ? null : db.save(picture);
		int sent = 0;
		for (String to : req(p, "touserids").split(",")) {
			JsonObject u = db.byId("users", to.trim());
			if (u == null || !conf.equals(s(u, "_conf"))) {
				continue;
			}
			JsonObject m = record(conf);
			m.addProperty("_from", Long.valueOf(s(from, "id")));
			m.addProperty("_to", Long.valueOf(s(u, "id")));
			m.addProperty("_parent", p.get("parentid"));
			m.addProperty("content", content);
			m.addProperty("picturename", url);
			m.addProperty("picturenameThum", url);
			db.t("privatemessages").add(m);
			push(u, 4, m, from, s(from, "name") + ": " + content);
			sent++;
		}
		return sent == 0 ? fail("0", "没有有效的收信人") : ok("已发送 " + sent + " 条私信");
	}

	/** 议程/宴会按日期分组, 每天一条 (带星期) */
	private JsonArray days(List<JsonObject> items, String dateKey, String weekKey) {
		Map<String, JsonObject> byDay = new LinkedHashMap<String, JsonObject>();
		for (JsonObject o : asc(items, "starttime")) {
			if (!byDay.containsKey(s(o, dateKey))) {
				byDay.put(s(o, dateKey), o);
			}
		}
		return onDay(new ArrayList<JsonObject>(byDay.values()), dateKey, null, weekKey);
	}

	/** 某天 (day 为 null 时不限) 的议程/宴会, 按开始时间 */
	private JsonArray onDay(List<JsonObject> items, String dateKey, String day, String weekKey) {
		JsonArray list = new JsonArray();
		for (JsonObject o : asc(items, "starttime")) {
			if (day == null || day.equals(s(o, dateKey))) {
				JsonObject out = pub(o);
				out.addProperty(weekKey, Store.week(s(o, dateKey)));
				list.add(out);
			}
		}
		return list;
	}

	private JsonArray posts(List<JsonObject> items) {
		JsonArray list = new JsonArray();
		for (JsonObject m : items) {
			list.add(postOut(m));
		}
		return list;
	}

	private JsonObject postOut(JsonObject m) {
		JsonObject out = pub(m);
		out.add("userInfo", userOut(db.byId("users", s(m, "tdUserId"))));
		out.addProperty("commentcount", db.where("talkcomments", "tdTalkmessageId", s(m, "id")).size());
		return out;
	}

	private JsonArray comments(List<JsonObject> items) {
		JsonArray list = new JsonArray();
		for (JsonObject c : newest(items)) {
			JsonObject out = pub(c);
			out.add("userInfo", userOut(db.byId("users", s(c, "tdUserId"))));
			list.add(out);
		}
		return list;
	}

	/** 收件箱 (box "_to") 或发件箱 (box "_from"); userInfo 为对方 */
	private JsonArray messages(String conf, String box, String userId, String other) {
		JsonArray list = new JsonArray();
		for (JsonObject m : newest(filter(db.where("privatemessages", box, userId), "tdConferenceId", conf))) {
			JsonObject out = pub(m);
			out.add("userInfo", userOut(db.byId("users", s(m, other))));
			list.add(out);
		}
		return list;
	}

	private List<JsonObject> groups(String conf) {
		return asc(db.where("tmgroups", "tdConferenceId", conf), "showindex");
	}

	private JsonArray users(List<JsonObject> items) {
		JsonArray list = new JsonArray();
		for (JsonObject u : asc(items, "id")) {
			list.add(userOut(u));
		}
		return list;
	}

	private JsonObject userOut(JsonObject u) {
		JsonObject out = pub(u);
		if (out != null) {
			out.addProperty("conferencename", s(db.byId("conferences", s(u, "_conf")), "name"));
		}
		return out;
	}

	private JsonObject conference(String id) {
		JsonObject c = db.byId("conferences", id);
		if (c == null) {
			throw new IllegalArgumentException("会议不存在");
		}
		return c;
	}

	private JsonObject user(String id) {
		JsonObject u = db.byId("users", id);
		if (u == null) {
			throw new IllegalArgumentException("用户不存在");
		}
		return u;
	}

	private JsonObject post(String id, String conf) {
		JsonObject m = db.byId("talkmessages", id);
		if (m == null || !conf.equals(s(m, "tdConferenceId"))) {
			throw new IllegalArgumentException("说说不存在");
		}
		return m;
	}

	/** 新记录: id, tdConferenceId, createdate */
	private JsonObject record(String conf) {
		JsonObject o = new JsonObject();
		o.addProperty("id", db.newId());
		o.addProperty("tdConferenceId", Long.valueOf(conf));
		o.addProperty("createdate", now());
		return o;
	}

	private void picture(JsonObject o, Store.Upload picture) {
		if (picture != null) {
			String url = db.save(picture);
			o.addProperty("picturename", url);
			o.addProperty("picturenameThum", url);
		}
	}

	/** 推送记录: type 1 资料共享, 2 公告, 3 说说, 4 私信 */
	private void push(JsonObject to, long type, JsonObject opt, JsonObject from, String msg) {
		JsonObject push = new JsonObject();
		push.addProperty("id", db.newId());
		push.addProperty("_to", Long.valueOf(s(to, "id")));
		push.addProperty("conferenceId", Long.valueOf(s(to, "_conf")));
		push.addProperty("userId", Long.valueOf(s(from, "id")));
		push.addProperty("optId", Long.valueOf(s(opt, "id")));
		push.addProperty("type", type);
		push.addProperty("pushMsg", msg);
		db.t("pushes").add(push);
	}

	/** 建议和各种日志: 原样记下参数 */
	private JsonObject log(String table, Map<String, String> p, String required) {
		req(p, required);
		JsonObject o = new JsonObject();
		o.addProperty("id", db.newId());
		o.addProperty("createdate", now());
		for (Map.Entry<String, String> e : p.entrySet()) {
			if (!e.getKey().equals("sign") && !e.getKey().equals("app_key") && !e.getKey().equals("timestamp")) {
				o.addProperty(e.getKey(), e.getValue());
			}
		}
		db.t(table).add(o);
		return ok("提交成功");
	}

	/* ---------------- 签到 (plain HTTP) ---------------- */

	/** getDimension?code=会议id;用户id;imei: 返回该参会人员签到码的二维码图片 */
	JsonObject dimension(String code) throws Exception {
		String[] parts = String.valueOf(code).split(";");
		JsonObject u = parts.length < 2 ? null : db.byId("users", parts[1]);
		JsonObject out = new JsonObject();
		if (u == null || !parts[0].equals(s(u, "_conf"))) {
			out.addProperty("url", "");
			out.addProperty("result", "fail");
			out.addProperty("desc", "无此参会人员");
			return out;
		}
		String name = "qr-" + s(u, "id") + ".png";
		db.uploads.put(name, qrPng(s(u, "_code")));
		out.addProperty("url", db.filesUrl + "/" + name);
		out.addProperty("result", "succ");
		return out;
	}

	/** checkin?code=2;扫描内容 或 1;会议id;输入的签到码 */
	JsonObject checkin(String code) {
		String[] parts = String.valueOf(code).split(";", 3);
		List<JsonObject> found = new ArrayList<JsonObject>();
		if (parts[0].equals("2") && parts.length > 1) {
			found = db.where("users", "_code", code.substring(2));
		} else if (parts[0].equals("1") && parts.length == 3) {
			found = filter(db.where("users", "_code", parts[2]), "_conf", parts[1]);
		}
		JsonObject out = new JsonObject();
		if (found.isEmpty()) {
			out.addProperty("result", "fail");
			out.addProperty("desc", "签到码无效");
		} else if (found.get(0).has("_checkedin")) {
			out.addProperty("result", "fail");
			out.addProperty("desc", s(found.get(0), "name") + " 已签到");
		} else {
			found.get(0).addProperty("_checkedin", now());
			out.addProperty("result", "succ");
			out.addProperty("desc", s(found.get(0), "name") + " 签到成功");
		}
		return out;
	}

	private static byte[] qrPng(String text) throws Exception {
		BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
		BufferedImage img = new BufferedImage(matrix.getWidth(), matrix.getHeight(), BufferedImage.TYPE_INT_RGB);
		for (int x = 0; x < matrix.getWidth(); x++) {
			for (int y = 0; y < matrix.getHeight(); y++) {
				img.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ImageIO.write(img, "png", out);
		return out.toByteArray();
	}

	/* ---------------- 答复 ---------------- */

	static JsonObject ok() {
		return ok("成功");
	}

	static JsonObject ok(String msg) {
		return fail("1", msg);
	}

	static JsonObject fail(String code, String msg) {
		JsonObject o = new JsonObject();
		o.addProperty("returnCode", code);
		o.addProperty("msg", msg);
		return o;
	}

	private static JsonObject with(JsonObject reply, String key, com.google.gson.JsonElement value) {
		reply.add(key, value);
		return reply;
	}

	private static JsonArray list(List<JsonObject> items) {
		JsonArray list = new JsonArray();
		for (JsonObject o : items) {
			list.add(pub(o));
		}
		return list;
	}

	/** 分页: pageNum 从 1 开始 */
	private static JsonObject page(JsonArray all, Map<String, String> p) {
		int num = Math.max(1, Integer.parseInt(p.containsKey("numPerPage") ? p.get("numPerPage") : "10"));
		int pageNum = Math.max(1, Integer.parseInt(p.containsKey("pageNum") ? p.get("pageNum") : "1"));
		int from = Math.min(all.size(), (pageNum - 1) * num);
		int to = Math.min(all.size(), from + num);
		JsonArray result = new JsonArray();
		for (int i = from; i < to; i++) {
			result.add(all.get(i));
		}
		JsonObject page = new JsonObject();
		page.addProperty("totalCount", all.size());
		page.addProperty("pageNum", pageNum);
		page.addProperty("numPerPage", num);
		page.addProperty("hasNextPage", to < all.size());
		page.add("result", result);
		return with(ok(), "page", page);
	}

	private static List<JsonObject> filter(List<JsonObject> items, String key, String value) {
		List<JsonObject> list = new ArrayList<JsonObject>();
		for (JsonObject o : items) {
			if (value.equals(s(o, key))) {
				list.add(o);
			}
		}
		return list;
	}

	/** 必需的参数 */
	private static String req(Map<String, String> p, String key) {
		String v = p.get(key);
		if (v == null || v.isEmpty()) {
			throw new IllegalArgumentException("缺少参数 " + key);
		}
		return v;
	}
}
