/*
 * Holds the string command names used for SmartFox extension requests in the Binh game.
 * BinhRequest sends CMD_START, CMD_KICK, CMD_NEWCONFIG, CMD_XEPBAIXONG, CMD_BAOMAUBINH,
 * CMD_BAOMAUBINH3S3T and CMD_EMOTICON.
 */
package com.garbelor.game.binh.util;

public class BinhKeys {

    public static final String CMD_START = "201";
    public static final String CMD_CHANGEPOSITION = "202";
    public static final String CMD_KICK = "203";
    public static final String CMD_NEWCONFIG = "204";
    public static final String CMD_CONFIG_RS = "205";
    public static final String CMD_SPECTATOR_RS = "206";
    public static final String CMD_PING = "207";
    public static final String CMD_PING_RS = "208";
    public static final String CMD_RENEWSFSID = "209";
    public static final String CMD_XEPBAIXONG = "210";
    public static final String CMD_XEPBAIXONG_RS = "211";

    /**
     * These values are not in numeric order and must stay distinct, since a request carries only
     * this string to tell commands apart.
     */
    public static final String CMD_BAOMAUBINH3S3T = "224";
    public static final String CMD_BAOMAUBINH_RS = "225";
    public static final String CMD_BAOMAUBINH = "223";
    public static final String NOT_CONTAINSKEY = "NOT_CONTAINSKEY";
    public static final String CMD_USER_DATA = "216";
    public static final String CMD_RESTART_RS = "222";
    public static final String CMD_EMOTICON = "232";
    public static final String CMD_EMOTICON_RS = "233";
    public static final String CMD_USER_DATA_END_VIEW = "220";
    public static final String S_ADMIN_KICK = "";
    public static final String S_SERVER_CHAT = "SERVER_CHAT";

}
