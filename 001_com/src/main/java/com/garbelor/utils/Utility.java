package com.garbelor.utils;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Random;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.SelectBox;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.TextField;
import com.badlogic.gdx.scenes.scene2d.utils.BaseDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.brabezo.game52.Game52;
import com.garbelor.constant.Constant;
import com.garbelor.constant.Message;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.IAPInfo;
import com.garbelor.data.RuongInfo;
import com.garbelor.data.SMSInfo;
import com.garbelor.data.TopProInfo;
import com.garbelor.data.TopRichInfo;
import com.garbelor.data.apps.AppsInfo;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.taixiu.util.TaiXiuKeys;
import com.garbelor.game.tala.playing.PhomHa;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.helper.AnimationAct;
import com.garbelor.helper.PreferencesData;
import com.garbelor.helper.SoundManager;
import com.garbelor.httprequest.SendRequest;
import com.garbelor.lobby.GiftCodeItem;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.control.CreateWindown;

/**
 * Shared state and helpers of the whole client: the text styles, the shared labels and lists,
 * navigation between the views of ScreenManager, the countdowns, and card, level, money and HTTP
 * helpers.
 */
public class Utility {
	/** The font every style is drawn with. */
	private static final String FONT_FILE = "fonts/MyriadPro-Bold.ttf";
	private static final String VIETNAMESE_CHARS = "àáảãạăằắẳẵặâầấẩẫậèéẻẽẹêềếểễệìíỉĩịòóỏõọôồốổỗộơờớởỡợùúủũụưừứửữựỳýỷỹỵđ"
			+ "ÀÁẢÃẠĂẰẮẲẴẶÂẦẤẨẪẬÈÉẺẼẸÊỀẾỂỄỆÌÍỈĨỊÒÓỎÕỌÔỒỐỔỖỘƠỜỚỞỠỢÙÚỦŨỤƯỪỨỬỮỰỲÝỶỸỴĐ";
	/** The game config, beside the other apps/ files of the game's domain. */
	private static final String URL_CONFIG = Constant.URL_DOMAIN + "/apps/config/config.txt";
	private static final HashMap<String, BitmapFont> fonts = new HashMap<String, BitmapFont>();

	public static Label.LabelStyle textLabel_bf0, textLabel_bf2, textLabel_bf4, textLabel_bf9;
	public static Label.LabelStyle textMyriadProBold25, textMyriadProBold30, textMyriadProBold35, textMyriadProBold45;
	public static Label.LabelStyle textNumberCoin_yellow, textNumberCoin_silver;
	public static Label.LabelStyle textTAIXIU, textTAIXIU_WHITE, textTiLe, textRuong;
	public static TextButton.TextButtonStyle textBtStyle25px, textBtStyleChat, textBtStyleQuickChat;
	public static TextField.TextFieldStyle textFieldStyleDefault, textFieldStyleTf_user, textFieldStyleTf_pass,
			textFieldStyleTf_coin;
	public static CheckBox.CheckBoxStyle checkBoxStyle, checkBoxStyleXITO, checkBoxStyleTaiXiu;
	public static SelectBox.SelectBoxStyle selectBoxStyleDefault;

	public static Label lb_MyMoney, lb_infoGiaiDau, lb_timeGiaiDauLobby, lb_timeGiaiDauGame, lb_timeAutoChiaBai,
			lb_timeBINH, lb_timeTAIXIU;

	public static CreateWindown createWindown;
	public static SendRequest sendRequest;

	/** 0 to 6 build a single game (TALA, BINH, XITO, TLMN_DEMLA, TLMN, SAM, TAIXIU); 100 is the menu of games. */
	public static int I_GAME = 100;
	public static boolean isMini = false;
	public static boolean isMod = false;
	public static boolean isMyPlayer = false;
	/** 0 logged out, 1 saved name and password, 2 Facebook, 3 device id. */
	public static int isStatusLogin = 0;
	/** MenuGameScreen sets the SDK going once, then clears it. */
	public static boolean isInitMatrex = true;
	public static int iShare = 0;
	public static String IMEI = "";
	public static String sCookie = "";
	public static float tempx, tempy;

