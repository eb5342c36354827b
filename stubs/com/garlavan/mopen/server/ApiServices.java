// Stand-in for the platform's API server: the App.Index.* services themselves, answering from data
// kept in memory (seeded from stubs/seed.json) and changed by the requests they get.
package com.garlavan.mopen.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * The services of the stand-in. Every record is a JSON object in a named table (users, onecourses,
 * classcourses, orders, courseorders, events, pics, comments, help, faxian, checkinfo, courseinfo,
 * feedbacks, attentions, collections); answers are built from those tables.
 */
class ApiServices {

	/** Services answered without a login. */
	private static final Set<String> PUBLIC = new HashSet<String>(Arrays.asList("sendsms", "register", "login",
			"autologin", "findpassword", "basedata", "startpic", "verson", "getchannel", "helplist", "helpcontent",
			"faxian", "searchstudent", "searchteacher", "teacherlist", "schedule", "piclistshow", "creditlist",
			"feedback"));

	/** Upload types that go to the ID card check, by the list of the check info that holds them. */
	private static final String[] CHECK_LISTS = {"", "", "id_pic_url", "xy_pic_url", "jz_pic_url", "zs_pic_url"};
	private static final int TYPE_HEAD = 1;
	private static final int TYPE_GALLERY = 99;

	private final JsonObject seed;
	private final ApiServer server;
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private final Map<String, String> sessions = new HashMap<String, String>();
	private final Map<String, String> smsCodes = new HashMap<String, String>();
	private final Map<String, byte[]> pictures = new HashMap<String, byte[]>();
	private final Random random = new Random();
	private int lastId = 1000;
	private String msg;

	ApiServices(JsonObject seed, ApiServer server) {
		this.seed = seed;
		this.server = server;
		for (Map.Entry<String, JsonElement> e : seed.entrySet()) {
			if (e.getValue().isJsonArray()) {
				List<JsonObject> rows = table(e.getKey());
				for (JsonElement row : e.getValue().getAsJsonArray()) {
					rows.add(row.getAsJsonObject());
					lastId = Math.max(lastId, (int) Math.min(Integer.MAX_VALUE, num(row.getAsJsonObject(), "id")));
					lastId = Math.max(lastId, (int) Math.min(Integer.MAX_VALUE, num(row.getAsJsonObject(), "uid")));
				}
			} else if ("pictures".equals(e.getKey())) {
				// pictures other apps put there, base64 by id, served as ${server}/pic/ID
				for (Map.Entry<String, JsonElement> pic : e.getValue().getAsJsonObject().entrySet()) {
					pictures.put(pic.getKey(), java.util.Base64.getDecoder().decode(pic.getValue().getAsString()));
				}
			}
		}
	}

	String getSmsCode(String phone) {
		synchronized (this) {
			return smsCodes.get(phone);
		}
	}

	synchronized byte[] getPicture(String id) {
		return pictures.get(id);
	}

	/**
	 * Runs one service and gives its answer {"ret", "msg", "data"}.
	 */
	synchronized JsonObject call(String service, String token, JsonObject p, List<byte[]> files) {
		JsonObject answer = new JsonObject();
		msg = "成功";
		try {
			String name = service == null ? "" : service.replace("App.Index.", "");
			String sessionToken = token == null || token.isEmpty() ? str(p, "token") : token;
			JsonObject user = find("users", "uid", sessions.get(sessionToken));
			if (user == null && !PUBLIC.contains(name)) {
				throw new Refusal(403, "请先登录");
			}
			JsonElement data = serve(name, user, sessionToken, p, files);
			answer.addProperty("ret", 200);
			answer.addProperty("msg", msg);
			answer.add("data", data == null ? new JsonObject() : data);
		} catch (Refusal r) {
			answer.addProperty("ret", r.ret);
			answer.addProperty("msg", r.getMessage());
			answer.add("data", JsonNull.INSTANCE);
		}
		return answer;
	}

