/*
 * Holds the app's shared constants: number codes for room types, card arrangements and combination
 * kinds, service endpoint URLs, string command codes for the game server, Vietnamese input hints,
 * and a few mutable static fields that act as state for the whole process. The final String and
 * int fields are compile-time constants, so Java copies their values into the classes that use
 * them, and those classes must be recompiled when a value changes. The non-final statics at the
 * end are read and written at run time and start at sentinel defaults.
 */
package com.garbelor.constant;

public class Constant {
	/**
	 * Room-type codes run in sequence: BINH_DAN 0, DAI_GIA 1, VIP 2, GIAI_DAU 3, GAMEMINI 4.
	 * I_SHARE_FREE and I_SHARE_NOT_FREE are a separate flag pair that reuses 1 and 0, so the two
	 * groups must not be compared with each other.
	 */
	public final static int DAI_GIA = 1;
	public final static int I_SHARE_FREE = 1;
	public final static int I_SHARE_NOT_FREE = 0;
	public final static int GAMEMINI = 4;
	public final static int VIP = 2;
	public final static int GIAI_DAU = 3;
	public final static int BINH_DAN = 0;
	/**
	 * Written out in full rather than built from URL_DOMAIN_IDS, so a change to that domain must
	 * also be made here.
	 */
	public final static String URL_LOGIN_DEVICEID = "http://ids.cardgame.example/user/device";
	public final static String URL_IAP = "http://cardgame.example/apps/IAP/IAP_android.txt";
	public final static String URL_ID_FACE = "http://cardgame.example/apps/fb/data.txt";
	public final static String URL_SMS = "http://cardgame.example/apps/sms/sms.txt";

	/**
	 * Card arrangement codes, numbered 0 to 2.
	 */
	public final static int CARD_BINH_LUNG = 0;
	public final static int CARD_MAU_BINH = 1;
	public final static int CARD_BINH_THUONG = 2;
	// HEART BEAT SFS - JS
	public final static int NumHeartBeat = 42;
	// key storage authentication user_pass
	public final static String KEY_AUTHEN = "AUTHEN";
	// NumType kind of extension
	public final static int Num3Sanh = 31;
	/**
	 * These combination kinds follow Num3Sanh's numbering, giving consecutive values 31 through
	 * 37.
	 */
	public final static int Num3Thung = 32;
	public final static int Num6Doi = 33;
	public final static int Num5Doi1Xam = 34;
	public final static int NumDongHoa = 35;
	public final static int NumSanhRong = 36;
	public final static int NumSanhRongDongHoa = 37;
	// URL
	public final static String URL_DOMAIN = "http://cardgame.example";
	public final static String URL_DOMAIN_API = "http://api.cardgame.example";
	public final static String URL_DOMAIN_IDS = "http://ids.cardgame.example";
	/**
	 * Built by joining URL_DOMAIN_IDS with a path; because both parts are constants, the result is
	 * still a compile-time constant.
	 */
	public final static String URL_LOGIN_FACEBOOK = URL_DOMAIN_IDS
			+ "/facebook/mobile";
	public final static String URL_LOGIN_52LA = URL_DOMAIN_IDS + "/user/login";
	public final static String URL_DOMAIN_BANK = "http://bank.cardgame.example";
	// change password
	public final static String URL_CHANGE_PASS = URL_DOMAIN_IDS
			+ "/user/changepass";
	// Gifcode
	public final static String URL_GIFTCODE = URL_DOMAIN + "/mbonus/index";
	public final static String URL_GIFTCODEITEM = URL_DOMAIN
			+ "/mbonusreceive/index/";
	public final static String URL_GIFTGOLD_250 = URL_DOMAIN + "/help/index";
	// send log
	public final static String URL_SEND_LOG = URL_DOMAIN + "/mlog/index";
	// register push
	public final static String URL_REGISTER_PUSH = "http://203.0.113.10:8094/api/tk?method=storeToken&appid=YOUR_APP_ID&token=x0001x&platform=ANDROID&version=x0002x&uid=x0003x";

	public final static String URL_REGISTER = URL_DOMAIN_API
			+ "/v1/user/register";
	public final static String URL_CREATE_CODE_SMS = URL_DOMAIN_API
			+ "/v1/order/gen";
	public final static String URL_CHECK_SMS = URL_DOMAIN_API
			+ "/v1/order/polling";
	public final static String URL_SHARE_FACE = URL_DOMAIN_API
			+ "/v1/bank/bonus";

	public final static String URL_CHECK_SHARE_FACE = URL_DOMAIN_API
			+ "/v1/bank/check";

