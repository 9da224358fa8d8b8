/*
 * Holds command codes as decimal strings plus two string keys, so callers compare them as text.
 */
package com.garbelor.game.sam.util;

public class SamKeys {

	public static final String CMD_START = "501";
	public static final String CMD_KICK = "503";
	public static final String CMD_NEWCONFIG = "504";
	public static final String CMD_CONFIG_RS = "505";
	public static final String CMD_PING = "507";
	public static final String CMD_PING_RS = "508";

	/**
	 * Each constant ending in _RS is one above its partner's code, e.g. CMD_DANH 510 and
	 * CMD_DANH_RS 511.
	 */
	public static final String CMD_BO_LUOT = "512";
	public static final String CMD_BO_LUOT_RS = "513";
	public static final String CMD_DANH = "510";
	public static final String CMD_DANH_RS = "511";


	public static final String CMD_BAOSAM = "523";
	public static final String CMD_KHONG_BAOSAM = "525";
	public static final String CMD_EMOTICON = "532";
	public static final String CMD_EMOTICON_RS = "533";


	public static final String S_ADMIN_KICK = ""; 
	public static final String S_SERVER_CHAT = "SERVER_CHAT";

}
