/** Stand-in for the in-house com.zthdev framework: HTTP helper (own code written from its callers). */
package com.zthdev.net.util;

import com.zthdev.exception.NetConnectErrorException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 同步 GET / POST，UTF-8；连不上服务器时抛 NetConnectErrorException
 */
public class ZDevHttpUtil {

	/** 把 scheme://host[:port] 换成 http:// + api.host（默认 127.0.0.1:18080），保留路径与查询 */
	public static String route(String url) {
		return url.replaceFirst("^[a-zA-Z][a-zA-Z0-9+.-]*://[^/?#]*",
				"http://" + System.getProperty("api.host", "127.0.0.1:18080"));
	}

	public static String doGetByURL(String url, Map<String, String> params) {
		String query = encode(params);
		if (query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		return send(url, null);
	}

	public static String doPostByURL(String url, Map<String, String> params) {
		return send(url, encode(params));
	}

	private static String encode(Map<String, String> params) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
					.append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8));
		}
		return sb.toString();
	}

	/** body 为 null 时 GET，否则以表单 POST */
	private static String send(String url, String body) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(route(url)).openConnection();
			conn.setConnectTimeout(5000);
			conn.setReadTimeout(5000);
			if (body != null) {
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				try (OutputStream out = conn.getOutputStream()) {
					out.write(body.getBytes(StandardCharsets.UTF_8));
				}
			}
			try (InputStream in = conn.getInputStream()) {
				ByteArrayOutputStream bytes = new ByteArrayOutputStream();
				byte[] buf = new byte[4096];
				for (int n; (n = in.read(buf)) > 0;) {
					bytes.write(buf, 0, n);
				}
				return bytes.toString("UTF-8");
			}
		} catch (IOException e) {
			throw new NetConnectErrorException(e);
		}
	}
}
