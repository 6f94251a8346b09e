// Stand-in for the account server, which can't be had; keeps accounts in memory.
// Start: java stubs/AccountServer.java
package stubs;

import com.sun.net.httpserver.*;

import java.net.*;
import java.util.*;

/**
 * One handler serves both /login and /register: it parses the URL-encoded form, checks or stores
 * the account in a map, answering 200 or 403.
 */
public class AccountServer {

	// 端口同应用设置 server_url
	public static void main(String[] args) throws Exception {
		Map<String, Map<String, String>> accounts = new HashMap<>();
		HttpHandler handler = exchange -> {
			Map<String, String> form = new HashMap<>();
			for (String field : new String(exchange.getRequestBody().readAllBytes(), "UTF-8").split("&")) {
				String[] pair = field.split("=", 2);
				form.put(pair[0], URLDecoder.decode(pair.length > 1 ? pair[1] : "", "UTF-8"));
			}
			String username = form.getOrDefault("username", "");
			Map<String, String> account = accounts.get(username);
			String refusal;
			if (exchange.getRequestURI().getPath().equals("/login")) {
				refusal = account != null && account.get("passwd").equals(form.get("passwd")) ? null : "用户名或密码错误";
			} else {
				refusal = username.isEmpty() ? "用户名不能为空" : account != null ? "用户名已被注册" : null;
				if (refusal == null) {
					accounts.put(username, form);
				}
			}
			byte[] body = (refusal == null ? "成功" : refusal).getBytes("UTF-8");
			exchange.sendResponseHeaders(refusal == null ? 200 : 403, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		};
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 8088), 0);
		server.createContext("/login", handler);
		server.createContext("/register", handler);
		server.start();
	}
}