	private JsonElement serve(String name, JsonObject u, String token, JsonObject p, List<byte[]> files) {
		switch (name) {
			case "sendsms":
				return sendSms(p);
			case "register":
				return register(p);
			case "login":
				return login(p);
			case "autologin":
				return autoLogin(u, token);
			case "logout":
				sessions.remove(token);
				msg = "已退出登录";
				return null;
			case "changepassword":
				if (!str(u, "password").equals(str(p, "oldpassword"))) {
					throw new Refusal(401, "原密码错误");
				}
				u.addProperty("password", required(p, "newpassword", "新密码不能为空"));
				return null;
			case "findpassword":
				return findPassword(p);
			case "userinfo":
				return wrap("userinfo", userView(str(p, "uid").isEmpty() || "0".equals(str(p, "uid"))
						? u : existing("users", "uid", str(p, "uid"), "用户不存在")));
			case "updatemyslf":
				return updateMyself(u, p);
			case "basedata":
				return seed.get("basedata");
			case "startpic":
				return seed.get("startpic");
			case "verson":
				msg = str(seed.getAsJsonObject("version"), "content");
				return seed.get("version");
			case "getchannel":
				if (u != null) {
					u.add("push", p);
				}
				return null;
			case "helplist":
				return helpList();
			case "helpcontent":
				return wrap("content", existing("help", "id", str(p, "id"), "没有该帮助").get("content"));
			case "faxian":
				return wrap("faxian", array(table("faxian")));
			case "eventlist":
				return page(where("events", "uid", str(u, "uid")), p, "eventlist");
			case "eventinfo":
				return eventInfo(u, p);
			case "up":
				return upload(u, p, files);
			case "mypicshow":
				return wrap("mypicshow", array(gallery("0".equals(str(p, "teacher_uid")) || str(p, "teacher_uid").isEmpty()
						? str(u, "uid") : str(p, "teacher_uid"))));
			case "piclistshow":
				return wrap("piclistshow", array(picsOf(str(p, "eventid").isEmpty()
						? existing("classcourses", "id", str(p, "courseid"), "课程不存在")
						: existing("events", "id", str(p, "eventid"), "活动不存在"))));
			case "editmypic":
				return editMyPics(u, p);
			case "checkinfo":
				return checkInfo(u, p);
			case "check_picdel":
				for (String id : str(p, "delids").split(",")) {
					JsonObject pic = find("pics", "id", id);
					if (pic != null && str(pic, "uid").equals(str(u, "uid")) && num(pic, "type") == num(p, "type")) {
						table("pics").remove(pic);
					}
				}
				return null;
			case "identify":
				return wrap("is_check", checkRecord(u).get("is_check"));
			case "courseinfo":
				return courseInfo(u, p);
			case "one_courseinfo":
				return writeCourse("onecourses", u, p);
			case "schedule_courseinfo":
				if (!p.has("postfile")) {
					return wrap("schedulecourseinfo", classCourseView(existing("classcourses", "id", str(p, "courseid"), "课程不存在")));
				}
				return writeCourse("classcourses", u, p);
			case "onecourselist":
				return page(where("onecourses", "uid", uidOr(p, u)), p, "onecourselist");
			case "schedulecourselist":
				// the course table reads a class's state as 2 stopped (stored 4), else 1 waiting for orders
				List<JsonObject> classes = classCourses(where("classcourses", "uid", uidOr(p, u)));
				classes.forEach(c -> c.addProperty("operate_status", num(c, "operate_status") == 4 ? 2 : 1));
				return page(classes, p, "schedulecourselist");
			case "schedule":
				return searchClassCourses(p);
			case "schedulestatus":
				return scheduleStatus(u, p);
			case "scheduleorder":
				return scheduleOrder(u, p);
			case "myonecourse":
				return myOneCourse(u, p);
			case "oneorder":
				return oneOrder(u, p);
			case "orderlist":
				return orderList(u, p);
			case "order_teacheroperate":
				return operateOrder(u, p, true);
			case "order_studentoperate":
				return operateOrder(u, p, false);
			case "crouse_orderlist":
				return courseOrderList(u, p);
			case "crouse_studentlist":
				return courseStudents(p);
			case "searchstudent":
				return page(searchUsers(p, false), p, "studentlist");
			case "searchteacher":
				return page(teacherViews(u, searchUsers(p, true)), p, "teacherlist");
			case "teacherlist":
				// type 1 lists the teachers (role 2), type 2 the institutions (role 3)
				List<JsonObject> listed = searchUsers(p, true);
				listed.removeIf(t -> num(p, "type") > 0 && num(t, "role_id") != num(p, "type") + 1);
				return page(teacherViews(u, listed), p, "alllist");
			case "attention":
				return mark("attentions", u, "teacherid", existing("users", "uid", str(p, "teacherid"), "老师不存在"), p,
						"关注成功", "已取消关注");
			case "collection":
				return mark("collections", u, "courseid", existing("classcourses", "id", str(p, "courseid"), "课程不存在"), p,
						"收藏成功", "已取消收藏");
			case "attention_collection_list":
				return num(p, "type") == 2 ? page(classCourses(marked("collections", u, "courseid", "classcourses")), p, "alllist")
						: page(teacherViews(u, marked("attentions", u, "teacherid", "users")), p, "alllist");
			case "comments_add":
				return addComment(u, p);
			case "feedback":
				return feedback(u, p);
			case "user_credit":
				return credit(u);
			case "creditlist":
				return page(sortByTime(where("comments", "to_id", uidOr(p, u))), p, "commentlist");
			case "myscore":
				return wrap("score", u.get("score"));
			default:
				throw new Refusal(404, "没有该服务：" + name);
		}
	}

	private JsonElement sendSms(JsonObject p) {
		String phone = required(p, "phone", "请输入手机号");
		boolean registered = find("users", "username", phone) != null;
		if (num(p, "type") == 1 && registered) {
			throw new Refusal(409, "该手机号已注册");
		}
		if (num(p, "type") == 2 && !registered) {
			throw new Refusal(404, "该手机号未注册");
		}
		String code = String.valueOf(100000 + random.nextInt(900000));
		smsCodes.put(phone, code);
		System.out.println("SMS to " + phone + ": check code " + code);
		msg = "验证码已发送";
		return null;
	}

	private void checkSmsCode(JsonObject p) {
		String phone = str(p, "phone");
		if (smsCodes.get(phone) == null || !smsCodes.get(phone).equals(str(p, "verify"))) {
			throw new Refusal(400, "验证码错误");
		}
		smsCodes.remove(phone);
	}