	public final static String URL_ITEM_RUONG = URL_DOMAIN_API
			+ "/v1/box/treasure";
	public final static String URL_LIST_RUONG = URL_DOMAIN_API
			+ "/v1/box/treasure/list";
	public final static String URL_LIST_RUONG_HISTORY = URL_DOMAIN_API
			+ "/v1/box/log";
	public final static String URL_TOPPRO = URL_DOMAIN + "/stats/toppro";
	public final static String URL_TOPRICH = URL_DOMAIN + "/stats/toprich";
	public final static String URL_DOMAIN_GSTATIS = "http://gstatic.cardgame.example";

	public final static String URL_SEND_IAP = URL_DOMAIN_BANK
			+ "/cashin/googleplay";
	public final static String URL_SEND_CARD = URL_DOMAIN_BANK
			+ "/cashin/card";
	public final static String SRC_AVA = "http://a0.avatars.example/";

	/**
	 * Command codes are strings and are matched by string equality; CLIENT_JOIN_ROOM and CMD_20
	 * both hold "20", so a handler keyed by code cannot tell them apart.
	 */
	public final static String CLIENT_LOBBY_HANDLER = "1";
	public final static String CLIENT_LISTWAITING = "4";
	public final static String CLIENT_CASHIN = "19";
	public final static String CLIENT_INFO_PLAYER = "17";
	public final static String CLIENT_JOIN_ROOM = "20";
	public final static String RS_INFO_PLAYER = "18";
	public final static String RS_NAME_WATTING = "3";
	public final static String CMD_CLIENT_TIME_TOUR = "12";
	public final static String CMD_CLIENT_TIME_TOUR_RS = "13";
	public final static String CMD_CLIENT_TOP_TOUR = "14";
	public final static String CMD_CLIENT_TOP_TOUR_RS = "15";
	public final static String CMD_MOD_INFO_RS = "11";
	public final static String CMD_F5 = "16";
	public final static String CMD_REMINDS = "10";
	public final static String CMD_CHECK_RECONECT = "32";

	public final static String CMD_ERROR = "0";
	public final static String CMD_20 = "20";
	public final static String S_SERVER_CHAT = "SERVER_CHAT";
	public static final String DOMAIN_GAME = "52labai";
	public static final String ID_TALA = "TALA";
	public static final String ID_TLMN = "TLMN";
	public static final String ID_TLMNDL = "TLMN_DEMLA";
	public static final String ID_BINH = "BINH";
	public static final String ID_SAM = "SAM";
	public static final String ID_TAIXIU = "TAIXIU";
	public static final String ID_XITO = "XITO";
	public static final String CMD_QUICK_PLAY = "7";
	public static final String CMD_QUICK_PLAY_RS = "8";
	public static final String CMD_CREATE_TABLE = "5";
	public static final String CMD_CREATE_TABLE_RS = "6";
	public final static String CMD_JOIN_ZONE_RS = "33";
	public static final String CMD_26 = "26";
	public static final String CMD_INVITE = "25";
	public static final String CMD_CLINET_INVITE = "24";
	public final static String CMD_UPDATE_MONEY = "35";
	public final static String CMD_UPDATE_END_GAME = "36";
	/**
	 * This code is a word rather than a number, so it shares the same string space without
	 * colliding with the numeric codes above.
	 */
	public final static String CMD_KICK_AUTHEN = "authen_kick";
	// Input field hints
	public static final String userNameLogin = "Tên đăng nhập";
	/**
	 * passLogin, passRegistry and passRegistry_updata hold the same text, as do rePassRegistry and
	 * rePassRegistry_updata, so each screen's hint can be changed on its own.
	 */
	public static final String passLogin = "Mật khẩu";

	public static final String userNameRegistry = "Tên đăng ký";
	public static final String passRegistry = "Mật khẩu";
	public static final String rePassRegistry = "Nhập lại mật khẩu";

	public static final String passRegistry_updata = "Mật khẩu";
	public static final String rePassRegistry_updata = "Nhập lại mật khẩu";

	public static final String codeAddGold = "Mã Code";
	public static final String seriAddGold = "Mã Sêri";

	public static final String settingStr = "Số tiền cược";
	public static final String chatStr = "Nội dung Chat";

	/**
	 * Mutable and shared by every class; SCREEN_WIDTH and SCREEN_HEIGHT default to 1280 by 720,
	 * while WIDTH and HEIGHT stay 0 until assigned.
	 */
	public static int SCREEN_WIDTH = 1280;
	public static int SCREEN_HEIGHT = 720;
	public static int WIDTH = 0;
	public static int HEIGHT = 0;

	/**
	 * -1 lies outside the room-type range 0 to 4 and serves as the unset value for the tournament
	 * room, type and time.
	 */
	public static int IDROOMGIAIDAU = -1;
	public static int ITYPEGIAIDAU = -1;
	public static double DTIMEGIAIDAU = -1;
	public static String rigID = "";
	
	/**
	 * Both tournament flags start false.
	 */
	public static boolean isGIAIDAU = false;
	public static boolean isShowToastGiaiDau = false;

}
