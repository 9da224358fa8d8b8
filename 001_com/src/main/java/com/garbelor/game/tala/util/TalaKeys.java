/*
 * Holds the string command codes, each a three-digit number, plus two S_ string keys, so the Tala
 * game code can refer to them by name instead of by literal. Most codes come in pairs: a request,
 * then a reply named with _RS whose code is one higher, as with CMD_DANH 110 and CMD_DANH_RS 111.
 */
package com.garbelor.game.tala.util;

public class TalaKeys {
	public static final String CMD_START = "101";
	public static final String CMD_CHANGEPOSITION = "102";
	public static final String CMD_KICK = "103";
	public static final String CMD_NEWCONFIG = "104";
	public static final String CMD_CONFIG_RS = "105";
	public static final String CMD_SPECTATOR_RS = "106";
	public static final String CMD_PING = "107";
	public static final String CMD_PING_RS = "108";
	public static final String CMD_RENEWSFSID = "109";

	public static final String CMD_DANH = "110";
	public static final String CMD_DANH_RS = "111";

	public static final String CMD_AN = "112";
	public static final String CMD_AN_RS = "113";

	public static final String CMD_BOC = "114";
	public static final String CMD_BOC_RS = "115";

	/**
	 * This code is declared out of numeric order, with 135 among the 11x codes, so check the whole
	 * class for a free value before adding a code.
	 */
	public static final String CMD_BOSS_START = "135";

	public static final String CMD_USER_DATA = "116";
	public static final String CMD_USER_DATA_RESUME = "117";
	public static final String CMD_USER_DATA_END = "118";

	public static final String CMD_SEND_CARDLIST = "119";
	public static final String CMD_GUI_BAI = "120";
	public static final String CMD_GUI_BAI_RS = "121";
	public static final String CMD_RESTART_RS = "122";
	public static final String CMD_UF = "123";
	public static final String CMD_U_RS = "124";
	public static final String CMD_SEND_HA_BAI = "125";
	public static final String CMD_HA_BAI = "126";

	public static final String CMD_TAI_RS = "127";

	public static final String CMD_HA_PHOM = "128";
	public static final String CMD_HA_PHOM_RS = "129";

	public static final String CMD_XOAY_PHOM = "130";
	public static final String CMD_XOAY_PHOM_RS = "131";

	public static final String CMD_EMOTICON = "132";
	public static final String CMD_EMOTICON_RS = "133";

	public static final String CMD_MOD_START = "134";

	// server chat
	public static final String S_SERVER_CHAT = "SERVER_CHAT";
	public static final String S_ADMIN_KICK = "";
	/**
	 * Codes 137 to 139 are declared here, while 136 comes last; no two CMD_ constants share a
	 * value.
	 */
	public static final String CMD_GA_RS = "137";

	public static final String CMD_ANGA_RS = "138";

	public static final String CMD_HUYGA = "139";

	public static final String CMD_Plus = "136";
}