	private JsonElement register(JsonObject p) {
		String phone = required(p, "phone", "请输入手机号");
		String password = required(p, "password", "请输入密码");
		if (find("users", "username", phone) != null) {
			throw new Refusal(409, "该手机号已注册");
		}
		checkSmsCode(p);
		JsonObject user = new JsonObject();
		String uid = newId();
		user.addProperty("uid", uid);
		user.addProperty("sys_id", uid);
		user.addProperty("username", phone);
		user.addProperty("telephone", phone);
		user.addProperty("password", password);
		user.addProperty("nickname", phone);
		user.addProperty("role_id", String.valueOf(num(p, "type") == 0 ? 2 : num(p, "type")));
		user.addProperty("create_time", now());
		table("users").add(user);
		msg = "注册成功";
		return session(user);
	}

	private JsonElement login(JsonObject p) {
		JsonObject user = find("users", "username", str(p, "username"));
		if (user == null || !str(user, "password").equals(str(p, "password"))) {
			throw new Refusal(401, "用户名或密码错误");
		}
		boolean student = "1".equals(str(user, "role_id"));
		if (num(p, "roleid") != 0 && student != (num(p, "roleid") == 1)) {
			throw new Refusal(401, student ? "该账号是学生账号" : "该账号不是学生账号");
		}
		msg = "登录成功";
		return session(user);
	}

	/**
	 * Opens a session for the user: the login answer with its token and user info.
	 */
	private JsonObject session(JsonObject user) {
		String token = UUID.randomUUID().toString().replace("-", "");
		sessions.put(token, str(user, "uid"));
		JsonObject data = new JsonObject();
		data.addProperty("token", token);
		data.add("userInfo", userView(user));
		return data;
	}

	private JsonElement autoLogin(JsonObject u, String token) {
		if (u == null) {
			throw new Refusal(403, "登录已失效");
		}
		JsonObject data = new JsonObject();
		data.addProperty("userId", str(u, "sys_id"));
		data.addProperty("displayName", str(u, "nickname"));
		data.addProperty("name", str(u, "username"));
		data.addProperty("sessionToken", token);
		data.addProperty("loginTime", Long.parseLong(now()));
		return data;
	}

	private JsonElement findPassword(JsonObject p) {
		JsonObject user = existing("users", "username", str(p, "phone"), "该手机号未注册");
		String password = required(p, "newpassword", "新密码不能为空");
		checkSmsCode(p);
		user.addProperty("password", password);
		return null;
	}

	private JsonElement updateMyself(JsonObject u, JsonObject p) {
		JsonObject changes = postfile(p);
		for (Map.Entry<String, JsonElement> e : changes.entrySet()) {
			if (!e.getValue().isJsonNull() && !Arrays.asList("uid", "sys_id", "username", "password", "role_id", "score")
					.contains(e.getKey())) {
				u.add(e.getKey(), e.getValue());
			}
		}
		// the identity type and the education come as base data ids; the profile shows their titles
		for (String[] field : new String[][] {{"user_category", "usertype"}, {"teacher_education", "education"}}) {
			if (changes.has(field[0])) {
				u.addProperty(field[0], baseTitle(field[1], str(u, field[0])));
			}
		}
		msg = "修改成功";
		return wrap("userinfo", userView(u));
	}

	/** The title of the base data entry (or child entry) of list with that id, else the id itself. */
	private String baseTitle(String list, String id) {
		for (JsonElement item : seed.getAsJsonObject("basedata").getAsJsonArray(list)) {
			List<JsonElement> entries = new ArrayList<JsonElement>(Collections.singletonList(item));
			if (item.getAsJsonObject().has("children")) {
				item.getAsJsonObject().getAsJsonArray("children").forEach(entries::add);
			}
			for (JsonElement entry : entries) {
				if (id.equals(str(entry.getAsJsonObject(), "id"))) {
					return str(entry.getAsJsonObject(), "title");
				}
			}
		}
		return id;
	}

	private JsonObject userView(JsonObject user) {
		JsonObject view = user.deepCopy();
		view.remove("password");
		view.remove("push");
		if (user.has("sex")) {
			view.addProperty("sex", sexName(str(user, "sex")));
		}
		// the teaching forms are stored as base data ids and shown by their titles
		if (user.has("lessions_id")) {
			view.addProperty("lessions_id", Arrays.stream(str(user, "lessions_id").split(","))
					.map(id -> baseTitle("dolesson", id)).collect(Collectors.joining(",")));
		}
		return view;
	}

	/** A sex as the app shows it; it is stored and searched by the base data's code, "1" female, "2" male. */
	private static String sexName(String sex) {
		return "1".equals(sex) ? "女" : "2".equals(sex) ? "男" : sex;
	}

	private JsonElement helpList() {
		JsonArray hot = new JsonArray();
		JsonArray all = new JsonArray();
		for (JsonObject h : table("help")) {
			JsonObject item = new JsonObject();
			item.add("id", h.get("id"));
			item.add("title", h.get("title"));
			all.add(item);
			if (num(h, "hot") == 1) {
				hot.add(item);
			}
		}
		JsonObject data = wrap("hotlists", hot);
		data.add("viewlists", all);
		return data;
	}

