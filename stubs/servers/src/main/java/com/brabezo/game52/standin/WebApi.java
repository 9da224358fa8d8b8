/*
 * Part of the stand-in of the game's servers: the game's web API (sign-in, registration, the game
 * config, rankings, gifts, chests and payment), over HTTP and HTTPS with a self-signed certificate.
 * It answers in the formats the client parses, from the accounts it keeps (Accounts). Payment and
 * in-app purchase always answer unpaid; an SMS top-up order is made, but never paid.
 */
package com.brabezo.game52.standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

import com.brabezo.game52.standin.Accounts.Account;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

public class WebApi {
	/** The games of the config, in the order the client's single-game builds index them. */
	static final String[] GAMES = { "TALA", "BINH", "XITO", "TLMN_DEMLA", "TLMN", "SAM", "TAIXIU" };
	private static final String[] GAME_NAMES = { "Tá Lả", "Mậu Binh", "Xì Tố", "Tiến Lên Đếm Lá", "Tiến Lên Miền Nam",
			"Sâm", "Tài Xỉu" };
	private static final int[] PLAYERS = { 4, 4, 5, 4, 4, 5, 50 };
	private static final String AVATAR = "http://cardhall.example/images/under-construction.jpg";
	private static final String REGISTER_SALT = "YOUR_REGISTER_SALT";
	private static final int[] CHEST_PRIZES = { 10000, 50000, 20000, 100000 };
	/** The SMS top-ups: id, price in thousands of đồng, gold. */
	private static final int[][] SMS = { { 1, 10, 10000 }, { 2, 20, 22000 }, { 3, 50, 60000 } };

	private final Accounts accounts;
	private final int gamePort;
	private final HttpServer http;
	private final HttpsServer https;
	private final Map<Integer, Set<String>> claimedGifts = new HashMap<Integer, Set<String>>();
	private final List<String[]> chestLog = new ArrayList<String[]>();
	public final SdkBackend sdkBackend = new SdkBackend();

	public WebApi(Accounts accounts, int gamePort) throws Exception {
		this.accounts = accounts;
		this.gamePort = gamePort;
		InetSocketAddress loopback = new InetSocketAddress(InetAddress.getLoopbackAddress(), 0);
		http = HttpServer.create(loopback, 50);
		http.createContext("/", this::handle);
		http.setExecutor(Executors.newCachedThreadPool());
		http.start();
		https = HttpsServer.create(loopback, 50);
		https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
		https.createContext("/", this::handle);
		https.setExecutor(Executors.newCachedThreadPool());
		https.start();
	}

