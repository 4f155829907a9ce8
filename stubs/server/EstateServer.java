/**
 * Stand-in for the estate backend, which can't be had: a small server of our own on the JDK's
 * com.sun.net.httpserver with Gson, serving the paths the app calls from the seed in
 * stubs/server/seed.json (data of our own making).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class EstateServer {

	private static final String LOGIN = "/zhxqnews_api/regUser/login.htm";
	private static final String USER_INFO = "/zhxqnews_api/regUser/findRegUserInfoByUserId.htm";
	private static final String SIGNIN = "/zhxqnews_api/integral/signin.htm";
	private static final String VERSION = "/zhxqnews_api/sysUpdate/findSysUpdate.htm";

	private static final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
	private static HttpServer server;
	private static JsonObject seed;
	private static final Map<String, List<JsonObject>> lists = new HashMap<String, List<JsonObject>>();
	// 签到记录：userId + 日期
	private static final Set<String> signins = new HashSet<String>();
	private static final Random random = new Random();
	private static byte[] png;

	public static synchronized void start() {
		if (server != null) {
			return;
		}
		try {
			seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
					StandardCharsets.UTF_8)).getAsJsonObject();
			for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("lists").entrySet()) {
				for (JsonElement r : e.getValue().getAsJsonArray()) {
					list(e.getKey()).add(r.getAsJsonObject());
				}
			}
			// 重复的记录按规则生成，{i} 从 1 起
			for (JsonElement g : seed.getAsJsonArray("generate")) {
				JsonObject rule = g.getAsJsonObject();
				for (int i = 1; i <= rule.get("count").getAsInt(); i++) {
					JsonObject r = new JsonObject();
					for (Map.Entry<String, JsonElement> f : rule.getAsJsonObject("record").entrySet()) {
						r.addProperty(f.getKey(), f.getValue().getAsString().replace("{i}", String.valueOf(i)));
					}
					list(rule.get("list").getAsString()).add(r);
				}
			}
			BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++) {
				for (int y = 0; y < 8; y++) {
					img.setRGB(x, y, 0x6699CC);
				}
			}
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			ImageIO.write(img, "png", out);
			png = out.toByteArray();

			String host = System.getProperty("api.host", "127.0.0.1:18080");
			int port = Integer.parseInt(host.substring(host.lastIndexOf(':') + 1));
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
			server.createContext("/", EstateServer::handle);
			server.setExecutor(Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "estate-server");
				t.setDaemon(true);
				return t;
			}));
			server.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	public static void main(String[] args) throws InterruptedException {
		start();
		Thread.currentThread().join();
	}

	private static List<JsonObject> list(String name) {
		List<JsonObject> l = lists.get(name);
		if (l == null) {
			l = new ArrayList<JsonObject>();
			lists.put(name, l);
		}
		return l;
	}

	private static void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
			if (path.startsWith("/upload/")) {
				send(ex, 200, "image/png", png);
				return;
			}
			Map<String, String> params = new LinkedHashMap<String, String>();
			parse(ex.getRequestURI().getRawQuery(), params);
			InputStream in = ex.getRequestBody();
			parse(new String(in.readAllBytes(), StandardCharsets.UTF_8), params);
			params.remove("accessId");
			params.remove("sign");
			synchronized (EstateServer.class) {
				answer(ex, path, params);
			}
		} finally {
			ex.close();
		}
	}

	private static void parse(String s, Map<String, String> params) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
		}
	}

	private static void answer(HttpExchange ex, String path, Map<String, String> params) throws IOException {
		if (LOGIN.equals(path)) {
			JsonObject user = user("mobileNo", params.get("mobileNo"));
			if (user == null || !user.get("password").getAsString().equals(params.get("password"))) {
				json(ex, "0001", "手机号或密码错误", JsonNull.INSTANCE);
			} else {
				json(ex, "0000", "登录成功", withoutPassword(user));
			}
		} else if (USER_INFO.equals(path)) {
			JsonObject user = user("regUserId", params.get("userId"));
			if (user == null) {
				json(ex, "0001", "用户不存在", JsonNull.INSTANCE);
			} else {
				json(ex, "0000", "成功", withoutPassword(user));
			}
		} else if (SIGNIN.equals(path)) {
			String userId = params.get("userId");
			if (signins.add(userId + "@" + LocalDate.now())) {
				JsonObject user = user("regUserId", userId);
				if (user != null) {
					user.addProperty("remainingIntegral", user.get("remainingIntegral").getAsInt() + 1);
				}
				json(ex, "0000", "签到成功", JsonNull.INSTANCE);
			} else {
				json(ex, "0002", "今日已签到", JsonNull.INSTANCE);
			}
		} else if (VERSION.equals(path)) {
			json(ex, "0000", "成功", seed.get("version"));
		} else if (seed.getAsJsonObject("reads").has(path)) {
			String name = seed.getAsJsonObject("reads").get(path).getAsString();
			if (!lists.containsKey(name)) {
				JsonObject data = new JsonObject();
				data.add("resultsList", new JsonArray());
				data.addProperty("totalCount", 0);
				json(ex, "0000", "成功", data);
			} else if (!params.containsKey("countPerPages") && !params.containsKey("pageNumbers")) {
				json(ex, "0000", "成功", gson.toJsonTree(match(name, params)));
			} else {
				List<JsonObject> found = match(name, params);
				int count = number(params.get("countPerPages"), 10);
				int page = number(params.get("pageNumbers"), 1);
				int from = Math.min(found.size(), Math.max(0, (page - 1) * count));
				int to = Math.min(found.size(), from + count);
				JsonObject data = new JsonObject();
				data.add("resultsList", gson.toJsonTree(found.subList(from, to)));
				data.addProperty("totalCount", found.size());
				json(ex, "0000", "成功", data);
			}
		} else if (seed.getAsJsonObject("writes").has(path)) {
			for (Map.Entry<String, String> p : params.entrySet()) {
				if (p.getValue().trim().isEmpty()) {
					json(ex, "0001", p.getKey() + "不能为空", JsonNull.INSTANCE);
					return;
				}
			}
			String name = seed.getAsJsonObject("writes").get(path).getAsString();
			if (name.isEmpty()) {
				json(ex, "0000", "成功", JsonNull.INSTANCE);
				return;
			}
			JsonObject record = new JsonObject();
			for (Map.Entry<String, String> p : params.entrySet()) {
				record.addProperty(p.getKey(), p.getValue());
			}
			if ("passes".equals(name)) {
				record.addProperty("passCode", String.valueOf(100000 + random.nextInt(900000)));
			} else if ("topics".equals(name)) {
				// 帖子列表要读的字段
				JsonObject user = user("regUserId", params.get("userId"));
				record.addProperty("nickName", user == null ? "" : user.get("nickName").getAsString());
				record.addProperty("photoFull", "");
				record.addProperty("starttimeStamp", String.valueOf(System.currentTimeMillis() / 1000));
				record.add("imgList", new JsonArray());
			}
			// 新记录排在最前
			list(name).add(0, record);
			json(ex, "0000", "成功", record);
		} else if (seed.getAsJsonObject("pages").has(path)) {
			List<JsonObject> found = match(seed.getAsJsonObject("pages").get(path).getAsString(), params);
			String html = found.isEmpty() ? "<p>暂无内容</p>"
					: "<h3>" + text(found.get(0), "title") + "</h3><p>" + text(found.get(0), "content") + "</p>";
			send(ex, 200, "text/html;charset=UTF-8",
					("<html><head><meta charset=\"UTF-8\"></head><body>" + html + "</body></html>")
							.getBytes(StandardCharsets.UTF_8));
		} else {
			send(ex, 404, "text/plain;charset=UTF-8", new byte[0]);
		}
	}

	/** 记录中也有的请求参数都须相等（按字符串比较） */
	private static List<JsonObject> match(String name, Map<String, String> params) {
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject r : lists.getOrDefault(name, new ArrayList<JsonObject>())) {
			boolean ok = true;
			for (Map.Entry<String, String> p : params.entrySet()) {
				JsonElement v = r.get(p.getKey());
				if (v != null && v.isJsonPrimitive() && !v.getAsString().equals(p.getValue())) {
					ok = false;
					break;
				}
			}
			if (ok) {
				found.add(r);
			}
		}
		return found;
	}

	private static JsonObject user(String field, String value) {
		for (JsonElement u : seed.getAsJsonArray("users")) {
			if (u.getAsJsonObject().get(field).getAsString().equals(value)) {
				return u.getAsJsonObject();
			}
		}
		return null;
	}

	private static JsonObject withoutPassword(JsonObject user) {
		JsonObject copy = user.deepCopy();
		copy.remove("password");
		return copy;
	}

	private static String text(JsonObject r, String field) {
		return r.has(field) ? r.get(field).getAsString() : "";
	}

	private static int number(String s, int def) {
		try {
			return Integer.parseInt(s);
		} catch (NumberFormatException e) {
			return def;
		}
	}

	private static void json(HttpExchange ex, String state, String msg, JsonElement data) throws IOException {
		JsonObject header = new JsonObject();
		header.addProperty("state", state);
		header.addProperty("msg", msg);
		JsonObject body = new JsonObject();
		body.add("header", header);
		body.add("data", data);
		send(ex, 200, "application/json;charset=UTF-8", gson.toJson(body).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}
}
