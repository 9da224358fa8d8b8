/*
 * Names the commands used with the server. TienLenRequest passes the CMD_ values as extension
 * request command names. Several _RS codes sit one above their request, as 410 and 411 do.
 */
package com.garbelor.game.tienlen.util;

public class TienLenKeys {
	public static final String S_ADMIN_KICK = "";
	public static final String S_SERVER_CHAT = "SERVER_CHAT";

	// COMMAND
	public static final String CMD_START = "401";
	public static final String CMD_CONFIG_RS = "405";
	public static final String CMD_NEWCONFIG = "404";
	public static final String CMD_KICK = "403";
	public static final String CMD_PING = "407";
	public static final String CMD_PING_RS = "408";
	public static final String CMD_DANH = "410";
	public static final String CMD_DANH_RS = "411";
	public static final String CMD_BO_LUOT = "412";
	public static final String CMD_BO_LUOT_RS = "413";
	/**
	 * These three response codes fall in the 300 range and have no request constant here.
	 */
	public static final String CMD_USER_DATA_END_VIEW = "320";
	public static final String CMD_RESTART_RS = "322";
	public static final String CMD_PAY_CARD_RS = "306";
	public static final String CMD_EMOTICON = "432";
	public static final String CMD_EMOTICON_RS = "433";
}