	private static SSLContext sslContext() throws Exception {
		KeyStore keyStore = KeyStore.getInstance("PKCS12");
		try (InputStream in = WebApi.class.getResourceAsStream("/standin-key.p12")) {
			keyStore.load(in, "standin".toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keyStore, "standin".toCharArray());
		SSLContext context = SSLContext.getInstance("TLS");
		context.init(keyManagers.getKeyManagers(), null, null);
		return context;
	}

	public int getHttpPort() {
		return http.getAddress().getPort();
	}

	public int getHttpsPort() {
		return https.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		https.stop(0);
	}

	private void handle(HttpExchange exchange) throws IOException {
		try {
			String host = exchange.getRequestHeaders().getFirst("Host");
			host = host == null ? "" : host.replaceAll(":\\d+$", "");
			String path = exchange.getRequestURI().getPath();
			Map<String, String> params = params(exchange);
			System.out.println("[web] " + exchange.getRequestMethod() + " " + host + path + " " + params.keySet());
			route(exchange, host + path, params);
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(exchange, 500, "text/plain", e.toString());
		}
	}

	private void route(HttpExchange exchange, String url, Map<String, String> params) throws IOException {
		switch (url) {
		case "gateway.example/v1/user/register":
			register(exchange, params);
			break;
		case "accounts.example/user/login":
			if (exchange.getRequestMethod().equals("GET")) {
				send(exchange, 204, "text/plain", "");
			} else {
				Account account = accounts.byName(params.getOrDefault("name", ""));
				if (account == null || account.pass.isEmpty() || !account.pass.equals(params.get("pass"))) {
					json(exchange, new JSONObject().put("status", 0).put("err", "Tên đăng nhập hoặc mật khẩu không chính xác"));
				} else {
					signedIn(exchange, account);
				}
			}
			break;
		case "accounts.example/user/device":
			signedIn(exchange, accounts.byKey("device:" + params.get("device_id"), null, "1"));
			break;
		case "accounts.example/facebook/mobile":
			signedIn(exchange, accounts.byKey("facebook:" + params.get("fbid"), params.get("fbname"), "0"));
			break;
		case "accounts.example/user/changepass":
			changePass(exchange, params);
			break;
		case "cardgame.example/apps/config/config.txt":
			json(exchange, config());
			break;
		case "cardgame.example/stats/toppro":
			json(exchange, ranking(Comparator.comparingInt((Account a) -> -a.exp), false));
			break;
		case "cardgame.example/stats/toprich":
			json(exchange, ranking(Comparator.comparingDouble((Account a) -> -a.gold), true));
			break;
		case "portal.example/mbonus/index":
			gifts(exchange, params);
			break;
		case "portal.example/mbonusreceive/index/":
			claimGift(exchange, params);
			break;
		case "portal.example/mlog/index":
			send(exchange, 200, "text/plain", "ok");
			break;
		case "portal.example/apps/fb/data.txt":
			json(exchange, new JSONArray().put("100001").put("100002").put("100003"));
			break;
		case "payments.example/cashin/googleplay":
			send(exchange, 200, "text/plain", "0");
			break;
		case "payments.example/cashin/card":
			json(exchange, new JSONObject().put("error", 0).put("message", "Giao dịch chưa được thanh toán"));
			break;
		case "gateway.example/v1/order/gen":
			smsOrder(exchange, params);
			break;
		case "gateway.example/v1/order/polling":
			json(exchange, new JSONObject().put("status", "0").put("message", "Giao dịch không thành công"));
			break;
		case "gateway.example/v1/bank/check":
			json(exchange, new JSONObject().put("status", account(params, "token").shared ? 1 : 0));
			break;
		case "gateway.example/v1/bank/bonus":
			shareBonus(exchange, params);
			break;
		case "gateway.example/v1/box/treasure/list":
			json(exchange, new JSONObject().put("status", 1).put("data", new JSONObject().put("dialNum", account(params, "token").dialNum)));
			break;
		case "gateway.example/v1/box/treasure":
			openChest(exchange, params);
			break;
		case "gateway.example/v1/box/log":
			chestLog(exchange);
			break;
		case "shop.example/apps/sms/sms.txt":
			// The price (cash) is in thousands of đồng: the client shows it as "<cash>k".
			JSONArray sms = new JSONArray();
			for (int[] item : SMS) {
				sms.put(new JSONObject().put("id", String.valueOf(item[0])).put("cash", item[1]).put("gold", item[2]));
			}
			json(exchange, new JSONObject().put("app_id", 1).put("data", sms));
			break;
		case "game.example/apps/IAP/IAP_app_android.txt":
			json(exchange, new JSONObject().put("app_id", 1).put("data", new JSONArray()
					.put(new JSONObject().put("item_id", "gold1").put("cash", 22000).put("money", 100000).put("bonus", 0).put("url", ""))
					.put(new JSONObject().put("item_id", "gold2").put("cash", 109000).put("money", 550000).put("bonus", 50000).put("url", ""))));
			break;
		case "api.sdk-backend.example/client":
			json(exchange, sdkBackend.answer(params));
			break;
		default:
			if (url.endsWith(".png") || url.endsWith(".jpg")) {
				avatar(exchange);
			} else {
				send(exchange, 404, "text/plain", "not found");
			}
			break;
		}
	}

	private void register(HttpExchange exchange, Map<String, String> params) throws IOException {
		String name = params.getOrDefault("username", ""), pass = params.getOrDefault("password", "");
		String auth = exchange.getRequestHeaders().getFirst("Authorization");
		String expected = "Basic " + Base64.getEncoder().encodeToString(("gateway.example:" + md5(REGISTER_SALT + name + pass))
				.getBytes(StandardCharsets.UTF_8));
		String err = null;
		if (!expected.equals(auth)) {
			err = "Yêu cầu không hợp lệ";
		} else if (name.isEmpty() || pass.isEmpty()) {
			err = "Tên đăng nhập và mật khẩu không được để trống";
		} else if (accounts.byName(name) != null) {
			err = "Tên đăng nhập đã tồn tại";
		} else if (!pass.equals(params.get("confirm_password"))) {
			err = "Mật khẩu nhập lại không khớp";
		}
		if (err != null) {
			json(exchange, new JSONObject().put("status", 0).put("err", new JSONArray().put(err)));
		} else {
			accounts.register(name, pass);
			json(exchange, new JSONObject().put("status", 1).put("err", ""));
		}
	}

	/** The answer to a successful sign-in, with the session as the one cookie. */
	private void signedIn(HttpExchange exchange, Account account) throws IOException {
		String sid = accounts.newSession(account);
		exchange.getResponseHeaders().add("Set-Cookie", "PHPSESSID=" + sid + "; Path=/");
		json(exchange, new JSONObject().put("status", 1).put("gold", String.valueOf((long) account.gold))
				.put("avatar", AVATAR).put("exp", String.valueOf(account.exp)).put("uid", String.valueOf(account.uid))
				.put("name", account.name).put("nopass", account.nopass));
	}

	/**
	 * A made SMS order: the SMS that the device sends, naming the account and the price of the
	 * item. Nothing is credited, since no carrier confirms it; polling the order answers unpaid.
	 */
	private void smsOrder(HttpExchange exchange, Map<String, String> params) throws IOException {
		for (int[] item : SMS) {
			if (String.valueOf(item[0]).equals(params.get("item"))) {
				JSONObject sms = new JSONObject().put("order", params.get("uid") + "-" + System.currentTimeMillis())
						.put("syntax", "NAP " + params.get("uid") + " " + item[1] + "K").put("to", "8" + item[1] / 10 + "88");
				json(exchange, new JSONObject().put("status", 1).put("message", "Đã tạo giao dịch").put("data", sms));
				return;
			}
		}
		json(exchange, new JSONObject().put("status", 0).put("message", "Gói nạp không tồn tại"));
	}

	private void changePass(HttpExchange exchange, Map<String, String> params) throws IOException {
		Account account = accounts.bySid(params.get("sid"));
		String pass = params.getOrDefault("pass", "");
		if (account == null) {
			json(exchange, new JSONObject().put("status", 0).put("err", "Phiên đăng nhập đã hết hạn"));
		} else if (pass.length() < 6 || !pass.equals(params.get("repass"))) {
			json(exchange, new JSONObject().put("status", 0).put("err", "Mật khẩu phải từ 6 ký tự và nhập lại phải khớp"));
		} else {
			account.pass = pass;
			account.nopass = "0";
			accounts.save();
			json(exchange, new JSONObject().put("status", 1).put("err", "Cập nhật mật khẩu thành công"));
		}
	}

	/**
	 * The game config, an array: an AUTHEN entry with the app's settings, then one entry a game
	 * whose zones (Bình dân, Đại gia, VIP, Giải đấu) are all on the stand-in game server of this
	 * machine.
	 */
	JSONArray config() {
		JSONArray data = new JSONArray();
		data.put(new JSONObject().put("id", "AUTHEN").put("new_version_android", "").put("test_version_android", "")
				.put("link_update_android", "market://details?id=com.quavetia.Game52labai").put("autoZone", "0")
				.put("ep_update_android", "0"));
		for (int i = 0; i < GAMES.length; i++) {
			JSONArray zone = new JSONArray(), zoneIndex = new JSONArray(), host = new JSONArray(), port = new JSONArray(),
					money = new JSONArray(), minbet = new JSONArray();
			int[] moneys = { 0, 1000000, 5000000, 0 }, minbets = { 100, 1000, 10000, 100 };
			for (int z = 0; z < 4; z++) {
				zone.put(value(GAMES[i] + z));
				zoneIndex.put(value("" + z));
				host.put(value("127.0.0.1"));
				port.put(value("" + gamePort));
				money.put(value("" + moneys[z]));
				minbet.put(value("" + minbets[z]));
			}
			data.put(new JSONObject().put("id", GAMES[i]).put("name", GAME_NAMES[i]).put("showMoneyADD", "0")
					.put("man_count", "" + PLAYERS[i]).put("syntax", "").put("number", "").put("zone", zone)
					.put("zone_index", zoneIndex).put("host", host).put("port", port).put("money", money).put("minbet", minbet));
		}
		return data;
	}

	private static JSONObject value(String value) {
		return new JSONObject().put("value", value);
	}

	private JSONArray ranking(Comparator<Account> order, boolean rich) {
		List<Account> ranked = accounts.all();
		ranked.sort(order);
		JSONArray array = new JSONArray();
		for (Account account : ranked.subList(0, Math.min(10, ranked.size()))) {
			JSONObject row = new JSONObject().put("id", account.uid).put("name", account.name);
			if (rich) {
				row.put("gold", String.valueOf((long) account.gold));
			} else {
				row.put("gold_count", String.valueOf((long) account.gold)).put("vip_point", "0")
						.put("point_count", String.valueOf(account.exp));
			}
			array.put(row);
		}
		return array;
	}

	private Account account(Map<String, String> params, String sessionKey) {
		Account account = accounts.bySid(params.get(sessionKey));
		if (account == null) {
			throw new IllegalArgumentException("no session " + params.get(sessionKey));
		}
		return account;
	}

	private static final String[][] GIFTS = { { "loginG", "Quà đăng nhập", "5000" }, { "levelG", "Quà lên cấp", "10000" },
			{ "weekG", "Quà tuần", "20000" }, { "friendG", "Quà mời bạn", "10000" }, { "shareG", "Quà chia sẻ", "5000" },
			{ "eventG", "Quà sự kiện", "50000" } };

	private void gifts(HttpExchange exchange, Map<String, String> params) throws IOException {
		Account account = account(params, "sid");
		Set<String> claimed = claimedGifts.computeIfAbsent(account.uid, k -> new HashSet<String>());
		JSONArray data = new JSONArray();
		for (String[] gift : GIFTS) {
			data.put(new JSONObject().put("gift_id", gift[0]).put("name", gift[1])
					.put("money", claimed.contains(gift[0]) ? 0 : Integer.parseInt(gift[2])).put("content", gift[1] + " " + gift[2] + " Gold"));
		}
		json(exchange, new JSONObject().put("status", 1).put("share", 0).put("data", data));
	}

	private void claimGift(HttpExchange exchange, Map<String, String> params) throws IOException {
		Account account = account(params, "sid");
		String giftId = params.get("gift_id");
		Set<String> claimed = claimedGifts.computeIfAbsent(account.uid, k -> new HashSet<String>());
		for (String[] gift : GIFTS) {
			if (gift[0].equals(giftId) && claimed.add(giftId)) {
				account.gold += Integer.parseInt(gift[2]);
				json(exchange, new JSONObject().put("status", 1).put("msg", "Nhận thưởng thành công").put("money", Integer.parseInt(gift[2])));
				return;
			}
		}
		json(exchange, new JSONObject().put("status", 0).put("msg", "Bạn đã nhận phần quà này"));
	}

	private void shareBonus(HttpExchange exchange, Map<String, String> params) throws IOException {
		Account account = account(params, "token");
		if (account.shared) {
			json(exchange, new JSONObject().put("status", 0).put("message", "Bạn đã nhận thưởng chia sẻ"));
		} else {
			account.shared = true;
			account.gold += 5000;
			json(exchange, new JSONObject().put("status", 1).put("message", "+5000 Gold").put("data", new JSONObject().put("money", 5000)));
		}
	}

	private void openChest(HttpExchange exchange, Map<String, String> params) throws IOException {
		Account account = account(params, "token");
		synchronized (chestLog) {
			if (account.dialNum <= 0) {
				json(exchange, new JSONObject().put("status", 0).put("message", "Bạn đã hết lượt mở rương"));
				return;
			}
			int amount = CHEST_PRIZES[chestLog.size() % CHEST_PRIZES.length];
			account.dialNum--;
			account.gold += amount;
			chestLog.add(new String[] { account.name, String.valueOf(System.currentTimeMillis() / 1000), amount / 1000 + "K Gold" });
			json(exchange, new JSONObject().put("status", 1).put("message", "Chúc mừng bạn nhận được " + amount + " Gold")
					.put("data", new JSONObject().put("amount", amount).put("currency", 1).put("dialNum", account.dialNum)));
		}
	}

	private void chestLog(HttpExchange exchange) throws IOException {
		JSONArray data = new JSONArray();
		synchronized (chestLog) {
			for (String[] entry : chestLog) {
				data.put(new JSONObject().put("username", entry[0]).put("date", entry[1]).put("name", entry[2]));
			}
		}
		json(exchange, new JSONObject().put("status", 1).put("data", data));
	}

	/** A plain grey 64x64 PNG, kept in the resources. */
	private void avatar(HttpExchange exchange) throws IOException {
		try (InputStream in = WebApi.class.getResourceAsStream("/avatar.png")) {
			byte[] png = in.readAllBytes();
			exchange.getResponseHeaders().add("Content-Type", "image/png");
			exchange.sendResponseHeaders(200, png.length);
			exchange.getResponseBody().write(png);
			exchange.close();
		}
	}

	private static Map<String, String> params(HttpExchange exchange) throws IOException {
		Map<String, String> params = new HashMap<String, String>();
		parse(exchange.getRequestURI().getRawQuery(), params);
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		exchange.getRequestBody().transferTo(body);
		String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
		if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
			parse(body.toString(StandardCharsets.ISO_8859_1), params);
		}
		return params;
	}

	private static void parse(String query, Map<String, String> params) {
		if (query == null || query.isEmpty()) {
			return;
		}
		for (String pair : query.split("&")) {
			int equals = pair.indexOf('=');
			String key = equals < 0 ? pair : pair.substring(0, equals);
			String value = equals < 0 ? "" : pair.substring(equals + 1);
			params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
		}
	}

	private static void json(HttpExchange exchange, Object json) throws IOException {
		send(exchange, 200, "application/json; charset=utf-8", json.toString());
	}

	private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().add("Content-Type", contentType);
		exchange.sendResponseHeaders(status, status == 204 ? -1 : bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			if (status != 204) {
				out.write(bytes);
			}
		}
	}

	static String md5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				hex.append(String.format("%02x", b));
			}
			return hex.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