	public static ArrayList<RuongInfo> listRuongItem = new ArrayList<RuongInfo>();
	public static ArrayList<String[]> listRuongHistory = new ArrayList<String[]>();
	public static ArrayList<SMSInfo> listSMSInfo = new ArrayList<SMSInfo>();
	public static ArrayList<IAPInfo> listIAPInfo = new ArrayList<IAPInfo>();
	public static ArrayList<GiftCodeItem> listGiftItem = new ArrayList<GiftCodeItem>();
	public static ArrayList<TopProInfo> listTopProInfos = new ArrayList<TopProInfo>();
	public static ArrayList<TopRichInfo> listTopRichInfos = new ArrayList<TopRichInfo>();
	public static ArrayList<String> listIdFace = new ArrayList<String>();

	// ---------------------------------------------------------------- styles

	private static BitmapFont getFont(int size) {
		return getFont(size, 0);
	}

	/**
	 * The font at that size, with the Vietnamese letters and a black outline border px wide; made
	 * once per size and outline.
	 */
	private static BitmapFont getFont(int size, int border) {
		BitmapFont font = fonts.get(size + "/" + border);
		if (font == null) {
			FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal(FONT_FILE));
			FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
			parameter.size = size;
			parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS + VIETNAMESE_CHARS;
			parameter.borderWidth = border;
			font = generator.generateFont(parameter);
			generator.dispose();
			fonts.put(size + "/" + border, font);
		}
		return font;
	}

	private static Label.LabelStyle labelStyle(int size, Color color) {
		return new Label.LabelStyle(getFont(size), color);
	}

	/**
	 * The bf styles. Outlined, their text reads on cards and table alike. At least 62 high with
	 * the text in the middle, the labels that the table header steps down by their own height (in
	 * a group scaled 0.75, with fonts scaled 0.65 and 0.75) stand apart, the table's number on
	 * screen.
	 */
	private static Label.LabelStyle bfLabelStyle(Color color) {
		Label.LabelStyle style = new Label.LabelStyle(getFont(20, 2), color);
		style.background = new BaseDrawable();
		style.background.setMinHeight(62);
		return style;
	}

	public static void setLabelStyle() {
		textLabel_bf0 = bfLabelStyle(Color.WHITE);
		textLabel_bf2 = bfLabelStyle(Color.YELLOW);
		textLabel_bf4 = bfLabelStyle(Color.ORANGE);
		textLabel_bf9 = bfLabelStyle(Color.SALMON);
		textMyriadProBold25 = labelStyle(25, Color.WHITE);
		textMyriadProBold30 = labelStyle(30, Color.WHITE);
		textMyriadProBold35 = labelStyle(35, Color.WHITE);
		textMyriadProBold45 = labelStyle(45, Color.WHITE);
		textNumberCoin_yellow = labelStyle(30, Color.GOLD);
		textNumberCoin_silver = labelStyle(30, Color.LIGHT_GRAY);
		textTAIXIU = labelStyle(25, Color.GOLD);
		textTAIXIU_WHITE = labelStyle(25, Color.WHITE);
		textTiLe = labelStyle(22, Color.CYAN);
		textRuong = labelStyle(30, Color.WHITE);
	}

	/**
	 * No view shows the font test of ScreenManager.IS_TESTFONT, so there is no test style to make.
	 */
	public static void setLabelStyleTEST() {
	}

	private static TextField.TextFieldStyle textFieldStyle(Color color) {
		return new TextField.TextFieldStyle(getFont(30), color, Game52.getMySkin().getDrawable("cursor"), null,
				Game52.getMySkin().getDrawable("9path_30px"));
	}

	public static void setTextFieldStyle() {
		textFieldStyleDefault = textFieldStyle(Color.WHITE);
		textFieldStyleTf_user = textFieldStyle(Color.WHITE);
		textFieldStyleTf_pass = textFieldStyle(Color.WHITE);
		textFieldStyleTf_coin = textFieldStyle(Color.GOLD);
	}

	public static void setTextBtStyle() {
		textBtStyle25px = new TextButton.TextButtonStyle(Game52.getMySkin().getDrawable("9path_gold_25px"),
				Game52.getMySkin().getDrawable("9path_gold_25px_tap"), null, getFont(25));
		textBtStyleChat = new TextButton.TextButtonStyle(Game52.getMySkin().getDrawable("9path_30px"), null, null,
				getFont(25));
		textBtStyleQuickChat = new TextButton.TextButtonStyle(Game52.getMySkin().getDrawable("bluebtn"),
				Game52.getMySkin().getDrawable("bluebtn_tap"), null, getFont(25));
	}

	private static CheckBox.CheckBoxStyle checkBoxStyle(int size, Color color) {
		return new CheckBox.CheckBoxStyle(Game52.getMySkin().getDrawable("checkbox-off"),
				Game52.getMySkin().getDrawable("checkbox-on"), getFont(size), color);
	}

	public static void setCheckBoxStyle() {
		checkBoxStyle = checkBoxStyle(30, Color.WHITE);
		checkBoxStyleXITO = checkBoxStyle(25, Color.WHITE);
		checkBoxStyleTaiXiu = checkBoxStyle(25, Color.GOLD);
	}

	public static void setSelectBoxStyle() {
		Drawable background = Game52.getMySkin().getDrawable("9path_30px");
		com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle listStyle = new com.badlogic.gdx.scenes.scene2d.ui.List.ListStyle(
				getFont(30), Color.GOLD, Color.WHITE, Game52.getMySkin().getDrawable("9path_golden_subbar"));
		listStyle.background = background;
		selectBoxStyleDefault = new SelectBox.SelectBoxStyle(getFont(30), Color.WHITE, background,
				new ScrollPane.ScrollPaneStyle(), listStyle);
	}

	/**
	 * Makes the shared labels, which views move into themselves as they need them.
	 */
	public static void init() {
		lb_MyMoney = new Label("0", textNumberCoin_yellow);
		lb_infoGiaiDau = new Label("", textLabel_bf0);
		lb_timeGiaiDauLobby = new Label("", textLabel_bf2);
		lb_timeGiaiDauGame = new Label("", textLabel_bf2);
		lb_timeAutoChiaBai = new Label("", textMyriadProBold30);
		lb_timeBINH = new Label("", textMyriadProBold30);
		lb_timeTAIXIU = new Label("", textMyriadProBold30);
	}

	// ---------------------------------------------------------------- navigation

	private static ScreenManager screenManager() {
		return (ScreenManager) Game52.getInstance().getScreen();
	}

	private static void showMessage(String mess) {
		if (mess != null && !mess.equals("")) {
			Game52.getInstance().getApi().showToast(mess);
		}
	}

	/**
	 * Leaves the table: the screen stops taking SmartFox events and the game's lobby is shown with
	 * mess, if any.
	 */
	public static void backToLobby(final BaseScreen screen, final String mess) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SFSEventMgr.getInstance().removeEventListener(screen);
				screenManager().showLobbyGame();
				showMessage(mess);
			}
		});
	}

	/**
	 * As backToLobby, to the lobby of Tài Xỉu.
	 */
	public static void backToLobbyTAIXIU(final BaseScreen screen, final String mess) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SFSEventMgr.getInstance().removeEventListener(screen);
				screenManager().showLobbyTaiXiu();
				showMessage(mess);
			}
		});
	}

	/**
	 * Drops the game server's connection and shows the login view with mess, if any.
	 */
	public static void backtoLogin(final String mess) {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SFSEventMgr.getInstance().removeAllEventListener();
				SFSHandler.getInstance().onDestroy();
				screenManager().showLoginGame();
				showMessage(mess);
			}
		});
	}

	/**
	 * Drops the game server's connection, whose zone is the last game's, and shows the menu of
	 * games, or the single game's lobby (see ScreenManager.showMenuGame).
	 */
	public static void backtoMenuGame() {
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				SFSEventMgr.getInstance().removeAllEventListener();
				SFSHandler.getInstance().onDestroy();
				screenManager().showMenuGame();
			}
		});
	}

	/**
	 * Logs out: the stored login is forgotten at once, so the next start shows the first view,
	 * then the Facebook session and the game server's connection end and the first view is shown.
	 */
	public static void backtoFirstScreen() {
		PreferencesData.setI_Status_Acc_Login(0);
		Gdx.app.postRunnable(new Runnable() {
			@Override
			public void run() {
				Game52.getInstance().getApi().logOutFacebook();
				SFSEventMgr.getInstance().removeAllEventListener();
				SFSHandler.getInstance().onDestroy();
				screenManager().showFirstScreen();
			}
		});
	}

	// ---------------------------------------------------------------- countdowns

	private static void everySecond(Timer.Task task) {
		Timer.schedule(task, 1, 1);
	}

	/**
	 * "hh : mm : ss" of a number of seconds.
	 */
	private static String formatTime(double seconds) {
		int hour = (int) (seconds / 3600);
		int minutes = (int) ((seconds % 3600) / 60);
		int sec = (int) (seconds - (hour * 3600 + minutes * 60));
		return String.format("%02d : %02d : %02d", hour, minutes, sec);
	}

	/**
	 * Counts the running tournament's time down in the lobby's label.
	 */
	public static void countdownTimeGiaiDauLobby() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				if (Constant.ITYPEGIAIDAU == 1 && Constant.DTIMEGIAIDAU > 0) {
					Constant.DTIMEGIAIDAU--;
					lb_timeGiaiDauLobby.setText(formatTime(Constant.DTIMEGIAIDAU));
				}
			}
		});
	}

	/**
	 * Shows the same tournament time in the table's label.
	 */
	public static void countdownTimeGiaiDau() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				if (Constant.ITYPEGIAIDAU == 1 && Constant.DTIMEGIAIDAU > 0) {
					lb_timeGiaiDauGame.setText(formatTime(Constant.DTIMEGIAIDAU));
				}
			}
		});
	}

	/**
	 * Counts the time left to arrange the Mậu Binh hand.
	 */
	public static void countdownTimeBINH() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				if (BinhScreen.timeDown > 0) {
					BinhScreen.timeDown--;
					lb_timeBINH.setText("" + BinhScreen.timeDown);
				}
			}
		});
	}

	/**
	 * Counts the time left of the Tài Xỉu round.
	 */
	public static void countdownTimeTAIXIU() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				if (TaixiuScreen.timeDown > 0) {
					TaixiuScreen.timeDown--;
					lb_timeTAIXIU.setText("" + TaixiuScreen.timeDown);
				}
			}
		});
	}

	/**
	 * Counts down to the automatic start of the table on show, and clears the label at 0.
	 */
	public static void countdownAutoChiaBai() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				int timeDownChiaBai = -1;
				switch (ScreenManager.ISTATUS) {
				case ScreenManager.IS_TL:
					timeDownChiaBai = --TienLenScreen.timeDownChiaBai;
					break;
				case ScreenManager.IS_SAM:
					timeDownChiaBai = --SamScreen.timeDownChiaBai;
					break;
				case ScreenManager.IS_TALA:
					timeDownChiaBai = --TalaScreen.timeDownChiaBai;
					break;
				case ScreenManager.IS_BINH:
					timeDownChiaBai = --BinhScreen.timeDownChiaBai;
					break;
				default:
					break;
				}
				lb_timeAutoChiaBai.setText(timeDownChiaBai > 0 ? "" + timeDownChiaBai : "");
			}
		});
	}

	/**
	 * Turns the other players' decks at the Mậu Binh table while they arrange.
	 */
	public static void countdownPaintCardOtherUserBINH() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				if (ScreenManager.ISTATUS == ScreenManager.IS_BINH) {
					BinhScreen.paintCardOtherUser(true);
				}
			}
		});
	}

	/**
	 * Counts the turn time at the Tiến Lên, Sâm and Tá Lả tables down, ticking through the last
	 * five seconds.
	 */
	public static void countdownTimeDown() {
		everySecond(new Timer.Task() {
			@Override
			public void run() {
				int timeDown = 0;
				switch (ScreenManager.ISTATUS) {
				case ScreenManager.IS_TL:
					timeDown = TienLenScreen.timeDown > 0 ? --TienLenScreen.timeDown : 0;
					break;
				case ScreenManager.IS_SAM:
					timeDown = SamScreen.timeDown > 0 ? --SamScreen.timeDown : 0;
					break;
				case ScreenManager.IS_TALA:
					timeDown = TalaScreen.timeDown > 0 ? --TalaScreen.timeDown : 0;
					break;
				default:
					break;
				}
				if (timeDown > 0 && timeDown <= 5) {
					Game52.getInstance().soundManager.playSound(SoundManager.I_COUNTDOWN);
				}
			}
		});
	}

	// ---------------------------------------------------------------- cards

	/**
	 * Cards are dealt one to each player in turn: deal index j of size players is the card j /
	 * size of its player's hand.
	 */
	public static int getElement(int size, int j) {
		return j / size;
	}

	/**
	 * getElement for Sâm's ten-card hands.
	 */
	public static int getElement1(int size, int j) {
		return getElement(size, j);
	}

	/**
	 * Under pos, the deal indexes of the thirteen cards of the player at indexPn among size.
	 */
	public static Hashtable<Integer, ArrayList<Integer>> getLevel(int size, int pos, int indexPn) {
		return dealIndexes(13, size, pos, indexPn);
	}

	/**
	 * getLevel for Sâm's ten-card hands.
	 */
	public static Hashtable<Integer, ArrayList<Integer>> getLevel1(int size, int pos, int indexPn) {
		return dealIndexes(10, size, pos, indexPn);
	}

	private static Hashtable<Integer, ArrayList<Integer>> dealIndexes(int cards, int size, int pos, int indexPn) {
		ArrayList<Integer> indexes = new ArrayList<Integer>();
		for (int j = indexPn; j < cards * size; j += size) {
			indexes.add(j);
		}
		Hashtable<Integer, ArrayList<Integer>> level = new Hashtable<Integer, ArrayList<Integer>>();
		level.put(pos, indexes);
		return level;
	}

	/**
	 * Swaps the cards at a and b and returns the same list.
	 */
	public static ArrayList<Integer> swap1(ArrayList<Integer> ids, int a, int b) {
		Collections.swap(ids, a, b);
		return ids;
	}

	/**
	 * Sorts by rank (the id / 4), then suit: ascending ids. Returns the same list.
	 */
	public static ArrayList<Integer> sapXepBai_so(ArrayList<Integer> ids) {
		Collections.sort(ids);
		return ids;
	}

	/**
	 * Sorts by suit (the id % 4), then rank. Returns the same list.
	 */
	public static ArrayList<Integer> sapXepBai_chat(ArrayList<Integer> ids) {
		Collections.sort(ids, new Comparator<Integer>() {
			@Override
			public int compare(Integer left, Integer right) {
				int bySuit = left % 4 - right % 4;
				return bySuit != 0 ? bySuit : left - right;
			}
		});
		return ids;
	}

	/**
	 * Sorts a laid-down set by card id: rank order for a run, suit order for cards of one rank.
	 */
	public static List<PhomHa> sortPhomHa(List<PhomHa> phom) {
		Collections.sort(phom, new Comparator<PhomHa>() {
			@Override
			public int compare(PhomHa left, PhomHa right) {
				return left.idCard - right.idCard;
			}
		});
		return phom;
	}

	/**
	 * Sorts the results from the biggest win to the biggest loss. Returns the same list.
	 */
	public static ArrayList<EndMatchInfo> sortDecListResultInfo(ArrayList<EndMatchInfo> list) {
		Collections.sort(list, new Comparator<EndMatchInfo>() {
			@Override
			public int compare(EndMatchInfo left, EndMatchInfo right) {
				return right.getMoneyChange().compareTo(left.getMoneyChange());
			}
		});
		return list;
	}

	/**
	 * Every number in the text, in order: 1 and 5 for "x1b5".
	 */
	public static Vector<Integer> splitNumInString(String text) {
		Vector<Integer> numbers = new Vector<Integer>();
		Matcher matcher = Pattern.compile("\\d+").matcher(text);
		while (matcher.find()) {
			numbers.add(Integer.parseInt(matcher.group()));
		}
		return numbers;
	}

	// ---------------------------------------------------------------- level and zone

	/**
	 * The experience a level starts at: level L needs 50 * L * (L + 1), so level 1 starts at 100
	 * and level 2 at 300.
	 */
	private static long expOfLevel(int level) {
		return 50L * level * (level + 1);
	}

	/**
	 * The level reached with exp, 0 below 100.
	 */
	public static int getLevelFromExp(long exp) {
		int level = 0;
		while (exp >= expOfLevel(level + 1)) {
			level++;
		}
		return level;
	}

	/**
	 * How far exp has gone through level towards the next one, from 0 to 100.
	 */
	public static int getPerCent(int level, long exp) {
		long start = expOfLevel(level);
		long percent = (exp - start) * 100 / (expOfLevel(level + 1) - start);
		return (int) Math.max(0, Math.min(100, percent));
	}

	/**
	 * The coloured stars of a level, 1 to 5: five levels to a colour.
	 */
	public static int getCountStar(int level) {
		return (level - 1) % 5 + 1;
	}

	/**
	 * The region, under "Image/", of the star colour of a level: Star_1 for levels 1 to 5 up to
	 * Star_6 from level 26.
	 */
	public static String getImageStar(int level) {
		return "Star_" + Math.max(1, Math.min(6, (level - 1) / 5 + 1));
	}

	public static int getMaxLeveMySeft() {
		return DataMgr.getInstance().getMyInfo().level;
	}

	public static String getNameZone(int idZone) {
		switch (idZone) {
		case Constant.BINH_DAN:
			return Message.ZONE_BINH_DAN;
		case Constant.DAI_GIA:
			return Message.ZONE_DAI_GIA;
		case Constant.VIP:
			return Message.ZONE_VIP;
		default:
			return Message.ZONE_GIAI_DAU;
		}
	}

	/**
	 * The name of a Tài Xỉu bet: code is a TaiXiuKeys.CODE_* and type the option or the faces it
	 * names.
	 */
	public static String getNameCode(int code, int type) {
		switch (code) {
		case TaiXiuKeys.CODE_TAIXIU:
			return type == 0 ? "Tài" : "Xỉu";
		case TaiXiuKeys.CODE_CHANLE:
			return type == 0 ? "Chẵn" : "Lẻ";
		case TaiXiuKeys.CODE_BODOI:
			return "Bộ đôi " + type;
		case TaiXiuKeys.CODE_BOBA:
			return type == 7 ? "Bộ ba bất kỳ" : "Bộ ba " + type;
		case TaiXiuKeys.CODE_DIEMTONG:
			return "Tổng " + type;
		case TaiXiuKeys.CODE_1SO:
			return "Số " + type;
		case TaiXiuKeys.CODE_2SO:
			return "Hai số " + type;
		case TaiXiuKeys.CODE_3SO:
			return "Ba số " + type;
		case TaiXiuKeys.CODE_3IN4:
			return "Ba trong bốn " + type;
		default:
			return "" + code + type;
		}
	}

	/**
	 * The other players' card counts show for every signed-in account.
	 */
	public static void checkMyPlayer(int brabezoId) {
		isMyPlayer = brabezoId > 0;
	}

	// ---------------------------------------------------------------- drawing

	public static Image setImage(String region, TextureAtlas atlas) {
		return new Image(atlas.findRegion(region));
	}

	/**
	 * A button with text centred on it, the size of the button.
	 */
	public static Group setButton(Drawable up, Drawable down, String text, Label.LabelStyle style) {
		Group group = new Group();
		ImageButton button = new ImageButton(up, down);
		Label label = new Label(text, style);
		label.setPosition((button.getWidth() - label.getPrefWidth()) / 2, (button.getHeight() - label.getPrefHeight()) / 2);
		label.setTouchable(Touchable.disabled);
		group.addActor(button);
		group.addActor(label);
		group.setSize(button.getWidth(), button.getHeight());
		return group;
	}

	/**
	 * The title bar of a popup, centred on its top edge, with the title image "Image/namePopUp/" +
	 * name on it.
	 */
	public static void paintHeaderPopUp(Image popupBg, Group parent, String name) {
		Image imaBgName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/Top_popup")));
		imaBgName.setX(popupBg.getX() + (popupBg.getWidth() - imaBgName.getWidth()) / 2);
		imaBgName.setY(popupBg.getY() + popupBg.getHeight() - imaBgName.getHeight() - 5);
		parent.addActor(imaBgName);

		Image imaName = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/namePopUp/" + name)));
		imaName.setX(imaBgName.getX() + (imaBgName.getWidth() - imaName.getWidth()) / 2);
		imaName.setY(imaBgName.getY() + (imaBgName.getHeight() - imaName.getHeight()) / 2 - 5.5f);
		parent.addActor(imaName);
	}

	/**
	 * Where the chat emote of a seat is drawn, into tempx and tempy: by the avatar of seat 1
	 * (bottom), 2 (right), 3 (top) or 4 (left), moved towards the middle of the table.
	 */
	public static void SetViTriEmo(int screenPos) {
		float tempH = BoardInfo.idZone == 3 ? 10 : 0;
		switch (screenPos) {
		case 1:
			tempx = 580;
			tempy = tempH + 50;
			break;
		case 2:
			tempx = 1130 - 75;
			tempy = tempH + 300;
			break;
		case 3:
			tempx = 580;
			tempy = tempH + 540 - 100;
			break;
		case 4:
			tempx = 10 + 75;
			tempy = tempH + 300;
			break;
		default:
			break;
		}
	}

	/**
	 * Wraps a chat message into lines of at most 30 characters, for the centred chat bubble.
	 */
	public static String centerMessage(String message) {
		StringBuilder lines = new StringBuilder();
		StringBuilder line = new StringBuilder();
		for (String word : message.split(" ")) {
			if (line.length() > 0 && line.length() + 1 + word.length() > 30) {
				lines.append(line).append('\n');
				line.setLength(0);
			}
			line.append(line.length() > 0 ? " " : "").append(word);
		}
		return lines.append(line).toString();
	}

	/**
	 * An amount as a group the size of its text, gold for a win and silver otherwise.
	 */
	public static Group addGroupConverStringToImage(String txt, boolean isWin) {
		Label label = new Label(txt, isWin ? textNumberCoin_yellow : textNumberCoin_silver);
		Group group = new Group();
		group.addActor(label);
		group.setSize(label.getPrefWidth(), label.getPrefHeight());
		return group;
	}

	/**
	 * A small number on a bar, as a group the size of the bar.
	 */
	public static Group addGroupConverStringToImage_BG(String num, boolean isWin) {
		Label label = new Label(num, isWin ? textLabel_bf2 : textLabel_bf4);
		Image background = new Image(Game52.getMySkin().getDrawable("9path_golden_subbar"));
		background.setSize(label.getPrefWidth() + 20, label.getPrefHeight() + 6);
		label.setPosition(10, 3);
		Group group = new Group();
		group.addActor(background);
		group.addActor(label);
		group.setSize(background.getWidth(), background.getHeight());
		return group;
	}

	/**
	 * Blinks img n times, t seconds to fade and t to come back.
	 */
	public static void effectImage(Image img, int n, float t) {
		img.addAction(Actions.repeat(n, Actions.sequence(Actions.alpha(0.2f, t), Actions.alpha(1, t))));
	}

	/**
	 * Pops the label's table up into g.
	 */
	public static void effectLabel(Group g, Table t) {
		t.setScale(0);
		t.addAction(Actions.sequence(Actions.scaleTo(1.2f, 1.2f, 0.2f), Actions.scaleTo(1, 1, 0.1f)));
		g.addActor(t);
	}

	/**
	 * A good result: the label pops up into parent.
	 */
	public static void getAnimationTienLen_Good(Group parent, Table t, Label l) {
		effectLabel(parent, t);
	}

	/**
	 * A bad result: the label drops from twice its size into parent and shakes.
	 */
	public static void getAnimationTienLen_Bad(Group parent, Table t, Label l) {
		t.setScale(2);
		t.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.3f), Actions.rotateBy(8, 0.05f),
				Actions.rotateBy(-16, 0.1f), Actions.rotateBy(8, 0.05f)));
		parent.addActor(t);
	}

	/**
	 * Tells the players, over the results, that a new game is coming; scale sizes the text.
	 */
	public static void paintTimeNewGame(Group parent, float scale) {
		Label label = new Label("Ván mới sắp bắt đầu", textLabel_bf2);
		label.setFontScale(scale);
		label.setPosition((Constant.SCREEN_WIDTH - label.getPrefWidth()) / 2, Constant.SCREEN_HEIGHT / 2 + 150);
		label.addAction(Actions.sequence(Actions.delay(5), Actions.alpha(0, 1), Actions.removeActor()));
		parent.addActor(label);
	}

	/**
	 * An image playing the frames of one region split into a rows by b columns, each frameDur
	 * seconds.
	 */
	public static Image getAnimation(String region, int a, int b, float frameDur, boolean loop) {
		TextureRegion frames = Game52.gameAtlas.findRegion(region);
		return animatedImage(new AnimationAct(frames).createAnimation(a, b, frameDur, frames.getRegionWidth(),
				frames.getRegionHeight()), loop);
	}

	/**
	 * The moving bar of the turn timer, from Timeline/1 to Timeline/5.
	 */
	public static Image getAnimationTimeLineBINH() {
		return animatedImage(new AnimationAct().createAnimationTimeLineBINH(0.1f), true);
	}

	private static Image animatedImage(final Animation<TextureRegion> animation, final boolean loop) {
		final TextureRegionDrawable drawable = new TextureRegionDrawable(animation.getKeyFrame(0));
		return new Image(drawable) {
			private float stateTime;

			@Override
			public void act(float delta) {
				super.act(delta);
				stateTime += delta;
				drawable.setRegion(animation.getKeyFrame(stateTime, loop));
			}
		};
	}

	/**
	 * Plays the player's own win or lose sound, one of five or of two.
	 */
	public static void setSoundEndData(boolean isWin) {
		Random random = new Random();
		Game52.getInstance().soundManager.playSound(
				isWin ? SoundManager.I_WIN1 + random.nextInt(5) : SoundManager.I_LOSE1 + random.nextInt(2));
	}

	// ---------------------------------------------------------------- Spine

	private static Group spineGroup(String path, String animation, float x, float y) {
		SpineAnimation spine = new SpineAnimation(path, animation, true, false, false);
		spine.root.setPosition(x, y);
		Group group = new Group();
		group.addActor(spine);
		group.setSize(spine.getWidth(), spine.getHeight());
		return group;
	}

	/**
	 * A white light running along a popup's edge, centred on x, y; type 1 runs one way, 2 the
	 * other.
	 */
	public static Group paintSpine_LineWhite(int type, float x, float y) {
		return spineGroup("anim/linewhite/linewhite", "line" + type, x, y);
	}

	/**
	 * The yellow light of paintSpine_LineWhite.
	 */
	public static Group paintSpine_LineYellow(int type, float x, float y) {
		return spineGroup("anim/lineyellow/lineyellow", "line" + type, x, y);
	}

	/**
	 * The girl of the first views.
	 */
	public static Group paintSpine_Girl(float x, float y) {
		return spineGroup("anim/girl/girl", "girl", x, y);
	}

	/**
	 * Chat emote iType, 0 to 7, on the avatar at x, y.
	 */
	public static Group paintSpine_AnimChat(int iType, Image avatarBg, float x, float y) {
		return spineGroup("anim/emo/emo", "emo" + iType, x + avatarBg.getWidth() / 2, y + avatarBg.getHeight() / 2);
	}

	// ---------------------------------------------------------------- HTTP, config and login

	/**
	 * The MD5 digest of text in lower-case hex.
	 */
	public static String md5Encode(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
			return String.format("%032x", new BigInteger(1, digest));
		} catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * The body of a GET, or "" when it fails.
	 */
	public static String getStringToURL(String url) {
		return JsonUtil.getDatafromUrl(url);
	}

	/**
	 * Loads the game config and, from it, the menu's list of games.
	 */
	public static void loadConfigMenuGame() {
		DataController.getInstance().setListConfig(JsonUtil.getConfigs(URL_CONFIG));
		AppsInfo.getInstance().loadAppsInfo();
	}

	/**
	 * Loads the pack of the game tables into Game52.gameAtlas.
	 */
	public static void loadGameAtlas() {
		PackerUtils.initPathGameNew2014();
		Game52.gameAtlas = new TextureAtlas(Gdx.files.internal(PackerUtils.PATH_TEXTUREPACKER));
	}

	/**
	 * The best players by experience into listTopProInfos, stt being the rank from 0.
	 */
	public static void getInfoTopPro() {
		listTopProInfos.clear();
		String body = getStringToURL(Constant.URL_TOPPRO);
		if (body.equals("")) {
			return;
		}
		JSONArray array = new JSONArray(body);
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			TopProInfo info = new TopProInfo();
			info.stt = i;
			info.id = json.getInt("id");
			info.name = json.getString("name");
			info.gold_count = json.getString("gold_count");
			info.vip_point = json.getString("vip_point");
			info.point_count = json.getString("point_count");
			listTopProInfos.add(info);
		}
	}

	/**
	 * The richest players into listTopRichInfos, stt being the rank from 0.
	 */
	public static void getInfoTopRich() {
		listTopRichInfos.clear();
		String body = getStringToURL(Constant.URL_TOPRICH);
		if (body.equals("")) {
			return;
		}
		JSONArray array = new JSONArray(body);
		for (int i = 0; i < array.length(); i++) {
			JSONObject json = array.getJSONObject(i);
			TopRichInfo info = new TopRichInfo();
			info.stt = i;
			info.id = json.getInt("id");
			info.name = json.getString("name");
			info.gold = json.getString("gold");
			listTopRichInfos.add(info);
		}
	}

	/**
	 * Offers the update when the config names another version than this one: it must be taken
	 * when ep_update_android is "1".
	 */
	public static void checkUpdate(BaseScreen screen) {
		String newVersion = DataMgr.getInstance().getDataConfig().new_version_android;
		if (!newVersion.equals("") && !newVersion.equals(Game52.getInstance().getApi().getVersion())) {
			if (DataMgr.getInstance().getDataConfig().ep_update_android.equals("1")) {
				screen.addActor(createWindown.CW_UpdateFull());
			} else {
				screen.addActor(createWindown.CW_UpdateNotFull());
			}
		}
	}

	/**
	 * Payments show only outside the version under the store's review: true when this app's
	 * version is not the config's test version.
	 */
	public static boolean checkVersionTest(String testVersion, String appVersion) {
		return !appVersion.equals(testVersion);
	}

	/**
	 * A user name of 6 to 50 characters and a password of more than 6.
	 */
	public static boolean checkRegister(String user, String pass) {
		return user.length() >= 6 && user.length() <= 50 && pass.length() > 6;
	}

	public static boolean containsWhiteSpace(String text) {
		for (int i = 0; i < text.length(); i++) {
			if (Character.isWhitespace(text.charAt(i))) {
				return true;
			}
		}
		return false;
	}
}
