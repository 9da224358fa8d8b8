/*
 * Fetches a JSON config over HTTP, caches the raw text in a static field and parses it into Config
 * objects plus global settings stored on DataMgr's data config. getDatafromUrl returns the body as
 * text. getJSONfromString wraps that text so a top-level array can be read under the key "data".
 * getConfigs walks the array and uses the list readers for each entry's zone, host, port, money
 * and minbet arrays. After the first non-empty fetch, later calls reparse the cached text whatever
 * url they pass.
 */
package com.garbelor.utils;

import com.garbelor.constant.Message;
import com.garbelor.data.DataMgr;
import com.garbelor.entity.Config;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.json.JSONArray;
import org.json.JSONObject;

public class JsonUtil {
	private static String config = "";

	/**
	 * Joins the body line by line with the line breaks dropped. A non-200 status and any exception
	 * both give an empty string, so callers cannot tell a failure from an empty body.
	 */
	public static String getDatafromUrl(String url) {

		StringBuilder builder = new StringBuilder();
		HttpClient client = ConnUtils.getThreadSafeClient();
		HttpGet httpGet = new HttpGet(url);
		try {
			HttpResponse httpResonse = client.execute(httpGet);
			StatusLine statusLine = httpResonse.getStatusLine();
			int statusCode = statusLine.getStatusCode();

			if (statusCode == 200) {
				HttpEntity entity = httpResonse.getEntity();
				String charset = getContentCharSet(entity);
				// With no charset parameter on the Content-Type header, the body is decoded as
				// ISO-8859-1.
				if (charset == null) {
					charset = "ISO-8859-1";
				}
				InputStream content = entity.getContent();
				BufferedReader reader = new BufferedReader(new InputStreamReader(content, charset));
				String line;
				while ((line = reader.readLine()) != null) {
					builder.append(line);
				}
			}
			return builder.toString();
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Reads the charset parameter of the first Content-Type element, so "application/json;
	 * charset=UTF-8" gives "UTF-8". Returns null when the header or the parameter is absent.
	 */
	private static String getContentCharSet(final HttpEntity entity) throws ParseException {

		if (entity == null) {
			throw new IllegalArgumentException("HTTP entity may not be null");
		}

		String charset = null;
		if (entity.getContentType() != null) {

			HeaderElement values[] = entity.getContentType().getElements();
			if (values.length > 0) {
				NameValuePair param = values[0].getParameterByName("charset");
				if (param != null) {
					charset = param.getValue();
				}
			}
		}
		return charset;
	}

	public static JSONObject getJSONfromString(String jsonStr) {
		// Text not starting with '[' loses its first character, so "x[1]" becomes "[1]". An empty
		// string throws from charAt.
		if (jsonStr.charAt(0) != '[') {
			jsonStr = jsonStr.substring(1);
		}
		// This turns "[...]" into {"data":[...]}, so the caller can fetch the array by key.
		jsonStr = "{\"data\":" + jsonStr.trim() + "}";
		JSONObject jsonObj = null;
		try {
			jsonObj = new JSONObject(jsonStr);
		} catch (Exception e) {
			// parse errors reach the caller without a throws clause
			throw JsonUtil.<RuntimeException>sneakyThrow(e);
		}
		return jsonObj;
	}

	/**
	 * Any exception prints its stack trace and ends parsing; the configs added before it are still
	 * returned.
	 */
	public static List<Config> getConfigs(String url) {
		List<Config> listeConfig = null;
		Config config;

		try {
			String dataJson;
			// Only an empty cache triggers a fetch, so a failed fetch caches "" and the next call
			// tries the network again.
			if (JsonUtil.config.length() == 0) {
				dataJson = getDatafromUrl(url);
				JsonUtil.config = dataJson;
			} else
				dataJson = JsonUtil.config;

			listeConfig = new ArrayList<Config>();
			JSONObject jsonObject = getJSONfromString(dataJson);
			JSONArray jarrayConfigs = jsonObject.getJSONArray("data");

			for (int i = 0; i < jarrayConfigs.length(); i++) {
				JSONObject jsonConfig = jarrayConfigs.getJSONObject(i);
				String idGame = jsonConfig.getString("id");
				System.out.println("idGame : " + idGame);
				// An AUTHEN entry must carry all three version keys; a missing one throws, ends
				// the loop and drops every later entry.
				if (idGame.equalsIgnoreCase("AUTHEN")) {

					DataMgr.getInstance().getDataConfig().new_version_android = jsonConfig.getString("new_version_android");
					DataMgr.getInstance().getDataConfig().test_version_android = jsonConfig.getString("test_version_android");
					DataMgr.getInstance().getDataConfig().link_update_android = jsonConfig.getString("link_update_android");

				}

				else {
					config = new Config();
					// Numeric fields arrive as strings; a non-numeric value throws and ends the
					// whole parse.
					config.setAddMoney(Integer.parseInt(jsonConfig.getString("showMoneyADD")));
					config.setManCount(Integer.parseInt(jsonConfig.getString("man_count")));
					config.setIdGame(jsonConfig.getString("id"));
					config.setName(jsonConfig.getString("name"));
					config.setSfsSyntax(jsonConfig.getString("syntax"));
					config.setSmsNum(jsonConfig.getString("number"));
					config.setListZones(getListZone(jsonConfig, "zone"));
					config.setListZoneIndex(getListone_index(jsonConfig, "zone_index"));
					config.setListHosts(getListZone(jsonConfig, "host"));
					config.setListPorts(getListPort(jsonConfig, "port"));
					config.setListMoneys(getListPort(jsonConfig, "money"));
					if (jsonConfig.has("minbet"))
						config.setListMinBet(getListPort(jsonConfig, "minbet"));
					else {
						// With no minbet array, four zeros are stored.
						List<Integer> mMinbet = new ArrayList<Integer>();
						mMinbet.add(0);
						mMinbet.add(0);
						mMinbet.add(0);
						mMinbet.add(0);

						config.setListMinBet(mMinbet);
					}
					listeConfig.add(config);
					// the share and banner settings below only come with the AUTHEN entry
					continue;
				}
				// Each optional field in this run falls back to a built-in default when it is
				// absent, so a missing key here does not abort parsing.
				try {
					DataMgr.getInstance().getDataConfig().linkshare_fb = jsonConfig.getString("linkshare_fb");
				} catch (Exception e) {
					DataMgr.getInstance().getDataConfig().linkshare_fb = "https://apps.facebook.com/YOUR_APP_NAMESPACE";

				}
				try {
					DataMgr.getInstance().getDataConfig().title_fb = jsonConfig.getString("title_fb");
				} catch (Exception e) {
					DataMgr.getInstance().getDataConfig().title_fb = "cardhall.example | Game bài đỉnh cao - thách thức mọi rào cản";

				}
				try {
					DataMgr.getInstance().getDataConfig().des_fb = jsonConfig.getString("des_fb");
				} catch (Exception e) {
					DataMgr.getInstance().getDataConfig().des_fb = "Nhiều phần quà cực kỳ hấp dẫn khi đăng ký thành viên. Bạn còn chần chờ gì nữa ? Hãy đăng ký và trải nghiệm ngay hôm nay thôi";
				}
				try {
					DataMgr.getInstance().getDataConfig().autoZone = jsonConfig.getString("autoZone");
				} catch (Exception e) {
					DataMgr.getInstance().getDataConfig().autoZone = "0";
				}
				try {
					DataMgr.getInstance().getDataConfig().adstext = jsonConfig.getString("adstext");
				} catch (Exception e) {
					DataMgr.getInstance().getDataConfig().adstext = "Chào mừng các bạn đến với Game Bài Dân Gian cardhall.example";

				}
				Message.MSG_TIMELINE = DataMgr.getInstance().getDataConfig().adstext;

				try {
					Message.PACKAGENAME = DataMgr.getInstance().getDataConfig().link_update_android.split("=")[1];
				} catch (Exception e) {
					Message.PACKAGENAME = "com.garbelor";
				}
				
				System.err.println("Message.PACKAGENAME   ========================================   " + Message.PACKAGENAME);
				// Unlike the fields above, ep_update_android has no default; if it is missing, the
				// exception ends parsing.
				DataMgr.getInstance().getDataConfig().ep_update_android = jsonConfig.getString("ep_update_android");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return listeConfig;
	}

	/**
	 * Collects the "value" string of each object in the named array, so
	 * [{"value":"z1"},{"value":"z2"}] gives ["z1","z2"]; a missing array throws.
	 */
	private static List<String> getListZone(JSONObject jsonConfig, String pZone) throws Exception {
		List<String> listZone = new ArrayList<String>();
		JSONArray jZones = jsonConfig.getJSONArray(pZone);
		for (int j = 0; j < jZones.length(); j++) {
			JSONObject zone = jZones.getJSONObject(j);
			String value = zone.getString("value");
			listZone.add(value);
		}
		return listZone;
	}

	/**
	 * Works the same way as getListZone, reading the "value" string of each object in the named
	 * array.
	 */
	private static List<String> getListone_index(JSONObject jsonConfig, String pZone) throws Exception {
		List<String> listone_index = new ArrayList<String>();
		JSONArray jZones = jsonConfig.getJSONArray(pZone);
		for (int j = 0; j < jZones.length(); j++) {
			JSONObject zone = jZones.getJSONObject(j);
			String value = zone.getString("value");
			listone_index.add(value);
		}
		return listone_index;
	}

	/**
	 * Parses each "value" as an int, so [{"value":"9933"}] gives [9933]. A non-numeric string
	 * throws NumberFormatException.
	 */
	private static List<Integer> getListPort(JSONObject jsonConfig, String tag) throws Exception {
		List<Integer> listZone = new ArrayList<Integer>();
		JSONArray jZones = jsonConfig.getJSONArray(tag);
		for (int j = 0; j < jZones.length(); j++) {
			JSONObject zone = jZones.getJSONObject(j);
			String value = zone.getString("value");
			listZone.add(Integer.parseInt(value));
		}
		return listZone;
	}

	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
