// Stand-in for the platform's API server (the App.Index.* services), which can't be had: a small
// HTTP server on loopback that keeps its data in memory, seeded from stubs/seed.json.
package com.garlavan.mopen.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * HTTP side of the stand-in: takes the POSTed form or multipart fields (service, v, token, userid,
 * params, file), hands them to {@link ApiServices} and answers {"ret", "msg", "data"}; GET /pic/ID
 * serves an uploaded picture or one of the seed.
 */
public class ApiServer {

	private final HttpServer http;
	private final ApiServices services;

	/**
	 * Binds 127.0.0.1 on the given port (0 takes a free one) with the data of the seed file.
	 */
	public ApiServer(int port, String seedPath) throws IOException {
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		// ${server}/ in the seed stands for this server's own address, e.g. in picture urls
		String seed = new String(Files.readAllBytes(Paths.get(seedPath)), StandardCharsets.UTF_8).replace("${server}/", getUrl());
		services = new ApiServices(JsonParser.parseString(seed).getAsJsonObject(), this);
		http.createContext("/", this::handle);
	}

	public void start() {
		http.start();
	}

	public void stop() {
		http.stop(0);
	}

	public int getPort() {
		return http.getAddress().getPort();
	}

	/**
	 * The address the app's server setting takes, e.g. http://127.0.0.1:8360/
	 */
	public String getUrl() {
		return "http://127.0.0.1:" + getPort() + "/";
	}

	/**
	 * The check code last sent by App.Index.sendsms to a phone, or null.
	 */
	public String getSmsCode(String phone) {
		return services.getSmsCode(phone);
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			if ("GET".equals(ex.getRequestMethod()) && ex.getRequestURI().getPath().startsWith("/pic/")) {
				byte[] pic = services.getPicture(ex.getRequestURI().getPath().substring(5));
				reply(ex, pic == null ? 404 : 200, "image/jpeg", pic == null ? new byte[0] : pic);
				return;
			}
			if (!"POST".equals(ex.getRequestMethod())) {
				reply(ex, 405, "text/plain", new byte[0]);
				return;
			}
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			Map<String, String> fields = new HashMap<String, String>();
			List<byte[]> files = new ArrayList<byte[]>();
			if (type != null && type.startsWith("multipart/form-data")) {
				parseMultipart(body, type, fields, files);
			} else {
				parseForm(new String(body, StandardCharsets.UTF_8), fields);
			}
			JsonObject params;
			try {
				String p = fields.get("params");
				JsonElement e = p == null || p.isEmpty() ? null : JsonParser.parseString(p);
				params = e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
			} catch (RuntimeException e) {
				params = new JsonObject();
			}
			JsonObject answer = services.call(fields.get("service"), fields.get("token"), params, files);
			reply(ex, 200, "application/json; charset=UTF-8", answer.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void reply(HttpExchange ex, int status, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}

	private static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		for (int n; (n = in.read(buf)) > 0; ) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	private static void parseForm(String body, Map<String, String> fields) {
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				try {
					fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
				} catch (IOException e) {
					throw new IllegalStateException(e);
				}
			}
		}
	}

	/**
	 * Splits a multipart body at its boundary: parts with a file name go to files, the others to fields.
	 */
	private static void parseMultipart(byte[] body, String type, Map<String, String> fields, List<byte[]> files) {
		String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
		int semi = boundary.indexOf(';');
		byte[] delim = ("--" + (semi < 0 ? boundary : boundary.substring(0, semi))).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length + 2;
			int next = indexOf(body, delim, start);
			if (next < 0 || start > body.length) {
				break;
			}
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next - 2);
			String name = attribute(head, "name");
			if (attribute(head, "filename") != null) {
				files.add(content);
			} else if (name != null) {
				fields.put(name, new String(content, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attribute(String head, String name) {
		int i = head.indexOf(" " + name + "=\"");
		if (i < 0) {
			i = head.indexOf(";" + name + "=\"");
		}
		if (i < 0) {
			return null;
		}
		int from = i + name.length() + 3;
		return head.substring(from, head.indexOf('"', from));
	}

	private static int indexOf(byte[] data, byte[] part, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - part.length; i++) {
			for (int j = 0; j < part.length; j++) {
				if (data[i + j] != part[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}

	/**
	 * Starts the stand-in: args [port (default 8360, 0 = a free one)] [seed file (default stubs/seed.json)].
	 */
	public static void main(String[] args) throws IOException {
		ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8360,
				args.length > 1 ? args[1] : "stubs/seed.json");
		server.start();
		System.out.println("API server stand-in at " + server.getUrl());
	}
}
