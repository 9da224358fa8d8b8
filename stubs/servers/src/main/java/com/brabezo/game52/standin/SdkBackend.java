/*
 * Part of the stand-in of the game's servers: the backend of the SDK (002_sdk's Constants.URL), a
 * sign-in and billing service that the SDK's processors also report to. Each message is a form
 * POST whose "msgtype" names the operation. It keeps the messages it gets, takes the reports,
 * answers the version check with the SDK's own version, and turns down everything else: sign-in
 * fails and billing stays unpaid.
 */
package com.brabezo.game52.standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class SdkBackend {
	/** The form fields of every message received, oldest first. */
	public final List<Map<String, String>> messages = new CopyOnWriteArrayList<Map<String, String>>();

	JSONObject answer(Map<String, String> params) {
		messages.add(params);
		String msgtype = params.getOrDefault("msgtype", "");
		switch (msgtype) {
		case "monitorGame":
		case "accountInfo":
		case "reportEx":
			return new JSONObject().put("result_code", "0").put("result_msg", "ok");
		case "checkVersion":
			return new JSONObject().put("result_code", "0").put("version", new JSONObject(params.getOrDefault("data", "{}")).optString("version"));
		default:
			return new JSONObject().put("result_code", "1").put("result_msg", "Giao dịch thất bại");
		}
	}
}
