/*
 * Short key strings under which fields are stored in and read from the game's data objects, which
 * keeps payloads small.
 */
package com.garbelor.constant;

/**
 * Chua cac khoa key, gia tri key moi dung
 */
public class KeyConstants {

	public static final String KEY_MESSAGE = "";
	
	/**
	 * Every value in this class is distinct, so one field never overwrites another in the same
	 * object; changing a value means data written under the old key is no longer found.
	 */
	public static final String DATA = "dt";
	public static final String TOTAL = "t";
	public static final String ID_TURN_USERNAME = "itu";
	public static final String TIME_TURN_USERNAME = "til";
	public static final String INDEX = "ix";

	public static final String PHONG_CHOI = "pc";
	public static final String BAN_CHOI = "bc";
	public static final String USERNAME = "un";
	public static final String UTYPE = "utp";
	public static final String UTYPE_DANHHIEU = "utpd";
	public static final String LEVEL = "lv";
	public static final String MONEY = "m";
	public static final String SFS_ID = "id";
	public static final String BRABEZO_ID = "tid";
	public static final String AVA = "av";
	public static final String EXP = "ex";
	public static final String WIN = "w";
	public static final String GAME_CUOC = "cc";
	public static final String IP = "i";
	public static final String MSG = "msg";
	public static final String ISMOBILE = "ib";
	public static final String USER_TYPE = "ut";

	/**
	 * Table-level keys, used alongside the player keys above.
	 */
	public static final String TABLE_NAME = "tbn";
	public static final String GAME_TYPE = "gt";
	public static final String GAME_TIMER = "tm";
	public static final String GAME_NUM_USER = "gnu";
	public static final String USER_LIST = "ul";

	/**
	 * Group keys; GROUP_ID "gid" is separate from SFS_ID "id" and BRABEZO_ID "tid".
	 */
	public static final String GROUP_AVATAR = "ga";
	public static final String GROUP_ID = "gid";
	public static final String GROUP_NAME = "gn";
}
