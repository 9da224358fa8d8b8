/*
 * Part of the stand-in of the game's servers: the players' accounts, kept in memory. Their names,
 * passwords and the device and Facebook ids they belong to are also kept across starts, in the
 * file that the setting standin.accounts names (~/.game52-standin-accounts.json by default).
 */
package com.brabezo.game52.standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class Accounts {
	public static class Account {
		public final int uid;
		public String name;
		public String pass;
		/** "1" for an account made from a device, which has no password yet. */
		public String nopass = "0";
		public double gold = 500000;
		public int exp = 0;
		/** The session of the last sign-in, sent back as the cookie PHPSESSID. */
		public String sid;
		/** Chests left to open. */
		public int dialNum = 3;
		/** Whether the account has shared the game for its bonus. */
		public boolean shared;

		Account(int uid, String name, String pass) {
			this.uid = uid;
			this.name = name;
			this.pass = pass;
		}
	}

	private final Map<String, Account> byName = new HashMap<String, Account>();
	private final Map<String, Account> byKey = new HashMap<String, Account>();
	private final Map<String, Account> bySid = new HashMap<String, Account>();
	private final List<Account> all = new ArrayList<Account>();
	private int nextUid = 1001;
	private final File file = new File(System.getProperty("standin.accounts",
			System.getProperty("user.home") + "/.game52-standin-accounts.json"));

	/** Reads back the accounts of the file in the order they were made, which gives each its uid again. */
	public Accounts() throws IOException {
		if (file.exists()) {
			JSONObject saved = new JSONObject(Files.readString(file.toPath()));
			JSONArray list = saved.getJSONArray("accounts");
			for (int i = 0; i < list.length(); i++) {
				JSONObject entry = list.getJSONObject(i);
				add(entry.getString("name"), entry.getString("pass")).nopass = entry.getString("nopass");
			}
			JSONObject keys = saved.getJSONObject("keys");
			for (String key : keys.keySet()) {
				byKey.put(key, byUid(keys.getInt(key)));
			}
		}
	}

	public synchronized Account register(String name, String pass) {
		Account account = add(name, pass);
		save();
		return account;
	}

	private Account add(String name, String pass) {
		Account account = new Account(nextUid++, name, pass);
		byName.put(name.toLowerCase(), account);
		all.add(account);
		return account;
	}

	/** Writes the accounts to the file. */
	synchronized void save() {
		JSONArray list = new JSONArray();
		for (Account account : all) {
			list.put(new JSONObject().put("name", account.name).put("pass", account.pass).put("nopass", account.nopass));
		}
		JSONObject keys = new JSONObject();
		for (Map.Entry<String, Account> key : byKey.entrySet()) {
			keys.put(key.getKey(), key.getValue().uid);
		}
		try {
			Files.writeString(file.toPath(), new JSONObject().put("accounts", list).put("keys", keys).toString(1));
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public synchronized Account byName(String name) {
		return byName.get(name.toLowerCase());
	}

	/** The account of a device or a Facebook id, made on its first sign-in. */
	synchronized Account byKey(String key, String name, String nopass) {
		Account account = byKey.get(key);
		if (account == null) {
			account = add(name == null ? "guest_" + nextUid : name, "");
			account.nopass = nopass;
			byKey.put(key, account);
			save();
		}
		return account;
	}

	public synchronized Account bySid(String sid) {
		return sid == null ? null : bySid.get(sid);
	}

	public synchronized Account byUid(int uid) {
		for (Account account : all) {
			if (account.uid == uid) {
				return account;
			}
		}
		return null;
	}

	public synchronized String newSession(Account account) {
		account.sid = UUID.randomUUID().toString().replace("-", "");
		bySid.put(account.sid, account);
		return account.sid;
	}

	public synchronized List<Account> all() {
		return new ArrayList<Account>(all);
	}
}
