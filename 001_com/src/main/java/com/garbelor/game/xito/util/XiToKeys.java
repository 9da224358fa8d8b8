/*
 * Lists the string command ids passed as the first argument of SmartFox ExtensionRequest for the
 * xito game. Most client commands have a matching *_RS id, usually one higher. The ids are
 * compared as text, so each must match the server extension exactly, character for character; for
 * example, "0301" is not "301".
 */
package com.garbelor.game.xito.util;

public class XiToKeys {
	public static final String CMD_CHANGEPOSITION = "102";
	public static final String CMD_START = "301";

	/** ngoi xuong */
	public static final String CMD_NGOI_XUONG = "309";
	public static final String CMD_NGOI_XUONG_RS = "310";

	/** id Kick user 303 */
	public static final String CMD_KICK = "303";

	/** newconfig */
	public static final String CMD_NEWCONFIG = "304";
	/**
	 * No CMD_CONFIG command is declared; the request side of this pair is CMD_NEWCONFIG.
	 */
	public static final String CMD_CONFIG_RS = "305";
	/** paycard */
	public static final String CMD_PAY_CARD_RS = "306";

	/** PING */
	public static final String CMD_PING = "307";
	public static final String CMD_PING_RS = "308";

	/** send card */
	public static final String CMD_SEND_CARDLIST = "319";
	public static final String CMD_USER_DATA_END_VIEW = "320";
	public static final String CMD_RESTART_RS = "322";

	/** server trao luot */
	public static final String CMD_TURN_RS = "323";
	/** khong to */
	public static final String CMD_KHONG_TO = "324";
	public static final String CMD_KHONG_TO_RS = "325";
	/** theo bai */
	public static final String CMD_THEO_BAI = "326";
	public static final String CMD_THEO_BAI_RS = "327";
	/** to bai */
	public static final String CMD_TO_BAI = "328";
	public static final String CMD_TO_BAI_RS = "329";
	/** bo bai */
	public static final String CMD_BO_BAI = "330";
	public static final String CMD_BO_BAI_RS = "331";
	/** dung len */
	public static final String CMD_DUNG_LEN = "311";
	/** lat tay */
	public static final String CMD_LAT_TAY = "314";
	public static final String CMD_LAT_TAY_RS = "315";
	/** chuyen tien */
	public static final String CMD_CHUYEN_TIEN = "335";
	public static final String CMD_CHUYEN_TIEN_RS = "336";
	/** CHON TAY */
	public static final String CMD_CHON_TAY = "312";
	public static final String CMD_CHON_TAY_RS = "313";
	/** admin mod start */
	public static final String CMD_MOD_START = "334";
	/** Lay user data */
	public static final String CMD_USER_DATA = "316";
	/** Emoticon */
	public static final String CMD_EMOTICON = "332";
	public static final String CMD_EMOTICON_RS = "333";

	public static final String S_SERVER_CHAT = "SERVER_CHAT";
	public static final String S_ADMIN_KICK = "";

}
