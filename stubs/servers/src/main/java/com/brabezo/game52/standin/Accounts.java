/*
 * Part of the stand-in of the game's servers: the players' accounts, kept in memory.
 */
package com.brabezo.game52.standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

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

	public synchronized Account register(String name, String pass) {
		Account account = new Account(nextUid++, name, pass);
		byName.put(name.toLowerCase(), account);
		all.add(account);
		return account;
	}

	public synchronized Account byName(String name) {
		return byName.get(name.toLowerCase());
	}

	/** The account of a device or a Facebook id, made on its first sign-in. */
	synchronized Account byKey(String key, String name, String nopass) {
		Account account = byKey.get(key);
		if (account == null) {
			account = register(name == null ? "guest_" + nextUid : name, "");
			account.nopass = nopass;
			byKey.put(key, account);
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