	/**
	 * Reads (eventid alone), publishes (postfile alone), changes, or deletes (postfile status -1) an activity.
	 */
	private JsonElement eventInfo(JsonObject u, JsonObject p) {
		if (!p.has("postfile")) {
			return wrap("event", existing("events", "id", str(p, "eventid"), "活动不存在"));
		}
		JsonObject bean = postfile(p);
		JsonObject event;
		if (str(p, "eventid").isEmpty()) {
			required(bean, "title", "请输入活动标题");
			event = created("events", u);
			msg = "发布成功";
		} else {
			event = own(existing("events", "id", str(p, "eventid"), "活动不存在"), u);
			if ("-1".equals(str(bean, "status"))) {
				table("events").remove(event);
				msg = "删除成功";
				return null;
			}
		}
		merge(event, bean);
		cover(event);
		return wrap("event", event);
	}

	private JsonElement upload(JsonObject u, JsonObject p, List<byte[]> files) {
		if (files.isEmpty()) {
			throw new Refusal(400, "没有收到图片");
		}
		int type = (int) num(p, "type");
		JsonArray urls = new JsonArray();
		for (byte[] file : files) {
			if (file.length == 0) {
				throw new Refusal(400, "图片是空的");
			}
			JsonObject pic = created("pics", u);
			pic.addProperty("type", type);
			pic.addProperty("url", server.getUrl() + "pic/" + str(pic, "id"));
			pic.addProperty("path", str(pic, "url"));
			pictures.put(str(pic, "id"), file);
			urls.add(pic);
			if (type == TYPE_HEAD) {
				u.addProperty("user_pic", str(pic, "url"));
			}
		}
		msg = "上传成功";
		return wrap("pic_url", urls);
	}

	/** A cover picked by its picture id is shown from the address the picture was uploaded to. */
	private void cover(JsonObject row) {
		JsonObject pic = find("pics", "id", str(row, "cover_id"));
		if (pic != null) {
			row.add("cover_picurl", pic.get("url"));
		}
	}

	private List<JsonObject> gallery(String uid) {
		List<JsonObject> pics = new ArrayList<JsonObject>();
		for (JsonObject pic : where("pics", "uid", uid)) {
			if (num(pic, "type") == TYPE_GALLERY) {
				pics.add(pic);
			}
		}
		return pics;
	}

	/**
	 * The pictures whose ids an activity or class course lists in pic_lists.
	 */
	private List<JsonObject> picsOf(JsonObject owner) {
		List<JsonObject> pics = new ArrayList<JsonObject>();
		for (String id : str(owner, "pic_lists").split(",")) {
			JsonObject pic = find("pics", "id", id.trim());
			if (pic != null) {
				pics.add(pic);
			}
		}
		return pics;
	}

	private JsonElement editMyPics(JsonObject u, JsonObject p) {
		for (String id : str(p, "adids").split(",")) {
			JsonObject pic = find("pics", "id", id.trim());
			if (pic != null && str(pic, "uid").equals(str(u, "uid"))) {
				pic.addProperty("type", TYPE_GALLERY);
			}
		}
		for (String id : str(p, "delids").split(",")) {
			JsonObject pic = find("pics", "id", id.trim());
			if (pic != null && str(pic, "uid").equals(str(u, "uid"))) {
				table("pics").remove(pic);
			}
		}
		return null;
	}

	private JsonObject checkRecord(JsonObject u) {
		JsonObject check = find("checkinfo", "uid", str(u, "uid"));
		if (check == null) {
			check = new JsonObject();
			check.addProperty("uid", str(u, "uid"));
			check.addProperty("is_check", -1);
			table("checkinfo").add(check);
		}
		return check;
	}

	/**
	 * Reads the ID card check with its pictures (show_info 1) or hands new data in for checking.
	 */
	private JsonElement checkInfo(JsonObject u, JsonObject p) {
		JsonObject check = checkRecord(u);
		if (num(p, "show_info") != 1) {
			JsonObject bean = postfile(p);
			for (String key : Arrays.asList("real_name", "idnumber", "parent_name", "parent_idnumber")) {
				if (bean.has(key) && !bean.get(key).isJsonNull()) {
					check.add(key, bean.get(key));
				}
			}
			check.addProperty("is_check", 0);
			check.addProperty("check_error", "");
		}
		JsonObject view = check.deepCopy();
		for (int type = 0; type < CHECK_LISTS.length; type++) {
			if (!CHECK_LISTS[type].isEmpty()) {
				JsonArray pics = new JsonArray();
				for (JsonObject pic : where("pics", "uid", str(u, "uid"))) {
					if (num(pic, "type") == type) {
						pics.add(pic);
					}
				}
				view.add(CHECK_LISTS[type], pics);
			}
		}
		return num(p, "show_info") == 1 ? view : wrap("checkinfo", view);
	}

	private JsonElement courseInfo(JsonObject u, JsonObject p) {
		JsonObject info = find("courseinfo", "uid", str(u, "uid"));
		if (info == null) {
			info = new JsonObject();
			info.addProperty("uid", str(u, "uid"));
			table("courseinfo").add(info);
		}
		if (num(p, "show_info") != 1) {
			merge(info, postfile(p));
			msg = "修改成功";
		}
		return wrap("courseinfo", info);
	}

	/**
	 * Adds (postfile alone), changes, or deletes (postfile status -1) a one-to-one or class course of the teacher.
	 */
	private JsonElement writeCourse(String tableName, JsonObject u, JsonObject p) {
		JsonObject bean = postfile(p);
		JsonObject course;
		if (str(p, "courseid").isEmpty()) {
			course = created(tableName, u);
			course.addProperty("sys_id", "C" + str(course, "id"));
			course.addProperty("operate_status", "classcourses".equals(tableName) ? 0 : 1);
			msg = "添加成功";
		} else {
			course = own(existing(tableName, "id", str(p, "courseid"), "课程不存在"), u);
			if ("-1".equals(str(bean, "status"))) {
				table(tableName).remove(course);
				msg = "删除成功";
				return null;
			}
		}
		merge(course, bean);
		cover(course);
		return "classcourses".equals(tableName) ? wrap("schedulecourseinfo", classCourseView(course)) : wrap("onecourse", course);
	}

	/**
	 * A class course with the number of students who have ordered it and the name of its type.
	 */
	private JsonObject classCourseView(JsonObject course) {
		JsonObject view = course.deepCopy();
		view.addProperty("courseid", str(course, "id"));
		view.addProperty("real_counts", String.valueOf(where("courseorders", "courseid", str(course, "id")).size()));
		JsonObject teacher = find("users", "uid", str(course, "uid"));
		view.addProperty("nickname", str(teacher, "nickname"));
		view.addProperty("path", str(teacher, "user_pic"));
		for (JsonElement type : seed.getAsJsonObject("basedata").getAsJsonArray("coursetype")) {
			if (str(type.getAsJsonObject(), "id").equals(str(course, "course_type"))) {
				view.add("course_typename", type.getAsJsonObject().get("title"));
			}
		}
		return view;
	}

	private List<JsonObject> classCourses(List<JsonObject> courses) {
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject c : sortByTime(courses)) {
			views.add(classCourseView(c));
		}
		return views;
	}

	private JsonElement searchClassCourses(JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject c : table("classcourses")) {
			if (str(c, "course_name").contains(str(p, "course_name"))
					&& (str(p, "course_type").isEmpty() || str(p, "course_type").equals(str(c, "course_type")))) {
				found.add(c);
			}
		}
		return page(classCourses(found), p, "schedulecourselist");
	}

	private JsonElement scheduleStatus(JsonObject u, JsonObject p) {
		JsonObject course = existing("classcourses", "id", str(p, "scheduleid"), "课程不存在");
		boolean ordered = findOrder(u, str(course, "id")) != null;
		JsonObject data = new JsonObject();
		// 10: the app shows msg on the sign-up button instead of its own label
		data.addProperty("status", ordered ? 10 : 0);
		data.addProperty("msg", ordered ? "已报名" : "可报名");
		return data;
	}

	private JsonObject findOrder(JsonObject u, String courseid) {
		for (JsonObject o : where("courseorders", "courseid", courseid)) {
			if (str(o, "uid").equals(str(u, "uid"))) {
				return o;
			}
		}
		return null;
	}

	private JsonElement scheduleOrder(JsonObject u, JsonObject p) {
		JsonObject course = existing("classcourses", "id", str(p, "schedulecourseid"), "课程不存在");
		if (findOrder(u, str(course, "id")) != null) {
			throw new Refusal(409, "已经报名过该课程");
		}
		int limit = (int) num(course, "limite_counts");
		if (limit > 0 && where("courseorders", "courseid", str(course, "id")).size() >= limit) {
			throw new Refusal(409, "报名人数已满");
		}
		JsonObject order = created("courseorders", u);
		order.addProperty("courseid", str(course, "id"));
		order.addProperty("sy_orderid", "S" + str(order, "id"));
		JsonObject data = new JsonObject();
		data.addProperty("order_schedule_id", num(order, "id"));
		data.addProperty("sy_orderid", str(order, "sy_orderid"));
		msg = "报名成功";
		return data;
	}

	private JsonElement myOneCourse(JsonObject u, JsonObject p) {
		JsonObject course = existing("onecourses", "id", str(p, "onecourseid"), "课程不存在");
		JsonObject teacher = existing("users", "uid", str(course, "uid"), "老师不存在");
		JsonObject t = new JsonObject();
		for (String key : Arrays.asList("sys_id", "uid", "user_pic", "sex")) {
			t.add(key, userView(teacher).get(key));
		}
		JsonObject data = wrap("teacher", t);
		data.add("onecourse", course);
		data.addProperty("bution_status", tried(u, str(teacher, "uid")) ? "0" : "1");
		return data;
	}

	private boolean tried(JsonObject student, String teacherid) {
		for (JsonObject o : where("orders", "uid", str(student, "uid"))) {
			if (teacherid.equals(str(o, "teacherid")) && "1".equals(str(o, "order_type"))) {
				return true;
			}
		}
		return false;
	}

	/**
	 * A student orders a trial (type 1) or a number of hours (type 2) of a one-to-one course.
	 */
	private JsonElement oneOrder(JsonObject u, JsonObject p) {
		JsonObject course = existing("onecourses", "id", str(p, "onecourseid"), "课程不存在");
		int type = (int) num(p, "type");
		if (type == 1 && tried(u, str(course, "uid"))) {
			throw new Refusal(409, "已经试听过该老师");
		}
		if (type != 1 && num(p, "number") <= 0) {
			throw new Refusal(400, "请输入课时数");
		}
		JsonObject order = created("orders", u);
		order.addProperty("from_uid", str(u, "uid"));
		order.addProperty("teacherid", str(course, "uid"));
		order.addProperty("order_type", String.valueOf(type));
		order.addProperty("operate_status", "1");
		order.addProperty("course_id", str(course, "id"));
		order.addProperty("course_sys_id", "O" + str(order, "id"));
		order.addProperty("number", type == 1 ? "1" : String.valueOf(num(p, "number")));
		order.addProperty("reale_price", str(course, "reale_price"));
		order.addProperty("service_name", str(course, "service_name"));
		order.addProperty("lession_fromtime", now());
		order.addProperty("teacher_comment", "0");
		order.addProperty("student_comment", "0");
		JsonObject data = new JsonObject();
		data.addProperty("order_one_id", num(order, "id"));
		data.addProperty("sy_orderid", str(order, "course_sys_id"));
		msg = "下单成功";
		return data;
	}

	private static boolean isStudent(JsonObject u) {
		return "1".equals(str(u, "role_id"));
	}

	/**
	 * An order as its viewer sees it: teacher_name, teacher_sex and pic name the other side.
	 */
	private JsonObject orderView(JsonObject u, JsonObject order) {
		JsonObject view = order.deepCopy();
		JsonObject other = find("users", "uid", str(order, isStudent(u) ? "teacherid" : "uid"));
		view.addProperty("teacher_name", str(other, "nickname"));
		view.addProperty("teacher_sex", sexName(str(other, "sex")));
		view.addProperty("pic", str(other, "user_pic"));
		view.addProperty("teacher_dolession", str(other, "dolession_type"));
		view.addProperty("area", str(other, "pos_district_name"));
		return view;
	}

	private JsonElement orderList(JsonObject u, JsonObject p) {
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject o : sortByTime(where("orders", isStudent(u) ? "uid" : "teacherid", str(u, "uid")))) {
			if ((num(p, "ordertype") == 0 || num(p, "ordertype") == num(o, "order_type"))
					&& (num(p, "operate_status") == 0 || num(p, "operate_status") == num(o, "operate_status") || ended(p, o))
					&& (num(p, "nocomment") == 0 || "0".equals(str(o, isStudent(u) ? "student_comment" : "teacher_comment")))) {
				views.add(orderView(u, o));
			}
		}
		return page(views, p, "orderlist");
	}

	/** The list of finished one-to-one orders (status 6) also holds the cancelled ones, as the app hands them there. */
	private static boolean ended(JsonObject p, JsonObject o) {
		return num(p, "ordertype") == 2 && num(p, "operate_status") == 6 && Arrays.asList(3L, 4L).contains(num(o, "operate_status"));
	}

	/**
	 * Moves an order on: confirm 1 -> 2, finish 2 -> 6, cancel 1 -> 3 (student) or 4 (teacher); a class
	 * course (ordertype 3) goes 0 -> 2 -> 6, or to 4 when the teacher stops it.
	 */
	private JsonElement operateOrder(JsonObject u, JsonObject p, boolean teacher) {
		int op = (int) num(p, "orderoperate");
		if (num(p, "ordertype") == 3) {
			JsonObject course = own(existing("classcourses", "id", str(p, "orderid"), "订单不存在"), u);
			long from = num(course, "operate_status");
			long to = op == 2 && from == 0 ? 2 : op == 6 && from == 2 ? 6 : op == 4 && from <= 2 ? 4 : -1;
			if (!teacher || to < 0) {
				throw new Refusal(409, "当前状态不能这样操作");
			}
			course.addProperty("operate_status", to);
			return wrap("courseinfo", classCourseView(course));
		}
		JsonObject order = existing("orders", "id", str(p, "orderid"), "订单不存在");
		if (!str(u, "uid").equals(str(order, teacher ? "teacherid" : "uid"))) {
			throw new Refusal(403, "不是你的订单");
		}
		String from = str(order, "operate_status");
		String to = null;
		if ("1".equals(from)) {
			to = teacher ? (op == 2 ? "2" : op == 4 ? "4" : null) : (op == 3 ? "3" : null);
		} else if ("2".equals(from)) {
			to = teacher ? (op == 6 ? "6" : null) : (op == 1 ? "6" : null);
		}
		if (to == null) {
			throw new Refusal(409, "当前状态不能这样操作");
		}
		order.addProperty("operate_status", to);
		return wrap("orderinfo", orderView(u, order));
	}

	/**
	 * The teacher's class courses as orders: status 0 not started, 2 started, 4 ended (stopped or finished).
	 */
	private JsonElement courseOrderList(JsonObject u, JsonObject p) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		long status = num(p, "operate_status");
		for (JsonObject c : where("classcourses", "uid", str(u, "uid"))) {
			long s = num(c, "operate_status");
			if (s == status || status == 4 && s == 6) {
				found.add(c);
			}
		}
		return page(classCourses(found), p, "schedulecourselist");
	}

	private JsonElement courseStudents(JsonObject p) {
		JsonObject course = existing("classcourses", "id", str(p, "courseid"), "课程不存在");
		JsonArray students = new JsonArray();
		for (JsonObject o : where("courseorders", "courseid", str(course, "id"))) {
			JsonObject student = find("users", "uid", str(o, "uid"));
			if (student != null) {
				// a student as signed up: phone, order number and sign-up time
				JsonObject view = userView(student);
				view.addProperty("mobile", str(student, "telephone"));
				view.addProperty("course_sys_id", str(o, "sy_orderid"));
				view.add("create_time", o.get("create_time"));
				students.add(view);
			}
		}
		JsonObject data = wrap("courseinfo", classCourseView(course));
		data.add("course_student", students);
		return data;
	}

	/**
	 * Teachers (and agencies) or students matching the search's keyword, subject, grade and sex
	 * (grade "-1" and sex "0" stand for any).
	 */
	private List<JsonObject> searchUsers(JsonObject p, boolean teachers) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		String keyword = str(p, "keyword");
		for (JsonObject user : table("users")) {
			if (isStudent(user) != teachers
					&& (keyword.isEmpty() || (str(user, "nickname") + str(user, "service_name") + str(user, "myneed")).contains(keyword))
					&& (str(p, "serviceid").isEmpty() || str(p, "serviceid").equals(str(user, "service_id")))
					&& (Arrays.asList("", "-1").contains(str(p, "gradeid")) || str(p, "gradeid").equals(str(user, "grade_id")))
					&& (Arrays.asList("", "0").contains(str(p, "sex")) || str(p, "sex").equals(str(user, "sex")))
					&& (str(p, "user_category").isEmpty() || str(p, "user_category").equals(str(user, "user_category")))) {
				found.add(userView(user));
			}
		}
		return found;
	}

	private List<JsonObject> teacherViews(JsonObject u, List<JsonObject> teachers) {
		List<JsonObject> views = new ArrayList<JsonObject>();
		for (JsonObject t : teachers) {
			JsonObject view = userView(t);
			view.addProperty("is_guanzhu", u != null && markOf("attentions", u, "teacherid", str(t, "uid")) != null ? 1 : 0);
			views.add(view);
		}
		return views;
	}

	private JsonObject markOf(String tableName, JsonObject u, String key, String id) {
		for (JsonObject m : where(tableName, "uid", str(u, "uid"))) {
			if (id.equals(str(m, key))) {
				return m;
			}
		}
		return null;
	}

	/**
	 * Follows or collects (operate 1), or drops that mark (operate 0).
	 */
	private JsonElement mark(String tableName, JsonObject u, String key, JsonObject target, JsonObject p, String on, String off) {
		String id = str(target, "uid".equals(key) || "teacherid".equals(key) ? "uid" : "id");
		JsonObject m = markOf(tableName, u, key, id);
		if (num(p, "operate") == 1 && m == null) {
			m = created(tableName, u);
			m.addProperty(key, id);
		} else if (num(p, "operate") != 1 && m != null) {
			table(tableName).remove(m);
		}
		msg = num(p, "operate") == 1 ? on : off;
		return null;
	}

	private List<JsonObject> marked(String tableName, JsonObject u, String key, String targets) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject m : where(tableName, "uid", str(u, "uid"))) {
			JsonObject t = find(targets, "users".equals(targets) ? "uid" : "id", str(m, key));
			if (t != null) {
				found.add(t);
			}
		}
		return found;
	}

	/**
	 * Stores a comment on an order by one of its two sides, once per side, and marks the order commented.
	 */
	private JsonElement addComment(JsonObject u, JsonObject p) {
		JsonObject bean = postfile(p);
		required(bean, "comment", "请输入评价内容");
		boolean classOrder = "2".equals(str(bean, "course_type"));
		String id = str(bean, "courseorder_id");
		JsonObject order = find(classOrder ? "courseorders" : "orders", "id", id);
		JsonObject course = classOrder ? find("classcourses", "id", order == null ? id : str(order, "courseid")) : null;
		if (order == null && course == null) {
			throw new Refusal(404, "订单不存在");
		}
		// a teacher's comment on a whole class course is marked on the course itself
		order = order == null ? course : order;
		String teacherid = classOrder ? str(course, "uid") : str(order, "teacherid");
		String studentid = order == course ? str(bean, "to_id") : str(order, "uid");
		boolean byTeacher = str(u, "uid").equals(teacherid);
		if (!byTeacher && !str(u, "uid").equals(studentid)) {
			throw new Refusal(403, "不是你的订单");
		}
		String flag = byTeacher ? "teacher_comment" : "student_comment";
		if ("1".equals(str(order, flag))) {
			throw new Refusal(409, "已经评价过了");
		}
		order.addProperty(flag, "1");
		JsonObject comment = created("comments", u);
		merge(comment, bean);
		comment.addProperty("from_uid", str(u, "uid"));
		comment.addProperty("to_id", byTeacher ? studentid : teacherid);
		comment.addProperty("user_name", str(u, "nickname"));
		comment.addProperty("path", str(u, "user_pic"));
		comment.addProperty("course_name", classOrder ? str(course, "course_name")
				: str(find("onecourses", "id", str(order, "course_id")), "service_name"));
		comment.addProperty("totalCent", (num(bean, "comment_point1") + num(bean, "comment_point2") + num(bean, "comment_point3")) / 3f);
		msg = "评价成功";
		return null;
	}

	private JsonElement feedback(JsonObject u, JsonObject p) {
		required(p, "content", "请输入反馈内容");
		merge(created("feedbacks", u), p);
		msg = "感谢你的反馈";
		return null;
	}

	/**
	 * The user's mean points from the comments about them.
	 */
	private JsonElement credit(JsonObject u) {
		List<JsonObject> comments = where("comments", "to_id", str(u, "uid"));
		JsonObject data = new JsonObject();
		double all = 0;
		for (int i = 1; i <= 3; i++) {
			double sum = 0;
			for (JsonObject c : comments) {
				sum += Double.parseDouble(str(c, "comment_point" + i).isEmpty() ? "0" : str(c, "comment_point" + i));
			}
			double mean = comments.isEmpty() ? 0 : sum / comments.size();
			all += mean / 3;
			data.addProperty("point" + i, String.format("%.1f", mean));
		}
		data.addProperty("point", String.format("%.1f", all));
		data.addProperty("commentnumber", String.valueOf(comments.size()));
		return data;
	}

	// ---- tables and JSON helpers

	private List<JsonObject> table(String name) {
		List<JsonObject> rows = tables.get(name);
		if (rows == null) {
			rows = new ArrayList<JsonObject>();
			tables.put(name, rows);
		}
		return rows;
	}

	private JsonObject find(String tableName, String key, String value) {
		if (value == null || value.isEmpty()) {
			return null;
		}
		for (JsonObject row : table(tableName)) {
			if (value.equals(str(row, key))) {
				return row;
			}
		}
		return null;
	}

	private JsonObject existing(String tableName, String key, String value, String missing) {
		JsonObject row = find(tableName, key, value);
		if (row == null) {
			throw new Refusal(404, missing);
		}
		return row;
	}

	private static JsonObject own(JsonObject row, JsonObject u) {
		if (!str(row, "uid").equals(str(u, "uid"))) {
			throw new Refusal(403, "没有权限");
		}
		return row;
	}

	private List<JsonObject> where(String tableName, String key, String value) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : table(tableName)) {
			if (str(row, key).equals(value)) {
				rows.add(row);
			}
		}
		return rows;
	}

	/**
	 * A new record of the user with a fresh id and the current time.
	 */
	private JsonObject created(String tableName, JsonObject u) {
		JsonObject row = new JsonObject();
		row.addProperty("id", newId());
		row.addProperty("uid", str(u, "uid"));
		row.addProperty("create_time", now());
		table(tableName).add(row);
		return row;
	}

	private String newId() {
		return String.valueOf(++lastId);
	}

	private static String now() {
		return String.valueOf(System.currentTimeMillis() / 1000);
	}

	private static String uidOr(JsonObject p, JsonObject u) {
		String uid = str(p, "uid");
		return uid.isEmpty() || "0".equals(uid) ? str(u, "uid") : uid;
	}

	private static List<JsonObject> sortByTime(List<JsonObject> rows) {
		List<JsonObject> sorted = new ArrayList<JsonObject>(rows);
		Collections.sort(sorted, (a, b) -> Long.compare(num(b, "create_time"), num(a, "create_time")));
		return sorted;
	}

	/**
	 * One page of rows, as {listName: [...], page, pagecount}; page counts from 1, pagesize defaults to 10.
	 */
	private static JsonObject page(List<JsonObject> rows, JsonObject p, String listName) {
		int size = num(p, "pagesize") > 0 ? (int) num(p, "pagesize") : 10;
		int count = Math.max(1, (rows.size() + size - 1) / size);
		int page = (int) Math.max(1, num(p, "page"));
		JsonArray items = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			items.add(rows.get(i));
		}
		JsonObject data = wrap(listName, items);
		data.addProperty("page", page);
		data.addProperty("pagecount", count);
		return data;
	}

	private static JsonArray array(List<JsonObject> rows) {
		JsonArray a = new JsonArray();
		for (JsonObject row : rows) {
			a.add(row);
		}
		return a;
	}

	private static JsonObject wrap(String key, JsonElement value) {
		JsonObject o = new JsonObject();
		o.add(key, value);
		return o;
	}

	/**
	 * Copies the bean's set fields onto the record, keeping its id, owner and time.
	 */
	private static void merge(JsonObject row, JsonObject bean) {
		for (Map.Entry<String, JsonElement> e : bean.entrySet()) {
			if (!e.getValue().isJsonNull() && !Arrays.asList("id", "uid", "create_time").contains(e.getKey())) {
				row.add(e.getKey(), e.getValue());
			}
		}
	}

	/**
	 * The params' postfile: a bean as JSON text.
	 */
	private static JsonObject postfile(JsonObject p) {
		try {
			JsonElement e = JsonParser.parseString(str(p, "postfile"));
			if (e.isJsonObject()) {
				return e.getAsJsonObject();
			}
		} catch (RuntimeException e) {
			// falls through to the refusal
		}
		throw new Refusal(400, "提交的内容有误");
	}

	private static String str(JsonObject o, String key) {
		JsonElement e = o == null ? null : o.get(key);
		return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
	}

	private static long num(JsonObject o, String key) {
		try {
			return (long) Double.parseDouble(str(o, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static String required(JsonObject o, String key, String missing) {
		if (str(o, key).trim().isEmpty()) {
			throw new Refusal(400, missing);
		}
		return str(o, key);
	}

	/**
	 * A refused request: its ret and the message the app shows.
	 */
	private static class Refusal extends RuntimeException {
		final int ret;

		Refusal(int ret, String message) {
			super(message);
			this.ret = ret;
		}
	}
}
