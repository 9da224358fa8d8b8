/*
 * Drives a four-slot card table screen: it joins the room over SmartFox, decodes each binary
 * extension response with a DataInputStream in a fixed field order, and rebuilds seats, card
 * sprites, status badges, the footer timer and round results in scene2d groups. onMessage routes
 * numeric commands to handlers. onData or onDataResume fill mListPlayer and listUID, which
 * onDealCards, drapPocker and the button listeners then index to find this client's 13 cards. The
 * arrangement lives in listIdCardMySeft and chi1–chi3 and is rebuilt after every drag, sort or
 * swap. Many steps run later as libGDX Timer tasks, so they read shared fields such as timeDown,
 * tempx and isPlaying when they fire.
 */
package com.garbelor.game.binh.playing;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.CardSprite;
import com.garbelor.game.GroupTextImage;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.binh.util.BinhPlayerData;
import com.garbelor.game.binh.util.DataCompare;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.utils.StringHelper;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import com.garbelor.screens.ScreenManager;
import java.util.Collections;
import org.json.JSONArray;
import org.json.JSONObject;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.garbelor.utils.GetImageFromURL;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.math.Interpolation;
import com.garbelor.game.binh.util.BinhSort;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.helper.SoundManager;
import java.util.Random;

/**
 * Keeps table state in both instance and static fields. The static ones (mListPlayer, timeDown,
 * isPlaying, isChauria, listIdDone and the spine table) are shared by every instance and are read
 * by the static paintCardOtherUser(boolean) through binhScreen.
 */
public class BinhScreen extends BaseScreen {
	/**
	 * The constructor sets this to the newest instance, so the static paintCardOtherUser(boolean)
	 * resolves screen slots against the screen built last.
	 */
	private static BinhScreen binhScreen = null;
    //group Vi tri list card user 
	private static Group tableListCardOtherUser;
    // header game play
	private HeaderGamePlay table;

    // Ascending order of card id, applied to each chi before the arrangement is sent.
	// ascending order of integers
	private static Comparator<Integer> COMPARATOR = new Comparator<Integer>() {
		// Orders by plain subtraction: compare(3, 10) returns -7, so 3 sorts before 10. The Xếp
		// Xong button sorts each chi with it before sending.
		@Override
		public int compare(Integer first, Integer second) {
			return first.intValue() - second.intValue();
		}
	};

	/**
	 * Created by addBtnChiaBai on first use and reused after that; it is null until then, which is
	 * why visibleButton checks it before hiding it.
	 */
	public ImageButton btnChiaBai;
	/**
	 * The five action groups are built by crearAllButton. Sắp Xếp and Xếp Lại share the spot at x
	 * 1050, so the handlers show one of them and hide the other.
	 */
	private Group gBT_DoiChi;
	private Group gBT_BaoMauBinh;
	private Group gBT_SapXep;
	private Group gBT_Xepxong;
	private Group gBT_XepLai;

	/**
	 * Reassigned for each other player in paintData; the kick listener added in a loop pass
	 * belongs to the instance created in that same pass.
	 */
	ImageButton img_Kick;
	/**
	 * xTime and yTime place Utility.lb_timeBINH inside the footer each time paintFooter rebuilds
	 * it.
	 */
	int xTime = 85;
	int yTime = 5;
	private Image img_Timeline;
	/**
	 * Label created hidden by crearAllImage and shown centred at y 50 by onXepXong when this
	 * client's finished arrangement comes back with the lủng flag. resetGame and visibleButton
	 * hide it with no null check, so crearAllImage has to run before either of them.
	 */
	private Label imaBinhLung;
	/**
	 * Set to true by onDataResume and back to false by resetGame; paintData only logs it.
	 */
	private boolean isReconnect;
	private String dsFi;
	/**
	 * Remaining arranging time read from the resume payload. onDataResume copies it into timeDown
	 * as its last timing step, after paintFooter and drapPocker have already used the other time
	 * value from the same payload.
	 */
	private int iTimeCount;
	/**
	 * Starts hidden; onSetNewConfigRs and onData show or hide it to follow isAt.
	 */
	private Image ima_TinhAt;
	/**
	 * Shared round flag. It is set by deal command 219, by the own-seat block of onDataResume and
	 * by onData when the payload reports a round in progress, and it is cleared by command 218. It
	 * gates invitations, the start button, the back-key leave request and the static deck
	 * animation.
	 */
	public static boolean isPlaying = false;
	public boolean isAt;

    /**
     * Static, so this list is shared by every BinhScreen instance.
     */
    // save INF player
	public static List<Player> mListPlayer = new ArrayList<Player>();
	//endGame
	private List<BinhPlayerData> listPlayerData;
	/**
	 * Rebuilt from scratch by onSetSpectatorRs and emptied by onRestart. The Player index stored
	 * here is the screen slot picked in onSetSpectatorRs, not a server seat.
	 */
	public List<Player> mListPlayerWaitting = new ArrayList<Player>();
	private List<UserInviteInfo> listUserInviteInfos;

	/**
	 * Has two writers: onData and onDataResume store a payload flag here, and paintData then
	 * overwrites it with checkChauRia(), which is true when myId is absent from mListPlayer.
	 */
	public static boolean isChauria = false;
	/**
	 * When false, onUserDataEndView opens the result window 12 seconds after the end data arrives.
	 */
	public static boolean isHideEndMatch = true;

	private Group groupEndMatch;
	/**
	 * Index the current drag acts on. touchDown sets it to the touched card, each snap in
	 * touchDragged moves it to the matched slot index, and touchUp swaps the ids at the touched
	 * index and at this one.
	 */
	private int ifirst;
	/**
	 * Last slot index matched while dragging, -1 before the first match. The drag handler uses it
	 * to send the card at that slot back to its resting place when a different slot is matched.
	 */
	private int tempfirst = -1;
	/**
	 * Set to 15 when the server's exact auto-start chat message arrives in onMessInfo.
	 */
	public static int timeDownChiaBai;
	/**
	 * Resting x and y of each of this client's cards, one Float[2] per card index, refilled on
	 * every drapPocker call. touchDragged tests the dragged card against these slots.
	 */
	private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
	private List<DataCompare> listDataCompare = new ArrayList<DataCompare>();
	/**
	 * Id of the player who may start the round. addBtnChiaBai and the waiting text in onData
	 * compare it with myId.
	 */
	private int playerIdChiabai;
	/**
	 * Sort mode for the next Sắp Xếp press. resetGame sets it back to 1.
	 */
	private int iStatusXepBai = 1;
	private SmartFox sfsClient;
	/**
	 * Holds the auto-start clock and the chat emote animations. It is emptied on onData, on
	 * command 219 and in onDealCards.
	 */
	private Group groupAutoChiaBai;
	/**
	 * Badge for seat index 1. paintData places it beside that seat's avatar and adds it only when
	 * checkBoss() is false.
	 */
	Image img_Home = new Image(new TextureRegionDrawable(
			Game52.gameAtlas.findRegion("Image/host")));

	/**
	 * One status badge per screen slot 1–4. onData and onDataResume rebuild the map, and onXepXong
	 * changes the badge text and style.
	 */
	private Hashtable<Integer, GroupTextImage> hashImaBinhXong = new Hashtable<Integer, GroupTextImage>();
	/**
	 * Keyed by the seat index from BinhPlayerData, not by screen slot. Each value holds three
	 * hand-type labels, entry k for chi k, and an entry stays null when its type is null.
	 */
	public Hashtable<Integer, Label[]> listImageKQ = new Hashtable<Integer, Label[]>();
	/**
	 * Keyed by screen slot. The three badges are the per-chi compare results between this client
	 * and the player in that slot, built by dataCompare.
	 */
	public Hashtable<Integer, GroupTextImage[]> listImageWinLose = new Hashtable<Integer, GroupTextImage[]>();
	/**
	 * Same keys as listImageWinLose, holding the raw result per chi: 1 where the badge reads THUA,
	 * 0 where it reads THẮNG, and null where no badge was made.
	 */
	public Hashtable<Integer, Integer[]> listIntegerWinLose = new Hashtable<Integer, Integer[]>();

	/**
	 * Static counter advanced once for each animated slot. paintCardOtherUser(true) takes it
	 * modulo 5 to choose deck0 to deck4; a counter of 7 gives deck2.
	 */
	private static int iStstusSpine = 0;
	/**
	 * Pairs {sfsId, seat index + 1} in the order the server listed the players. listImagePorker
	 * returns its arrays in this same order, so getIndexMySefl yields the index of this client's
	 * hand in imagesListCardAllPlayer.
	 */
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	public int numGa;

	/**
	 * This client's seat index plus one, or -1 after resetGame. A value above 0 sends command 219
	 * through onDealCards instead of the watch-only path, and keeps slot 1's badge hidden.
	 */
	public int myPosition = -1;
	public int cuoc;
	/**
	 * get3Chi fills chi1 from slots 0–2, chi2 from 3–7 and chi3 from 8–12 of listIdCardMySeft. Đổi
	 * Chi swaps the chi2 and chi3 references after it reorders the cards.
	 */
	private ArrayList<Integer> chi1 = new ArrayList<Integer>();
	private ArrayList<Integer> chi2 = new ArrayList<Integer>();
	private ArrayList<Integer> chi3 = new ArrayList<Integer>();
	/**
	 * Holds at most one bubble, because displayMessage removes and clears the previous one before
	 * adding the new one.
	 */
	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();
	/**
	 * Running chat log; every message is appended on a new line.
	 */
	private Label lb_textChat = new Label("", Utility.textMyriadProBold25);
	public ScrollPane scrollTextChat;

	/**
	 * This client's card ids in slot order: indexes 0–2 form the first chi, 3–7 the second and
	 * 8–12 the third. Every drag, sort or swap rewrites this list before new sprites are built
	 * from it.
	 */
	public ArrayList<Integer> listIdCardMySeft = new ArrayList<Integer>();
	public List<CardSprite> listCards = new ArrayList<CardSprite>();
	/**
	 * After a deal, holds one Image[] per listUID entry. onUserDataEnd rebuilds it keyed by server
	 * seat index with add(index, ...), so the two phases index it differently.
	 */
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	// mang chua toan bo hinh anh quan bai cua ca 4 user trong ban
	private ArrayList<Image[]> imagesListCardAllTemp52 = new ArrayList<Image[]>();
	/**
	 * Four flags, one per screen slot minus one. onData creates them, onXepXong sets them, and the
	 * static animation plays deck0 for any slot whose flag is true.
	 */
	private static ArrayList<Boolean> listIdDone = new ArrayList<Boolean>();
	/**
	 * Atlas frame 52 of Poker/poker, the same frame listImagePorker52 uses for other players'
	 * cards. onDealCards and setPostionOtherUser build the centre deck from it.
	 */
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(
			Game52.gameAtlas.findRegion("Poker/poker", 52));

	/**
	 * In onDealCards and setPostionOtherUser every key maps to the same list object, so each
	 * seat's deal step picks its own cards out of one shared deck.
	 */
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
	/**
	 * Spine animations keyed by screen slot. The static paintCardOtherUser(boolean) places and
	 * shows them, and setVisibleAnim hides them.
	 */
	private static Hashtable<Integer, SpineAnimation> hashtableSpinCard = new Hashtable<Integer, SpineAnimation>();
	private int userIdStart = 0;
	/**
	 * This client's zero-based seat index, written at the same points as myPosition.
	 */
	public int biendo = 0;
	public int idQuanAn;

	/**
	 * Settings window. onData recreates and adds it only when this client is alone outside zone 3
	 * and BoardInfo.isFirstGame is set.
	 */
	private Group grSetting = new Group();

	/**
	 * Kick-button containers for seat indexes 1–4, returned by getGroupKick and emptied whenever a
	 * round is dealt or resumed.
	 */
	private Group groupKick1 = new Group();
	private Group groupKick2 = new Group();
	private Group groupKick3 = new Group();
	private Group groupKick4 = new Group();
	private Group groupShow1 = new Group();
	private Group groupShow2 = new Group();
	private Group groupShow3 = new Group();
	private Group groupShow4 = new Group();
	/**
	 * Invite button with its icon and, outside mini mode, its spine highlight. paintData switches
	 * its visibility.
	 */
	private Group groupMoiChoi = new Group();

	/**
	 * Width of a five-card row. It starts at 425, and every paintAllImageWhenDone call resets it
	 * to 90 + 72 × 4 = 378, which the later banners and badge centring then use.
	 */
	float w5la = 425;

	private boolean isCheckAcction = true;

	/**
	 * uid and iType are fields so the delayed task in onBaoMauBinh can read them when it runs one
	 * second after the payload arrives.
	 */
	int uid = 0;
	int iType = 0;
	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
	public Hashtable<Integer, String> arrcardRemain = new Hashtable<Integer, String>();
	/**
	 * Money labels created by onUserDataEndView; removeLabelMoney empties the list when
	 * clearUiAnData prepares a new round.
	 */
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	/**
	 * Third string of the end payload. An empty string selects the per-slot sập hầm check in
	 * onUserDataEnd; any other value is passed to checkDataSap.
	 */
	private String dataSap = "";
	/**
	 * Position in listPlayerData whose SFS id matches myId, handed to checkDataSap.
	 */
	private int mySTT = 0;
	int count = 0;
	boolean isChi1 = false;
	boolean isChi2 = false;
	/**
	 * Starting x passed to binhAction.dealFirstCard and to setPositions; nothing in this class
	 * changes it from 0.
	 */
	float xstart = 0;
	// running card counter used by paintAllImageWhenDone across calls
	int x = 0;
	ArrayList<Integer> arrCard = new ArrayList<Integer>();

	/**
	 * Toggles between 0 and 1 on each back press during a round. At 0 the next press requests
	 * leaving, at 1 it cancels the request.
	 */
	public int isCountPressBack = 0;
	/**
	 * Set by the first back press during a round. While it is true, onPing stops answering and
	 * schedules a return to the lobby.
	 */
	public boolean IsOut = false;

	private Group groupPlayerWaitting;

	/**
	 * Output of Utils.SetViTri, read straight after each call. Because they are static, any later
	 * SetViTri call replaces them, which is why the seat drawing code copies them into local
	 * arrays before scheduling delayed tasks.
	 */
	public static float tempx;
	public static float tempy;
	/**
	 * Touch point inside the card, captured on touchDown; each drag event moves the card by the
	 * offset from this point.
	 */
	private float x_temp;
	private float y_temp;

	/**
	 * Root container added to the screen; actors added later draw above those added earlier.
	 */
	public Group group;

	public BinhActions binhAction;
	Table groupPlayer;

	/**
	 * Seconds left to arrange. paintFooter writes it, and drapPocker and the drag handlers accept
	 * changes only while it is above zero.
	 */
	public static int timeDown;
	/**
	 * Replaced with a new avatar frame for every seat drawn. Other methods use its width and
	 * height as the frame size when placing chat bubbles, money labels and banners.
	 */
	public Image imaBgUser = new Image(new TextureRegionDrawable(
			Game52.firstScreenAtlas.findRegion("Image/avatar")));
	public BinhRequest request;
	/**
	 * This client's SmartFox user id. It is read at startup, replaced by onRenewsfsid when the
	 * server renews ids, and overwritten by the own-seat block of onDataResume.
	 */
	public int myId;

	public Group tableListCard;
	/**
	 * Holds the centre deck of frame-52 images during dealing.
	 */
	private Group tableListCardCenter;
	public static Group groupFooter;
	/**
	 * Holds round banners such as BINH LỦNG, Mậu Binh and sập hầm. It is cleared at the start of
	 * each round and by command 218.
	 */
	private Group groupInforGame;
	public Group groupXepXong;
	private Group groupInfo;
	private Label labelInfo;
	/**
	 * Copy of the last clicked avatar, stored before LobbyRequest.sendUpdateUser is sent.
	 */
	public Image imgInfo;

	/**
	 * Builds the screen in a fixed order. The header and groups come first. initSmartFox must run
	 * before BinhRequest is created, because it sets sfsClient and sends the join request. The
	 * groups are then added in draw order. crearAllImage and crearAllButton come last, and
	 * resetGame and onXepXong use the label and buttons they create without null checks.
	 */
	public BinhScreen() {
		BinhScreen.binhScreen = this;

		table = new HeaderGamePlay();
		binhAction = new BinhActions(this);
		group = new Group();
		groupPlayerWaitting = new Group();
		groupPlayer = new Table();
		tableListCard = new Group();
		tableListCardCenter = new Group();
		groupInforGame = new Group();
		groupXepXong = new Group();
		groupFooter = new Group();
		tableListCardOtherUser = new Group();
		groupAutoChiaBai = new Group();

		// vẽ bg screen
		table.paintBG(group, this);

		Game52.getInstance().soundManager.playSound(SoundManager.I_VAOBAN);

		// panel chờ vào bàn
		groupInfo = new Group();
		Image imageBGInfo = new Image(new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imageBGInfo
				.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2.0f);
		imageBGInfo.setY(50);
		// Default waiting text; onData, onMessInfo and onRestart replace it as the table state
		// changes.
		labelInfo = new Label("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè", Utility.textLabel_bf0);
		// Pulses the waiting text forever between 40% and full opacity, 0.5 s each way.
		labelInfo.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1f, 0.5f))));
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2.0f);
		labelInfo.setY(imageBGInfo.getY() + 15);
		groupInfo.addActor(imageBGInfo);
		groupInfo.addActor(labelInfo);
		initSmartFox();
		request = new BinhRequest(sfsClient);

		addActor(group);

		group.addActor(groupPlayer);
		group.addActor(groupPlayerWaitting);

		// Add button Mời chơi
		ImageButton btn_MoiChoi = new ImageButton(new TextureRegionDrawable(
				Game52.firstScreenAtlas.findRegion("Button/normal_btn")),
				new TextureRegionDrawable(Game52.firstScreenAtlas
						.findRegion("Button/normal_btn_tap")));
		btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 0.75f);
		btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 0.75f);
		btn_MoiChoi.setX(10);
		btn_MoiChoi.setY(300);
		// Outside zone 3, only seat index 1 may request the waiting list, and only between rounds.
		// LobbyRequest.sendGetListWaiting has no callback here; the screen's own command 2
		// handler, onListUserInLobby, is what opens the invite window.
		btn_MoiChoi.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				if (BoardInfo.idZone != 3) {
					if (checkBoss() && !isPlaying)
						LobbyRequest.sendGetListWaiting();
					else {
						System.out
								.println("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
						Game52.getInstance()
								.getApi()
								.showToast(
										"Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
					}
				} else {
					System.out
							.println("Bạn không có quyền mời chơi trong Giải Đấu");
					Game52.getInstance().getApi()
							.showToast("Bạn không có quyền mời chơi trong Giải Đấu");
				}
			}
		});
		groupMoiChoi.addActor(btn_MoiChoi);
		Image ima_Moichoi = new Image(new TextureRegionDrawable(
				Game52.gameAtlas.findRegion("Image/invite")));
		ima_Moichoi.setX(btn_MoiChoi.getX()
				+ (btn_MoiChoi.getWidth() - ima_Moichoi.getWidth()) / 2);
		ima_Moichoi.setY(btn_MoiChoi.getY()
				+ (btn_MoiChoi.getHeight() - ima_Moichoi.getHeight()) / 2);
		ima_Moichoi.setTouchable(Touchable.disabled);
		groupMoiChoi.addActor(ima_Moichoi);

		// The spine highlight is left out in mini mode and centred on the button otherwise.
		if (!Utility.isMini) {
			SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi", true,  false,  false);
			spinMoiBan.root.setPosition(10 + btn_MoiChoi.getWidth()/2, 300 + btn_MoiChoi.getHeight()/2);
			groupMoiChoi.addActor(spinMoiBan);	
		}
		// Stays hidden until paintData finds this client at seat index 1 with fewer than four
		// players, outside zone 3.
		groupMoiChoi.setVisible(false);
		group.addActor(groupMoiChoi);

		initTable();

		group.addActor(tableListCard);

		group.addActor(tableListCardOtherUser);
		group.addActor(tableListCardCenter);
		group.addActor(groupInforGame);

		group.addActor(groupXepXong);

		// With 0 seconds paintFooter adds no actors, which leaves the footer empty, and it also
		// sets timeDown to 0.
		paintFooter(0);

		group.addActor(groupFooter);

		group.addActor(groupAutoChiaBai);

		// Must run before any handler reaches resetGame or visibleButton, which use imaBinhLung
		// directly.
		crearAllImage();

		crearAllButton();

		lb_textChat.setWidth(1000);
		lb_textChat.setWrap(true);
		lb_textChat.setColor(Color.WHITE);
		lb_textChat.setAlignment(Align.top, Align.left);

		// The chat log scrolls inside this pane, which is 200 px tall and starts at y 530.
		scrollTextChat = new ScrollPane(lb_textChat);
		scrollTextChat.setX(20);
		scrollTextChat.setY(530);
		scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
		scrollTextChat.setHeight(200);
	}

	/**
	 * Builds the header with the bet, time and avatar as they are at construction. Later changes
	 * reach it through table.lb_GoldTable and table.lb_TimeTable.
	 */
	private void initTable() {
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, 
				timeDown, imgInfo);
		group.addActor(groupintGroup);

		// Indicator scaled to 75% and made untouchable; it is shown only when the table config
		// sets isAt.
		ima_TinhAt = new Image(new TextureRegionDrawable(
				Game52.gameAtlas.findRegion("Image/Tinhat")));
		ima_TinhAt.setWidth(ima_TinhAt.getWidth() * 0.75f);
		ima_TinhAt.setHeight(ima_TinhAt.getHeight() * 0.75f);
		ima_TinhAt.setPosition(5, 550);
		ima_TinhAt.setTouchable(Touchable.disabled);
		ima_TinhAt.setVisible(false);
		group.addActor(ima_TinhAt);
	}

	/**
	 * Both connection-loss event types send the user back to login with the same message. Public
	 * chat and extension responses are routed on, and admin messages are dropped.
	 */
	@Override
	public void onMessage(final BaseEvent event) {

		if (event.getType().equalsIgnoreCase("connectionLost")) {
			final String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
		}
		else if (event.getType().equals("connectionAttemptHttp")) {
			
			final String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
		} 
		else if (event.getType().equals("publicMessage"))
			publicMessage(event);
		
		else if (event.getType().equals("adminMessage"))
			;// admin messages are ignored
		else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		}
	}

	/**
	 * The display name comes from the userName field that sendChatMessage attaches, while the id
	 * used to find the seat comes from the SmartFox sender.
	 */
	private void publicMessage(BaseEvent event) {
		ISFSObject resObj = (ISFSObject) event.getArguments().get("data");
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		int idPlayer = sender.getId();

		displayMessage(idPlayer, username, msg);
	}

	/**
	 * Empty text is not sent. This client's display name rides along under userName so that
	 * publicMessage on each client can label the line.
	 */
	public void sendChatMessage(String textChat) {
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
			System.err.println("Chat ============== " + textChat);
		}
	}

	/**
	 * Appends every message to the log and shows one bubble. A sender who is not in mListPlayer
	 * gets a fixed spot at 800, 570 with the name prefixed. A seated sender gets a bubble placed
	 * from the avatar position that Utils.SetViTri returns.
	 */
	private void displayMessage(int idPlayer, String username, String msg) {
		float xyPosition[] = { 0, 0 };
		Player player = findPlayerById(idPlayer);
		if (player == null) {
			xyPosition[0] = 800;
			xyPosition[1] = 570;
			msg = username + ": " + msg;
			lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		} else {
			Utils.SetViTri(Utils.setIndexInScreen(player.getIndex(), this),
					this);// vị trí player
			xyPosition[0] = tempx;
			xyPosition[1] = tempy;
			lb_textChat.setText(lb_textChat.getText() + "\n" + username + ": "
					+ msg);
		}

		// Only one bubble shows at a time, so the previous one is taken off the screen first.
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}

		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg,
				Utility.textBtStyleChat);
		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);
		listChatContent.add(textButtonChat);
		if (player != null) {

			// With more than two players the alignment is recomputed from the sender's seat;
			// otherwise the current Utils.posAligned value is used as it is.
			if (mListPlayer.size() > 2)
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(),
						BinhScreen.this);

			if (listChatContent.size() > 0) {
				// Alignment 2 puts the bubble to the left of the avatar, alignment 3 to its right,
				// and any other value above it.
				if (Utils.posAligned == 2) {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0]
									- listChatContent
											.get(listChatContent.size() - 1)
											.getWidth());
					listChatContent.get(listChatContent.size() - 1)
							.setY(xyPosition[1] + imaBgUser.getHeight() / 2.0f);
				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size() - 1)
							.setY(xyPosition[1] + imaBgUser.getHeight() / 2.0f);
				} else {
					listChatContent.get(listChatContent.size() - 1).setX(
							xyPosition[0]);
					listChatContent.get(listChatContent.size() - 1).setY(
							xyPosition[1] + imaBgUser.getHeight());
				}
			}
			// A one-shot Timer task takes the bubble down two seconds later.
			Timer.Task taskChat = new Timer.Task() {

				@Override
				public void run() {
					removeTextChat();
				}
			};
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2);
		} else {
			listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1]);

			Timer.Task taskChat = new Timer.Task() {

				@Override
				public void run() {
					removeTextChat();
				}
			};
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2);
		}
		if (listChatContent.size() > 0)
			addActor(listChatContent.get(listChatContent.size() - 1));
		// Keeps the newest log line in view.
		scrollTextChat.setScrollPercentY(1.0f);
		removeActor(scrollTextChat);
	}

	private void removeTextChat() {
		if (listChatContent.size() > 0)
			removeActor(listChatContent.get(listChatContent.size() - 1));
	}

	/**
	 * Registers this screen for SmartFox events, reads this client's id and joins the table named
	 * in BoardInfo. Any exception on the way, such as a missing client or self user, returns the
	 * user to the lobby.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();

			myId = sfsClient.getMySelf().getId();
			System.out
					.println("DataMgr.getInstance().getBoardInfo().tableName ===================== "
							+ DataMgr.getInstance().getBoardInfo().tableName);
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			Utility.backToLobby(this, "Mất kết nối tới Server!!!");
		}

	}

	/**
	 * Sends extension request 20 with the room name; the replies arrive later through onMessage.
	 */
	public void joinRoom(String roomName) {

		setTableNameRecon(roomName);

		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		sfsClient.send(new ExtensionRequest("20", sfso));
	}

	private void setTableNameRecon(String param) {
		param = param.replaceAll("g", ", Phòng ").replaceAll("b", ", Bàn ");
	}

/*
 * Binh game screen. Handles incoming server responses and shows end-of-match
 * results, coins and the Binh cards display.
 */

    private void extensionResponse(BaseEvent e) {
        // cmd is parsed with Integer.valueOf, so a non-numeric command throws out of this method
        // before the switch is reached.
        if (e != null) {
            String cmd = e.getArguments().get("cmd").toString();
            ISFSObject resObj = (ISFSObject) e.getArguments().get("params");
            // Command 13, the tournament clock, is kept out of the log.
            if (!cmd.equals("13"))
                System.out.println("CMD ============== BinhScreen ====  " + cmd);
            int i = Integer.valueOf(cmd).intValue();
            switch (i) {
                case 0:
                    System.err.println("onMessInfo");
                    onMessInfo(resObj);
                    break;
                case 2:
                    System.err.println("onListUserInLobby");
                    onListUserInLobby(resObj);
                    break;
                case 13:
                    onTimeTour(resObj);
                    break;
                case 18:
                    onInfoPlayers(resObj);
                    break;
                case 32:
                    onCheck_reconnect(resObj);
                    break;
                case 205:
                    onSetNewConfigRs(resObj);
                    break;
                case 206:
                    // cau hinh dang lam nguoi theo doi
                    onSetSpectatorRs(resObj);
                    break;
                case 208:
                    onPing(resObj);
                    break;
                case 209:
                    onRenewsfsid(resObj);
                    break;
                case 211:
                    System.err.println("onXepXong");
                    onXepXong(resObj);
                    break;
                case 216:
                    System.err.println("onData");
                    onData(resObj);
                    break;
                case 217:
                    System.err.println("onDataResume");

                    onDataResume(resObj);
                    // After a resume every rebuilt badge is shown, and slot 1's badge is hidden
                    // again whenever myPosition is above 0.
                    for (int j = 0; j < mListPlayer.size(); j++) { // hien thi text
                        // xep xong
                        int indexChuyen =
                                Utils.setIndexInScreen(mListPlayer.get(j).getIndex(), this);
                        hashImaBinhXong.get(indexChuyen).setVisible(true);
                        if (myPosition > 0) {
                            hashImaBinhXong.get(1).setVisible(false);
                        }
                    }
                    paintFooter(timeDown);
                    break;
                case 218:
                    System.err.println("onUserDataEnd");
                    // The round flag and banners are cleared before parsing, so a failure inside
                    // onUserDataEnd, which is only logged, still leaves the table out of play.
                    groupInforGame.clear();
                    table.setHideBGTran(true);
                    isPlaying = false;
                    try {
                        onUserDataEnd(resObj);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        System.err.println("Lỗi                             onUserDataEnd");
                    }
                    break;
                case 219:
                    // A deal removes the waiting panel and marks the round live; the status badges
                    // appear one second later.
                    group.removeActor(groupInfo);
                    System.err.println("dealCards");
                    isPlaying = true;
                    // hien dallay xong truoc khi chia bai
                    Timer.Task showBINHXONG = new Timer.Task() {
                        @Override
                        public void run() {

                            for (int j = 0; j < mListPlayer.size(); j++) { // hien thi text xep
                                // xong
                                int indexChuyen = Utils.setIndexInScreen(
                                        mListPlayer.get(j).getIndex(), BinhScreen.this);
                                hashImaBinhXong.get(indexChuyen).setVisible(true);
                                if (myPosition > 0) {
                                    hashImaBinhXong.get(1).setVisible(false);
                                }
                            }
                        }
                    };
                    new Timer().scheduleTask(showBINHXONG, 1f);
                    // Clients with a seat go through onDealCards. Others get only the footer timer
                    // and the deal animation for the frame-52 deck.
                    if (myPosition > 0) {
                        onDealCards(resObj);
                    } else {
                        paintFooter(timeDown);
                        setPostionOtherUser();
                    }
                    groupAutoChiaBai.clear();
                    break;
                case 220:
                    System.err.println("onUserDataEndView");

                    onUserDataEndView(resObj);
                    break;
                case 221:
                    System.err.println("onFulltime");

                    onFulltime(resObj);
                    break;
                case 222:
                    System.err.println("onRestart");

                    onRestart(resObj);
                    break;
                case 225:
                    System.err.println("onBaoMauBinh");
                    onBaoMauBinh(resObj);
                    break;
                case 233:
                    OnAnimationChatResponse(resObj);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The payload is two ints, animation type and sender id. The sender's slot goes to
     * Utility.SetViTriEmo, and the emote group removes itself after three seconds. An unknown
     * sender makes findPlayerById return null, and the resulting exception is only logged.
     */
    private void OnAnimationChatResponse(ISFSObject resObj) {
        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());

            byte[] b = resObj.getByteArray(keys.get(0));
            // create an input stream to read the byte array
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            // create a DataInputStream to read the bis
            DataInputStream dis = new DataInputStream(bis);
            int iType = dis.readInt();
            int idSend = dis.readInt();
            System.err.println("OnAnimationChatResponse   ===================    iType == " + iType
                    + "      idSend == " + idSend);
            int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), BinhScreen.this);
            Utility.SetViTriEmo(pos);
            Group groupEmo =
                    Utility.paintSpine_AnimChat(iType, imaBgUser, Utility.tempx, Utility.tempy);
            groupEmo.addAction(Actions.sequence(Actions.delay(3), Actions.removeActor()));
            groupAutoChiaBai.addActor(groupEmo);
        } catch (Exception e) {
            System.err.println("Error OnAnimationChatResponse               ");
        }
    }

    /**
     * Reads the remaining tournament time in seconds as a double and, in zone 3, shows it as HH :
     * MM : SS. For 3725 the hour is 1, the minutes are 125 / 60 = 2 and the seconds are 3725 −
     * 3720 = 5, shown as 01 : 02 : 05.
     */
    private void onTimeTour(ISFSObject resObj) {
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        if (keys.size() != 0) {
            // get a byte[] from the response
            byte[] b = resObj.getByteArray(keys.get(0));
            // create an input stream to read the byte array
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            // create a DataInputStream to read the bis
            DataInputStream dis = new DataInputStream(bis);

            try {
                Constant.DTIMEGIAIDAU = dis.readDouble();
                if (BoardInfo.idZone == 3) {
                    int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
                    String shour = String.valueOf(hour);
                    // Pads a one-digit value with a leading zero.
                    if (shour.length() == 1)
                        shour = "0" + shour;

                    int minutes = (int) ((Constant.DTIMEGIAIDAU % 3600) / 60);
                    String sminutes = String.valueOf(minutes);
                    if (sminutes.length() == 1)
                        sminutes = "0" + sminutes;

                    int sec = (int) (Constant.DTIMEGIAIDAU - (hour * 3600 + minutes * 60));
                    String ssec = String.valueOf(sec);
                    if (ssec.length() == 1)
                        ssec = "0" + ssec;
                    Utility.lb_timeGiaiDauGame
                            .setText(shour + " : " + sminutes + " : " + ssec);

                    // At one second or less the clock is blanked. If no round is running, the
                    // client also leaves for the lobby and sets the flag to show the tournament
                    // ranking.
                    if (Constant.DTIMEGIAIDAU <= 1) {
                        Utility.lb_timeGiaiDauGame.setText("");
                        if (!isPlaying) {
                            String mess = "Đã hết thời gian Giải Đấu";
                            Utility.backToLobby(this, mess);
                            LobbyInfo.isShowTOPGIAIDAU = true;
                        }
                    }
                }

            } catch (
                    IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * When arranging time runs out, the current arrangement is sent with the finished flag set.
     */
    private void onFulltime(ISFSObject resObj) {
        request.sendXepBaiXong(listIdCardMySeft, true);
    }

    /**
     * End of round for clients that only watch. It parses the result string and then schedules
     * three stages: money labels after 9 s, win or lose animations 3 s after each label, and the
     * result window at 12 s if isHideEndMatch is false.
     */
    private void onUserDataEndView(ISFSObject resObj) {
        timeDown = 0;
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        String s_dataView = "";
        try {
            s_dataView = dis.readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        listEndMatchInfo = Utils.getDataUserEndFromString(this, s_dataView);

        // Load danh sach tinh tien co thua
        Timer.Task showCoin = new Timer.Task() {
            public void run() {
                int sizeList = listEndMatchInfo.size();
                for (int i = 0; i < sizeList; i++) {
                    float[] xyPosition = {0, 0};

                    int iTemp = i;
                    // The entry's index plus one matches the Player numbering, which onData builds
                    // as server index + 1, before it is turned into a screen slot.
                    Utils.SetViTri(Utils.setIndexInScreen(
                            listEndMatchInfo.get(i).getIndex() + 1, BinhScreen.this),
                            BinhScreen.this);
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;

                    String txtMoney = StringHelper.formatMoney(
                            listEndMatchInfo.get(i).getMoneyChange().doubleValue());
                    boolean isWin = false;
                    if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                        isWin = true;
                    }

                    // Spine Anim EndData
                    Timer.Task showBKQ = new Timer.Task() {
                        public void run() {
                            Utils.SetViTri(
                                    Utils.setIndexInScreen(
                                            listEndMatchInfo.get(iTemp).getIndex() + 1,
                                            BinhScreen.this),
                                    BinhScreen.this);
                            float x_KQ = tempx;
                            float y_KQ = tempy;
                            // Offsets the animation from the avatar corner according to the
                            // alignment; any other alignment keeps tempx, tempy.
                            switch (Utils.posAligned) {
                                case 1:
                                    x_KQ = tempx + 50;
                                    y_KQ = tempy + 50;
                                    break;
                                case 2:
                                    x_KQ = tempx - 15;
                                    y_KQ = tempy + 50;
                                    break;
                                case 3:
                                    x_KQ = tempx + 50;
                                    break;
                                case 4:
                                    x_KQ = tempx + 150;
                                    y_KQ = tempy + 50;
                                    break;
                            }

                            // Only a positive change counts as a win; zero and losses both use the
                            // lose animation.
                            if (listEndMatchInfo.get(iTemp).getMoneyChange() > 0) {
                                // thang
                                try {
                                    SpineAnimation spinThang =
                                            new SpineAnimation("anim/thang/thang", "thang", false,
                                                    false, false);
                                    spinThang.root.setPosition(x_KQ, y_KQ);
                                    tableListCard.addActor(spinThang);
                                } catch (Exception e) {
                                    System.out.println("spinThang ");
                                }

                            } else {
                                // thua
                                SpineAnimation spinThua = new SpineAnimation("anim/vebet/vebet",
                                        "thua", false, false, false);
                                spinThua.root.setPosition(x_KQ - 45, y_KQ + 50);
                                tableListCard.addActor(spinThua);
                            }
                        }
                    };
                    new Timer().scheduleTask(showBKQ, 3);

                    Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);

                    // Each money label rises by the avatar height plus 50 over 3 s, waits 3 s and
                    // fades out over 1.5 s. The x side follows the alignment in the same way as
                    // the chat bubbles.
                    if (Utils.posAligned == 2) {
                        group.setX(xyPosition[0] - group.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0] - group.getWidth(),
                                        xyPosition[1] + imaBgUser.getHeight() + 50, 3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    } else if (Utils.posAligned == 3) {
                        group.setX(xyPosition[0] + imaBgUser.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(),
                                xyPosition[1] + imaBgUser.getHeight() - 10, 3), Actions.delay(3),
                                Actions.alpha(0, 1.5f)));
                    } else if (Utils.posAligned == 1) {
                        // The end sound plays only for alignment 1 and only when isChauria is
                        // false.
                        if (!isChauria) {
                            Utility.setSoundEndData(isWin);
                        }

                        group.setX(xyPosition[0] + imaBgUser.getWidth());
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(),
                                        xyPosition[1] + imaBgUser.getHeight() + 50, 3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    } else {
                        group.setX(xyPosition[0]);
                        group.setY(xyPosition[1]);
                        group.addAction(Actions.sequence(
                                Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight() + 50,
                                        3),
                                Actions.delay(3), Actions.alpha(0, 1.5f)));
                    }
                    lb_tienThangThuaList.add(group);
                    tableListCard
                            .addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));

                }
            }
        };
        new Timer().scheduleTask(showCoin, 9);

        // Bang Ket Qua
        Timer.Task showBKQ = new Timer.Task() {
            public void run() {
                if (!isHideEndMatch) {
                    groupEndMatch = Utility.createWindown.CW_EndMatch(BinhScreen.this,
                            listEndMatchInfo, listEndMatchInfoEndData);
                    addActor(groupEndMatch);
                }
            }
        };
        new Timer().scheduleTask(showBKQ, 12);

    }

    /**
     * Reads the table name and message of a pending reconnect, takes the board number from the
     * text after the last 'b' (a name ending in b12 gives 12), and opens the reconnect window.
     */
    private void onCheck_reconnect(ISFSObject resObj) {
        List<String> keys2 = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys2.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        String name = "";
        String content = "";
        try {
            name = dis.readUTF();
            content = dis.readUTF();
        } catch (IOException e) {
            e.printStackTrace();
        }
        int index = name.lastIndexOf("b");
        BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1, name.length()));
        table.lb_IdRoom.setText("" + BoardInfo.boardNo);
        group.addActor(Utility.createWindown.CW_Reconnect(this, name, content));
    }

    /**
     * Reads the reporting uid and the hand type, and makes a negative type positive (-5 becomes
     * 5). One second later it shows the outcome: in zone 0 the hand-type name on a banner at y
     * 150, in other zones a fixed Đã báo Mậu Binh panel at y 125. Both paths hide the five action
     * buttons and redraw this client's cards locked.
     */
    private void onBaoMauBinh(ISFSObject resObj) {
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(keys.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        try {
            uid = dis.readInt();
            iType = dis.readInt();
            System.err.println("iType iType iType  ====== " + iType);
            if (iType < 0)
                iType *= -1;
            Timer.Task showFullPocker = new Timer.Task() {
                public void run() {
                    if (BoardInfo.idZone == 0) {
                        System.err.println("iType iType iType lấy hình ====== " + iType);
                        String temp = Utils.convertiTypeMAUBINHToString(iType);
                        Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
                        Label lb_MauBinh = new Label(temp, labelStyle);
                        Image imgBGRow = new Image(
                                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                        imgBGRow.setWidth(w5la);
                        groupInforGame.addActor(imgBGRow);
                        imgBGRow.setOrigin(imgBGRow.getWidth() / 2, imgBGRow.getHeight() / 2);
                        imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 150);
                        groupInforGame.addActor(imgBGRow);
                        lb_MauBinh.setOrigin(lb_MauBinh.getWidth() / 2, lb_MauBinh.getHeight() / 2);
                        lb_MauBinh.setPosition(
                                imgBGRow.getX() + (imgBGRow.getWidth() - lb_MauBinh.getWidth()) / 2,
                                imgBGRow.getY() + (imgBGRow.getHeight() - lb_MauBinh.getHeight()) / 2
                                        + 15);
                        groupInforGame.addActor(lb_MauBinh);
                        gBT_DoiChi.setVisible(false);
                        gBT_SapXep.setVisible(false);
                        gBT_Xepxong.setVisible(false);
                        gBT_XepLai.setVisible(false);
                        gBT_BaoMauBinh.setVisible(false);
                        drapPocker(true, false);
                    } else {
                        gBT_DoiChi.setVisible(false);
                        gBT_SapXep.setVisible(false);
                        gBT_Xepxong.setVisible(false);
                        gBT_XepLai.setVisible(false);
                        gBT_BaoMauBinh.setVisible(false);
                        Label lb_BaoMauBinh = new Label("Đã báo Mậu Binh", Utility.textLabel_bf0);
                        Image imgBGRow = new Image(
                                new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
                        imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 125);
                        groupXepXong.addActor(imgBGRow);
                        lb_BaoMauBinh.setPosition(
                                imgBGRow.getX() + (imgBGRow.getWidth() - lb_BaoMauBinh.getWidth()) / 2,
                                imgBGRow.getY() + (imgBGRow.getHeight() - lb_BaoMauBinh.getHeight()) / 2
                                        + 15);
                        groupXepXong.addActor(lb_BaoMauBinh);
                        drapPocker(true, false);
                    }
                }
            };
            new Timer().scheduleTask(showFullPocker, 1f);
        } catch (IOException e) {
            System.out.println("Good rùi may oi");
        }
    }

    /**
     * The payload is uid, a finished flag and a lủng flag. For this client it sets the button set
     * and the card lock; for other players it updates that slot's badge and listIdDone. A read
     * failure leaves uid at 0, and if no player has that id nothing changes.
     */
    private void onXepXong(ISFSObject resObj) {
        List<String> arrKey;
        arrKey = new ArrayList<String>(resObj.getKeys());
        byte[] b = resObj.getByteArray(arrKey.get(0));
        ByteArrayInputStream bis = new ByteArrayInputStream(b);
        DataInputStream dis = new DataInputStream(bis);
        int uid = 0;
        boolean isFinish = false, isLung = false;
        try {
            uid = dis.readInt();
            isFinish = dis.readBoolean();
            isLung = dis.readBoolean();
            if (isLung)
                System.out.println("Hic. Binh Lung Rui May Oi");
        } catch (IOException e2) {
            System.out.println("Good rùi may oi");
        }

        Player p = findPlayerById(uid);
        if (p != null) {
            System.err.println("User sep xong ========== " + p.getName());
            if (myId == uid) {
                table.setHideBGTran(false);
                gBT_DoiChi.setVisible(false);
                gBT_SapXep.setVisible(false);
                gBT_Xepxong.setVisible(false);
                // Default for a finished arrangement: only Xếp Lại stays, and the cards are
                // redrawn at normal size with dragging off. The branches below adjust this.
                gBT_XepLai.setVisible(true);
                gBT_BaoMauBinh.setVisible(false);
                drapPocker(true, false);
                if (isFinish) {
                    if (isLung) {
                        imaBinhLung.setPosition((Constant.SCREEN_WIDTH - imaBinhLung.getWidth()) / 2, 50);
                        imaBinhLung.setVisible(true);
                    } else {
                        imaBinhLung.setVisible(false);
                        gBT_XepLai.setVisible(true);
                    }

                } else {
                    imaBinhLung.setVisible(false);
                    gBT_DoiChi.setVisible(true);
                    gBT_SapXep.setVisible(true);
                    gBT_Xepxong.setVisible(true);
                    gBT_XepLai.setVisible(false);
                    gBT_BaoMauBinh.setVisible(true);
                    table.setHideBGTran(true);
                    drapPocker(true, true);
                }
            } else {
                if (findPlayerById(uid) != null) {
                    int posUid = findPlayerById(uid).getIndex();
                    posUid = Utils.setIndexInScreen(posUid, this);
                    if (isFinish) {
                        switch (posUid) {
                            case 1:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 2:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 3:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            case 4:
                                hashImaBinhXong.get(posUid).labelText.setText("XẾP BÀI XONG");
                                break;
                            default:
                                break;
                        }
                        // A finished badge switches to the bf9 style and sets the flag that the
                        // static deck animation reads. listIdDone is indexed by slot minus one, so
                        // slot 1 uses entry 0.
                        hashImaBinhXong.get(posUid).labelText.setStyle(Utility.textLabel_bf9);
                        // set state for each player done their turn(binh xong)
                        listIdDone.set(posUid - 1, true);
                    } else {
                        hashImaBinhXong.get(posUid).labelText.setText("ĐANG XẾP BÀI");
                        hashImaBinhXong.get(posUid).labelText.setStyle(Utility.textLabel_bf2);
                        // set state for each player done their turn(binh xong)
                        listIdDone.set(posUid - 1, false);
                    }

                }
            }
        }

    }

    /**
     * Normally answers each ping by sending the same object back as command 207. After a leave
     * request (IsOut) it sends no answer and the client schedules its own return to the lobby.
     */
    private void onPing(ISFSObject resObj) {
        if(!IsOut) {
            System.err.println("Send PINGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGGG");
            sfsClient
                    .send(new ExtensionRequest("207", resObj));
        }else {
            Timer.Task taskBackToLobby = new Timer.Task() {

                @Override
                public void run() {
                    if(IsOut && ScreenManager.ISTATUS==ScreenManager.IS_BINH)
                    {
                        String mess = "Bạn đã xin thôi khỏi bàn chơi";
                        Utility.backToLobby(BinhScreen.this,mess);
                    }


                }
            };
            // Every ping received while IsOut schedules another task. Each task only leaves the
            // table if IsOut and ScreenManager.ISTATUS is still IS_BINH when it fires, 19 seconds later.
            new Timer().scheduleTask(taskBackToLobby, 19f);

        }


    }

    /**
     * For each user the stream holds name, sfsId, a skipped int, avatar, utype, money, a boolean
     * and platform; only name, sfsId and the formatted money go into the invite list. The catch is
     * silent and the window opens either way, so entries parsed before a read failure are still
     * shown.
     */
    private void onListUserInLobby(ISFSObject resObj) {
        try {

            List<String> arrKey = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(arrKey.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            int size = dis.readInt();
            listUserInviteInfos = new  ArrayList<>();
            for (int i = 0; i < size; i++) {
                String name = dis.readUTF();
                int sfsId = dis.readInt();
                dis.readInt();
                System.out.println("avatar == "+ dis.readUTF());
                System.out.println("utype == "+ dis.readInt());
                Double money= dis.readDouble();
                System.out.println("Boolean == "+dis.readBoolean());
                String txtMoney = StringHelper.formatMoney(money.doubleValue());
                System.out.println("platform == "+dis.readInt());
                UserInviteInfo inviteInfo = new UserInviteInfo(i,sfsId,name,txtMoney,false);
                listUserInviteInfos.add(inviteInfo);

            }



        } catch (Exception e3) {
        }
        addActor(Utility.createWindown.CW_Invite(this, listUserInviteInfos));

    }

    /**
     * Every key carries an old id and a new id, and only the last pair read is applied. That id is
     * then replaced in listUID, in mListPlayer and in myId.
     */
    private void onRenewsfsid(ISFSObject resObj) {


        int oldId = 0;
        int newId = 0;
        for (int i = 0; i < listUID.size(); i++) {
            System.err.println(listUID.get(i)[0]);

        }
        try {
            List<String> arrKey = new ArrayList<String>(resObj.getKeys());
            for (int k = 0; k < arrKey.size(); k++) {
                byte[] b = resObj.getByteArray(arrKey.get(k));
                ByteArrayInputStream bis = new ByteArrayInputStream(b);
                DataInputStream dis = new DataInputStream(bis);
                oldId = dis.readInt();
                newId = dis.readInt();

            }
        } catch (Exception e) {
        }
        // This loop indexes mListPlayer with the listUID index, so it expects mListPlayer to be at
        // least as long as listUID.
        for (int i = 0; i < listUID.size(); i++) {
            int[] item = listUID.get(i);
            if (item[0] == oldId) {
                item[0] = newId;
                listUID.set(i, item);

            }
            System.err.println(listUID.get(i)[0]);
            if (mListPlayer.get(i).getSfsId() == oldId) {
                mListPlayer.get(i).setSfsId(newId);
            }
        }

        if (myId == oldId) {
            myId = newId;
        }

    }

    /**
     * Reads the arranging time, the bet, numGa and isAt. The bet arrives as a double and is
     * truncated, so 1500.9 becomes 1500. On a read failure the fields not yet read keep their
     * earlier values, and the labels are refreshed anyway.
     */
    private void onSetNewConfigRs(ISFSObject resObj) {

        try {
            List<String> lisKey =new ArrayList<String>( resObj.getKeys());
            byte[] b = resObj.getByteArray(lisKey.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            timeDown = dis.readInt();
            double dtemp = dis.readDouble();
            cuoc = (int) dtemp;
            numGa = dis.readInt();
            isAt = dis.readBoolean();
            System.out.println("cuoc ======== "+cuoc);

        } catch (Exception e4) {
        }
        String txtMoney = StringHelper.formatMoney(BoardInfo.idZone,cuoc);
        table.lb_GoldTable.setText(txtMoney);
        table.lb_TimeTable.setText(timeDown+" s");
        System.err.println("Tinh At ==================   "+isAt);

        if(isAt) {
            ima_TinhAt.setVisible(true);
        }else {
            ima_TinhAt.setVisible(false);
        }

    }

    /**
     * After a skipped boolean the payload holds a command string and a message. 203, 20 and 21
     * return to the lobby; 16 and authen_kick return to login; NOT_CONTAINSKEY shows a toast; and
     * the exact auto-start SERVER_CHAT text starts the 15 s clock panel. Any other message is
     * shown as a toast unless it contains one of four filtered phrases.
     */
    private void onMessInfo(ISFSObject resObj) {

        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            dis.readBoolean();
            String cmd = dis.readUTF();
            String mess = dis.readUTF();
            if (cmd.equals("203")) {
                Utility.backToLobby(this,mess);
            } else if (cmd.equals("SERVER_CHAT")) {
                if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn có những giây phút chơi game vui vẻ ^^!")) {
                    labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
                    labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
                    // The clock image is centred 200 px below the middle of the screen, with the
                    // countdown label centred over it.
                    timeDownChiaBai = 15;
                    Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
                    ima_DongHo.setPosition((Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2, (Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2 - 200);
                    Utility.lb_timeAutoChiaBai.setPosition(ima_DongHo.getX() + (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai.getWidth()) / 2, ima_DongHo.getY() + (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai.getHeight()) / 2);
                    groupAutoChiaBai.addActor(ima_DongHo);
                    groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
                }
            } else if (cmd.equals("NOT_CONTAINSKEY")) {
                Game52.getInstance().api.showToast(mess);
            } else if (cmd.equals("21") || cmd.equals("20")) {
                Utility.backToLobby(this,mess);

            } else if (cmd.equals("16") || cmd.equals("authen_kick")) {
                Utility.backtoLogin(mess);
            } else {
                if (!mess.contains("vào bàn") && !mess.contains("rời bàn")&& !mess.contains("Bàn đang chơi") && !mess.contains("F5")) {
                    Game52.getInstance().api.showToast(mess);
                }
            }
            System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);
        } catch (Exception e3) {
        }
    }

    /**
     * Drops the waiting players and, in zone 3, shows the auto-deal notice two seconds later.
     */
    private void onRestart(ISFSObject resObj){
        if (groupPlayerWaitting.getChildren().size > 0) {
            groupPlayerWaitting.clear();
        }
        mListPlayerWaitting.clear();
        if(BoardInfo.idZone == 3 ){
            Timer.Task showTextNewGame = new Timer.Task() {
                @Override
                public void run() {
                    labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
                    group.addActor(groupInfo);
                }
            };
            new Timer().scheduleTask(showTextNewGame, 2f);

        }
    }

	/**
	 * Ends a round for seated clients. It clears the footer and buttons, parses the player data,
	 * the compare results and dataSap, rebuilds every hand face up by seat index and reveals it.
	 * Hands with type 0 or 1 show all 13 cards at once under a banner; hands with type 2 reveal
	 * chi by chi at 1, 4 and 8 seconds and settle at 14 seconds.
	 */
	private void onUserDataEnd(ISFSObject resObj) {	
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
		timeDown = 0;
		// Hides the seat deck animations and empties the footer. paintFooter(0) also sets timeDown
		// to 0, so later drag events are ignored.
		setVisibleAnim(false);
		paintFooter(0);
		visibleButton();
		groupXepXong.clear();
		tableListCardOtherUser.clear();
		try {
			listEndMatchInfo.clear();
			listEndMatchInfoEndData.clear();
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// Field order is player data, compare data, then dataSap. A failure here is only
			// logged, and the code below then works with whatever lists hold at that point.
			String dataPlayer = dis.readUTF();
			String dataCompare = dis.readUTF();
			dataSap = dis.readUTF();
			System.out.println("dataSap ==== "+dataSap);
			listPlayerData = Utils.getDataPlayerFromString(dataPlayer);
			listDataCompare = Utils.getDataCompareFromString(dataCompare);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
		}

		//remove
		for (int j = 0; j < imagesListCardAllPlayer.size(); j++) {
			for (int i = 0; i < imagesListCardAllPlayer.get(j).length; i++) {
				tableListCard.removeActor(imagesListCardAllPlayer.get(j)[i]);
			}
		}
		
		tableListCardCenter.clear();
		imagesListCardAllPlayer.clear();
		for (int i = 0; i < listPlayerData.size(); i++) {
			if(listPlayerData.get(i).getSFSID() == myId){
				mySTT = i;
			}
			Image[] iImages = listPlayerData.get(i).getListImage();
			int iIndex = listPlayerData.get(i).getIndex();
			// add(index, ...) inserts at the server seat index, so entries must arrive in an order
			// where each index is no larger than the number already added, for example 0, 1, 2.
			imagesListCardAllPlayer.add(iIndex, iImages);
			Label[] imagesKQ = new Label[3];
			// Types are read for k 0–2 only when the type list is non-empty; a null type leaves
			// that label null.
			if(listPlayerData.get(i).getTypeCard().size()>0){
				for (int k = 0; k < 3; k++) {
					if(listPlayerData.get(i).getTypeCard().get(k) != null){
						int iType = listPlayerData.get(i).getTypeCard().get(k);
						String temp = Utils.convertiTypeToString(iType);
						Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
						imagesKQ[k] = new Label(temp, labelStyle);
						imagesKQ[k].setOrigin(imagesKQ[k].getWidth()/2, imagesKQ[k].getHeight()/2);
					}
				}
			}
			listImageKQ.put(listPlayerData.get(i).getIndex(), imagesKQ);

			// The frame-52 cards for each hand go into imagesListCardAllTemp52 by loop position i,
			// while face cards are looked up by seat index. The screen slot comes from mListPlayer
			// at the same position, so the two lists are expected to be in the same order.
			imagesListCardAllTemp52.add(listImagePorker52(13));
			for (int j = 0; j < listPlayerData.get(i).getListImage().length; j++) {
				int index = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), this);
				imagesListCardAllTemp52.get(i)[j].setWidth(120);
				imagesListCardAllTemp52.get(i)[j].setHeight(170);
				// Runs in card order 0–12 because paintAllImageWhenDone depends on the shared x
				// counter.
				paintAllImageWhenDone(imagesListCardAllTemp52.get(i)[j], index, j);
				imagesListCardAllTemp52.get(i)[j].setColor(Color.GRAY);
				tableListCard.addActor(imagesListCardAllTemp52.get(i)[j]);
			}
		}

		// Fills the win/lose badges before the reveal tasks are scheduled, since those tasks read
		// listImageWinLose and listIntegerWinLose.
		dataCompare(listDataCompare);

		// Stores on each opponent the per-chi results reported for this client against that
		// opponent.
		for (int i = 0; i < listDataCompare.size(); i++) {
			DataCompare dc = listDataCompare.get(i);
			
			int idx1 = dc.getId1();
			if(idx1 == myId) {
				int idx2 = dc.getId2();
				
				List<Integer> listChi = dc.getListResult();
				
				Player player = findPlayerById(idx2);
				if (player != null)
					player.setListChi(listChi);
			}
		}
		
		for (int i = 0; i < listPlayerData.size(); i++) {
			int k = listPlayerData.get(i).getIndex();
			final int index = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this);
			System.err.println("Index =============   "+index);
			if (listPlayerData.get(i).getCardListType() == 0) {
				System.out.println("BINH LUNG");
				for (int j = 0; j < 13; j++) {
					paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
					// An index beyond the child count adds the card last, so it draws above the
					// grey frame-52 cards.
					tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
				}

				Label lbBinhLung = new Label("BINH LỦNG", Utility.textLabel_bf0);
				Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
				// The banner is anchored at card 3, the first card of the middle row.
				float x = imagesListCardAllPlayer.get(k)[3].getX();
				float y = imagesListCardAllPlayer.get(k)[3].getY();
				imgBGRow.setWidth(w5la);
				imgBGRow.setPosition(x, y);
				groupInforGame.addActor(imgBGRow);
				lbBinhLung.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-lbBinhLung.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-lbBinhLung.getHeight())/2+15);
				groupInforGame.addActor(lbBinhLung);

				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						Utility.paintTimeNewGame(tableListCard, 1);
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			}else if (listPlayerData.get(i).getCardListType() == 1) {
				for (int j = 0; j < 13; j++) {
					paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
					tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
				}
				Label lb_MauBinh;
				int iTypeMauBinh = listPlayerData.get(i).getMauBinh();
				// A type above 0 shows its Mậu Binh name; otherwise the fixed text BÁO LÁO MẬU
				// BINH is shown.
				if(iTypeMauBinh > 0){
					String temp = Utils.convertiTypeMAUBINHToString(iTypeMauBinh);
					Label.LabelStyle labelStyle = Utils.convertiTypeToLabelStyle(iType);
					lb_MauBinh = new Label(temp, labelStyle);
					lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				}else{
					lb_MauBinh = new Label("BÁO LÁO MẬU BINH", Utility.textLabel_bf0);
					lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				}

				Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
				imgBGRow.setWidth(w5la);
				float x = imagesListCardAllPlayer.get(k)[3].getX();
				float y = imagesListCardAllPlayer.get(k)[3].getY();
				imgBGRow.setPosition(x, y);
				groupInforGame.addActor(imgBGRow);
				lb_MauBinh.setOrigin(lb_MauBinh.getWidth()/2, lb_MauBinh.getHeight()/2);
				lb_MauBinh.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-lb_MauBinh.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-lb_MauBinh.getHeight())/2+15);
				groupInforGame.addActor(lb_MauBinh);
				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						Utility.paintTimeNewGame(tableListCard, 1);
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			} else if (listPlayerData.get(i).getCardListType() == 2) {
				System.out.println("BINH THUONG");
				// Each chi is revealed by its own one-shot timer: slots 0–2 at 1 s, 3–7 at 4 s and
				// 8–12 at 8 s. Rows revealed earlier are set to DARK_GRAY when the next row is
				// revealed.
				Timer.Task showPoker1 = new Timer.Task() {

					@Override
					public void run() {
						// stt counts 1, 2, 3 across the row, so each card in the row flips a
						// little later than the one before; see paintAction.
						int stt = 0;
						for (int j = 0; j < 3; j++) {
							stt++;
							paintAction(index, k, j, stt);
						}
						paint_WIN_LOSE(index, k, 0);
						paint_Name_Chi(index, k, 0);
					}
				};
				Timer timer1 = new Timer();
				timer1.scheduleTask(showPoker1, 1);

				Timer.Task showPoker2 = new Timer.Task() {

					@Override
					public void run() {
						int stt = 0;
						for (int j = 0; j < 8; j++) {
							if (j > 2) {
								stt++;
								paintAction(index, k, j, stt);
							} else {
								imagesListCardAllPlayer.get(k)[j].setColor(Color.DARK_GRAY);
							}		
						}
						paint_WIN_LOSE(index, k, 1);
						paint_Name_Chi(index, k, 1);
					}
				};
				Timer timer2 = new Timer();
				timer2.scheduleTask(showPoker2, 4);

				Timer.Task showPoker3 = new Timer.Task() {

					@Override
					public void run() {
						int stt = 0;
						for (int j = 0; j < 13; j++) {
							if (j > 7) {
								stt++;
								paintAction(index, k, j, stt);
							} else {
								imagesListCardAllPlayer.get(k)[j].setColor(Color.DARK_GRAY);
							}				
						}
						paint_WIN_LOSE(index, k, 2);
						paint_Name_Chi(index, k, 2);
					}
				};
				Timer timer3 = new Timer();
				timer3.scheduleTask(showPoker3, 8);

				// At 14 s all cards return to white, the third chi's label and badge are removed,
				// and the new-game countdown is painted. Then either the sập hầm check or
				// checkDataSap adds banners.
				Timer.Task showFullPocker = new Timer.Task() {
					@Override
					public void run() {
						for (int j = 0; j < 13; j++) {
							imagesListCardAllPlayer.get(k)[j].setColor(Color.WHITE);
						}

						tableListCard.removeActor(listImageKQ.get(k)[2]);							
						if (listImageWinLose.get(index) != null) {
							tableListCard.removeActor(listImageWinLose.get(index)[2]);		
						}

						Utility.paintTimeNewGame(tableListCard, 1);

						// sập hầm: won or lost all three chi against this player
						boolean isThangSapHam = true;
						// isThangSapHam stays true only if no chi result is 1, and isThuaSapHam
						// only if none is 0. Results [0, 0, 0] give THẮNG SẬP HẦM, while [1, 0, 1]
						// clear both flags and no banner is shown.
						boolean isThuaSapHam = true;
						Label label = null;

						if(dataSap.equals("")){
							if(listIntegerWinLose.get(index) != null){
								for (int j = 0; j < listIntegerWinLose.get(index).length; j++) {
									if(listIntegerWinLose.get(index)[j] == 1) isThangSapHam = false;
									else if(listIntegerWinLose.get(index)[j] == 0) isThuaSapHam = false;
								}
							}else{
								// A slot without compare results gets no sập hầm banner.
								return;
							}

							if(isThangSapHam){
								label = new Label("THẮNG SẬP HẦM", Utility.textLabel_bf9);
							}
							if(isThuaSapHam){
								label = new Label("THUA SẬP HẦM", Utility.textLabel_bf0);
							}
							if(label != null){	
								Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
								imgBGRow.setWidth(w5la);
								groupInforGame.addActor(imgBGRow);
								imgBGRow.setPosition(imagesListCardAllPlayer.get(k)[3].getX(),imagesListCardAllPlayer.get(k)[3].getY());
								label.setOrigin(label.getWidth()/2, label.getHeight()/2);
								label.setPosition(imgBGRow.getX()+(imgBGRow.getWidth()-label.getWidth())/2, imgBGRow.getY()+(imgBGRow.getHeight()-label.getHeight())/2+15);
								groupInforGame.addActor(label);
							}
						}else {
							checkDataSap(dataSap,mySTT);
						}
					}
				};
				Timer timer4 = new Timer();
				timer4.scheduleTask(showFullPocker, 14);
			}
		}
	}

	/**
	 * Flips one card. The frame-52 image narrows to zero width over stt × 0.08 s. The face card
	 * starts at scale 0, waits the same delay, jumps to zero width at full height, then widens to
	 * full size over stt × 0.08 s. With stt 3 each step takes 0.24 s. Both origins are centred, so
	 * the scaling happens around the middle of the card.
	 */
	private void paintAction(final int index, final int k, int j,int stt){
		float time = 0.08f;
		paintAllImageWhenDone(imagesListCardAllPlayer.get(k)[j], index, j);
		imagesListCardAllTemp52.get(k)[j].setOrigin(imagesListCardAllTemp52.get(k)[j].getWidth()/2,imagesListCardAllTemp52.get(k)[j].getHeight()/2);
		imagesListCardAllTemp52.get(k)[j].addAction(Actions.sequence(Actions.scaleTo(0, 1,stt*time),Actions.delay(stt*time)));
		tableListCard.addActorAt(1000, imagesListCardAllPlayer.get(k)[j]);
		imagesListCardAllPlayer.get(k)[j].setOrigin(imagesListCardAllPlayer.get(k)[j].getWidth()/2,imagesListCardAllPlayer.get(k)[j].getHeight()/2);
		imagesListCardAllPlayer.get(k)[j].addAction(Actions.sequence(Actions.scaleTo(0, 0),Actions.delay(stt*time),Actions.scaleTo(0, 1),Actions.scaleTo(1, 1,stt*time)));
	}

	/**
	 * Places chi i's win/lose badge for the slot, centred over a w5la-wide row that starts at that
	 * row's frame-52 card (for chi 0, card 0 moved left by 4/5 of a card width), at y 550. Slots 1
	 * and 3 are instead centred at the top of the screen. The previous chi's badge is then
	 * removed; for chi 0 the index is -1, so the access throws and the catch only logs.
	 */
	private void paint_WIN_LOSE(int index, int k, int i) {
			if (listImageWinLose.get(index) != null) {
				float xBeginWinLose = 0;
				if (i == 0) {
					xBeginWinLose = imagesListCardAllTemp52.get(k)[0].getX() - imagesListCardAllTemp52.get(k)[0].getWidth() * 4 / 5;
					xBeginWinLose += (w5la-listImageWinLose.get(index)[0].getWidth())/2;
				} else if (i == 1) {
					xBeginWinLose = imagesListCardAllTemp52.get(k)[3].getX();
					xBeginWinLose += (w5la-listImageWinLose.get(index)[1].getWidth())/2;
				} else if (i == 2) {
					xBeginWinLose = imagesListCardAllTemp52.get(k)[8].getX();
					xBeginWinLose += (w5la-listImageWinLose.get(index)[2].getWidth())/2;
				}
				if(index==1 || index ==3){
					listImageWinLose.get(index)[i].setPosition((Constant.SCREEN_WIDTH-listImageWinLose.get(index)[i].getWidth())/2, Constant.SCREEN_HEIGHT-listImageWinLose.get(index)[i].getHeight()-10);
				}else{
					listImageWinLose.get(index)[i].setPosition(xBeginWinLose+15, 540+10);
				}
				try {
					tableListCard.removeActor(listImageWinLose.get(index)[i-1]);
				} catch (Exception e) {
					System.err.println("Chỉ là Null thui mà      ==  paint_Name_Chi");
				}
				tableListCard.addActor(listImageWinLose.get(index)[i]);
			}

	}

	/**
	 * Places chi i's hand-type label 75 px below card 0 or card 3 for the first two chi and 75 px
	 * above card 3 for the third, centred over a w5la-wide row; slots 1 and 3 are centred on
	 * screen. Outside mini mode, for slots other than 1, result 1 plays the good animation and any
	 * other result the bad one. The previous label is removed and the new one fades in over one
	 * second.
	 */
	private void paint_Name_Chi(int index, int k, int i) {

		float x = 0, y = 0, xBegin = 0;
		if (i == 0)
		{
			x = imagesListCardAllTemp52.get(k)[0].getX() - imagesListCardAllTemp52.get(k)[0].getWidth();
			y = imagesListCardAllTemp52.get(k)[0].getY() - 75;
			xBegin = x + (w5la - listImageKQ.get(k)[0].getWidth() ) / 2f;
		}
		else if (i == 1)
		{
			x = imagesListCardAllTemp52.get(k)[3].getX();
			y = imagesListCardAllTemp52.get(k)[3].getY() - 75;
			xBegin = x + (w5la - listImageKQ.get(k)[1].getWidth()) / 2f;
		}
		else if (i == 2)
		{
			x = imagesListCardAllTemp52.get(k)[8].getX();
			y = imagesListCardAllTemp52.get(k)[3].getY() + 75;
			xBegin = x + (w5la - listImageKQ.get(k)[2].getWidth()) / 2f;
		}
		if(listImageKQ.get(k) != null)
		{
			if (index == 1 || index == 3) {
				listImageKQ.get(k)[i].setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);

				if (!Utility.isMini && index != 1 && listIntegerWinLose.get(index) != null) {
					if (listIntegerWinLose.get(index)[i] == 1) {
						SpineAnimation spinGood = new SpineAnimation("anim/good/good", "good", false, false, false);
						spinGood.root.setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);
						tableListCard.addActor(spinGood);
					} else {
						SpineAnimation spinBad = new SpineAnimation("anim/bad/bad", "bad", false, false, false);
						spinBad.root.setPosition((Constant.SCREEN_WIDTH - listImageKQ.get(k)[i].getWidth()) / 2, y);
						tableListCard.addActor(spinBad);
					}
				}
			} else {
				listImageKQ.get(k)[i].setPosition(xBegin, y);

				if (!Utility.isMini && index != 1 && listIntegerWinLose.get(index) != null) {
					if (listIntegerWinLose.get(index)[i] == 1) {
						SpineAnimation spinGood = new SpineAnimation("anim/good/good", "good", false, false, false);
						spinGood.root.setPosition(xBegin, y);
						tableListCard.addActor(spinGood);
					} else {
						SpineAnimation spinBad = new SpineAnimation("anim/bad/bad", "bad", false, false, false);
						spinBad.root.setPosition(xBegin, y);
						tableListCard.addActor(spinBad);
					}
				}
			}
			try {
				tableListCard.removeActor(listImageKQ.get(k)[i - 1]);
			} catch (Exception e) {
				System.err.println("Chỉ là Null thui mà      ==  paint_Name_Chi");
			}

			listImageKQ.get(k)[i].addAction(Actions.sequence(Actions.alpha(0f), Actions.alpha(1f, 1f)));
			tableListCard.addActor(listImageKQ.get(k)[i]);
		}
	}

	/**
	 * For every compare entry whose first id is this client, builds three badges for the second
	 * player's slot. Result 1 reads THUA, result 0 reads THẮNG, and any other value leaves the
	 * entry null. Slot 1 still gets arrays stored, but with no entries. An empty list clears
	 * nothing and builds nothing.
	 */
	private void dataCompare(List<DataCompare> listDataCompare) {
		int k = 0, size = listDataCompare.size();
		GroupTextImage temp = null;
		Integer[] winLose = null;
		if (size > 0) {
			groupInforGame.clear();
			for (int i = 0; i < size; i++)// tim xem data co chua user nao ko
			{
				if (listDataCompare.get(i).getId1() == myId) {
					int id = listDataCompare.get(i).getId2();
					Player p = findPlayerById(id);
					if (p != null) {
						k = Utils.setIndexInScreen(p.getIndex(), this);
						GroupTextImage[] co = new GroupTextImage[3];
						winLose = new Integer[3];
						for (int j = 0; j < listDataCompare.get(i).getListResult().size(); j++) {
							temp = null;
							Integer result = null;
							if (listDataCompare.get(i).getListResult().get(j).intValue() == 1) {
								Label _Label = new Label("THUA", Utility.textLabel_bf0);
								temp = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 10);
								result = 1;
							} else if (listDataCompare.get(i).getListResult().get(j).intValue() == 0) {
								Label _Label = new Label("THẮNG", Utility.textLabel_bf2);
								temp = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 10);
								result = 0;
							}

							if (temp != null && k != 1) {
								co[j] = temp;
								winLose[j] = result;
							}

						}
						listImageWinLose.put(k, co);
						listIntegerWinLose.put(k, winLose);
					}
				}
			}
		}
	}

	/**
	 * Expects a JSON array of objects with sfsId, thangcalang and thuacalang; text of five
	 * characters or fewer, such as [], is skipped. Each flagged player gets the matching Player
	 * flag and a banner placed by alignment: 1 bottom centre at y 10, 2 below the avatar aligned
	 * to its right edge, 3 centred below the avatar, 4 below its left edge. Any exception stops
	 * the loop and is printed.
	 */
	private void checkDataSap(String dataSap, int k) {
		try {
			if (dataSap.length() > 5) {
				JSONArray JData = new JSONArray(dataSap);
				for (int i = 0; i < JData.length(); i++) {
					Label label = null;
					JSONObject object = JData.getJSONObject(i);
					int idSFS = object.getInt("sfsId");
					Player p = findPlayerById(idSFS);
					System.err.println("idSFS =========== " + idSFS + "     myid =========== " + myId);
					if (object.getBoolean("thangcalang")) {
						System.err.println("thangcalang");
						p.isThangLang = true;
						label = new Label("THẮNG CẢ LÀNG", Utility.textLabel_bf9);
					} else if (object.getBoolean("thuacalang")) {
						System.err.println("thuacalang");
						p.isThuaLang = true;
						label = new Label("THUA CẢ LÀNG", Utility.textLabel_bf0);
					}

					if (label != null) {
						label.setOrigin(label.getWidth() / 2f, label.getHeight() / 2f);
						float[] tempXY = new float[2];
						Utils.SetViTri(Utils.setIndexInScreen(p.getIndex(), this), this);
						tempXY[0] = tempx;
						tempXY[1] = tempy;
						Image imgBGRow = new Image(
								new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
						imgBGRow.setWidth(w5la);
						groupInforGame.addActor(imgBGRow);
						System.err.println("vi tri cua ng thang thua === " + Utils.posAligned);
						if (Utils.posAligned == 1)
						{
							imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2, 10);
						} else if (Utils.posAligned == 2) {
							imgBGRow.setPosition(tempXY[0] + imaBgUser.getWidth() - imgBGRow.getWidth(),
									tempXY[1] - imgBGRow.getHeight());
						} else if (Utils.posAligned == 3) {
							imgBGRow.setPosition((Constant.SCREEN_WIDTH - imgBGRow.getWidth()) / 2,
									tempXY[1] - imgBGRow.getHeight());
						} else if (Utils.posAligned == 4) {
							imgBGRow.setPosition(tempXY[0], tempXY[1] - imgBGRow.getHeight());
						}

						label.setPosition(imgBGRow.getX() + (imgBGRow.getWidth() - label.getWidth()) / 2,
						imgBGRow.getY() + (imgBGRow.getHeight() - label.getHeight()) / 2 + 15);

						groupInforGame.addActor(label);
					}
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Lays out one face-up card at 90 × 120 in a three-row fan for the given screen slot. The
	 * shared field x restarts at 1 for cards 0, 3 and 8 and grows by one per call, so calls must
	 * come in card order. The step is w = 72, and the top row gets an extra 72: card 0 lands at
	 * xbegin + 72, card 1 at + 144, card 3 at xbegin and card 7 at + 288.
	 */
	private void paintAllImageWhenDone(Image image, int pos, int solabai) {

		int y = 0;
		float w5bai = 0;
		float iDo = 2.5f, iTile = 0.8f, xbegin = 0;
		// the first card of each row restarts the column counter
		if (solabai == 3 || solabai == 8 || solabai == 0)
			x = 1;
		image.setWidth(90);
		image.setHeight(120);
		w5la = image.getWidth() + image.getWidth() * 4 / 5 * 4;
		float w = image.getWidth() * 4 / 5;
		// The top row sits at y = 0.8 × 120 × 2 = 192 minus a few pixels (181 for card 0). The
		// middle row sits at 96 minus an offset (80 for card 3 after truncation). The bottom row
		// uses small negative values. The outer cards tilt by ±2.5 or ±5 degrees to fan the rows.
		if (solabai < 3)
		{
			if (solabai == 0) {
				image.setRotation(iDo);
				y = (int) (image.getHeight() * iTile * 2 - 11);
			} else if (solabai == 1)
			{
				y = (int) (image.getHeight() * iTile * 2 - 10);
			} else if (solabai == 2)
			{
				image.setRotation(-iDo);
				y = (int) (image.getHeight() * iTile * 2 - 12);
			}
			x++;
		} else if (solabai >= 3 && solabai <= 7) {
			if (solabai == 3)
			{
				image.setRotation(iDo + 2.5f);
				y = (int) (image.getHeight() * iTile - 15.5f);
			} else if (solabai == 4)
			{
				image.setRotation(iDo);
				y = (int) (image.getHeight() * iTile - 11);
			} else if (solabai == 5)
			{
				y = (int) (image.getHeight() * iTile - 10);
			} else if (solabai == 6)
			{
				image.setRotation(-iDo);
				y = (int) (image.getHeight() * iTile - 12);
			} else if (solabai == 7)
			{
				image.setRotation(-iDo - 2.5f);
				y = (int) (image.getHeight() * iTile - 17);
			}
			x++;
		} else {
			if (solabai == 8)
			{
				image.setRotation(iDo + 2.5f);
				y = -13;
			} else if (solabai == 9)
			{
				image.setRotation(iDo);
				y = -8;
			} else if (solabai == 10)
			{
				y = -7;
			} else if (solabai == 11)
			{
				image.setRotation(-iDo);
				y = -9;
			} else if (solabai == 12)
			{
				image.setRotation(-iDo - 2.5f);
				y = -14;
			}
			x++;
		}
		float xChi1 = 0;
		if (solabai < 3)
			xChi1 =  image.getWidth() * 4 / 5;

		w5bai =  image.getWidth() * 4 / 5 * 5;
		// Slot offsets: slot 1 centred at y + 25, slot 2 at x 900 and y + 250, slot 3 centred at y
		// + 375, slot 4 at x 5 and y + 250. The centred slots use w5bai = 360, so xbegin =
		// (SCREEN_WIDTH − 360) / 2. Any other slot value leaves the position and touchability
		// unchanged.
		switch (pos) {
			case 1:
				 xbegin = (Constant.SCREEN_WIDTH - w5bai) / 2;
				image.setPosition((x - 2 ) * w + xbegin + xChi1, y + 25 );
				image.setTouchable(Touchable.disabled);
				break;
			case 2:
				 xbegin = (900);
				image.setPosition((x - 2 ) * w + xbegin + xChi1, y + 250 );
				image.setTouchable(Touchable.disabled);
				break;
			case 3:
				 xbegin = (Constant.SCREEN_WIDTH - w5bai) / 2;
				image.setPosition((x - 2) * w + xbegin + xChi1, y + 375 );
				image.setTouchable(Touchable.disabled);
				break;
			case 4:
				 xbegin = 5;
				image.setPosition((x - 2) * w+ xbegin + xChi1, y + 250 );
				image.setTouchable(Touchable.disabled);
				break;

			default:
				break;
		}
	}

	/**
	 * Removes every money label from the screen root, then empties the list.
	 */
	private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {

		int size = lb_tienThangThuaList.size();
		for (int i = 0; i < size; i++) {
			removeActor(lb_tienThangThuaList.get(i));
		}
		lb_tienThangThuaList.clear();

	}

	/**
	 * Rebuilds the table after a reconnect from key g (table config), key d (player list) and key
	 * n (this client's seat and cards). It then recreates the badges, sorts players by seat index,
	 * sets the buttons from the Mậu Binh state and repaints the seats.
	 */
	private void onDataResume(ISFSObject resObj) {
		resetGame();
		hashImaBinhXong.clear();
		isReconnect = true;
		byte[] b;

		mListPlayer.clear();
		DataInputStream dis;
		int itypeMB = -100;
		ByteArrayInputStream bis;
		List<String> keys = new ArrayList<String>(resObj.getKeys());// Quet ra key chua thong tin Data
		for (int k = 0; k < keys.size(); k++) {
			b = resObj.getByteArray(keys.get(k));
			bis = new ByteArrayInputStream(b);
			dis = new DataInputStream(bis);
			System.err.println("Key ==== " + keys);

			// Reads, in order: bet, time, a skipped flag, the start player id, a skipped int and
			// double, isAt, isChauria, the remaining time and the finished list. The footer starts
			// from the time read here.
			if (keys.get(k).equals("g")) {
				try {
					cuoc = dis.readInt();

					double d = cuoc;
					timeDown = dis.readInt();

					Boolean.valueOf(dis.readBoolean());
					playerIdChiabai = dis.readInt();
					dis.readInt();

					Double.valueOf(dis.readDouble());

					isAt = dis.readBoolean();
					if (isAt) {

					}
					isChauria = dis.readBoolean();

					iTimeCount = dis.readInt();
					dsFi = dis.readUTF();

					String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
					table.lb_GoldTable.setText(txtMoney);
					table.lb_TimeTable.setText(timeDown + " s");
					paintFooter(timeDown);
				} catch (Exception e) {
					System.err.println("bi loi ne barrGb ");
				}
			} else if (keys.get(k).equals("d")) {
				int index = 0;
				try {

					int size = dis.readInt();// size user
					for (int i = 0; i < size; i++) {

						// Each entry begins with an int that is only printed; the seat index that
						// follows is stored plus one.
						System.out.println("ne " + dis.readInt());
						System.out.println("ne " + size);
						index = dis.readInt();// vi tri ngoi

						index = index + 1;// chinh lai cho dung cong thuc ve 1

						int exp = dis.readInt();// exp
						int sfsId = dis.readInt();
						if (myId == sfsId) {
							biendo = index - 1;
							myPosition = index;
						}

						String name = dis.readUTF();

						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int plateform = dis.readInt();

						int[] item = new int[2];
						item[0] = sfsId;
						item[1] = index;
						listUID.add(item);
						Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, false,
						plateform);
						mListPlayer.add(player);
					}

				} catch (IOException e) {
					System.err.println("bi loi ne barrP ");
					e.printStackTrace();
				}

			} else if (keys.get(k).equals("n")) {
				// The id in this block also overwrites myId, and the cards arrive as a bracketed
				// list. For example "[5, 17, 40]" splits into "[5", "17" and "40]"; the first
				// piece loses its opening character and the last its closing one, giving 5, 17,
				// 40.
				try {
					int index = dis.readInt();// vi tri ngoi
					index = index + 1;

					int exp = dis.readInt();// exp
					int sfsId = dis.readInt();

					int item[] = new int[2];
					item[0] = sfsId;
					item[1] = index;
					listUID.add(item);

					biendo = index - 1;
					myId = sfsId;
					myPosition = index;

					String name = dis.readUTF();

					double money = dis.readDouble();
					double money_tour = dis.readDouble();
					String avatar = dis.readUTF();
					int utype = dis.readInt();

					String dsCard = dis.readUTF();
					System.err.println("Card Resum ======= " + dsCard);

					dsCard.substring(2, dsCard.length() - 2);

					String[] tempAllCard = dsCard.split(",");
					for (int i = 0, size = tempAllCard.length; i < size; i++) {
						tempAllCard[i] = tempAllCard[i].trim();
						if (i == 0) {
							tempAllCard[i] = tempAllCard[i].substring(1);

						} else if (i == size - 1) {
							tempAllCard[i] = tempAllCard[i].substring(0, tempAllCard[i].length() - 1);

						}
						listIdCardMySeft.add(Integer.parseInt(tempAllCard[i]));
					}

					// listImagePorker returns one array per listUID entry added so far, so the d
					// entries read before this point decide how many arrays exist.
					imagesListCardAllPlayer = listImagePorker(listIdCardMySeft);
					// Mậu Binh state of this client's hand; it stays -100 when no n key arrives.
					itypeMB = dis.readInt();
					 int plateform = dis.readInt();


					Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, false, plateform);
					mListPlayer.add(player);

					isPlaying = true;
					paintCardOtherUser();
				} catch (IOException e) {

					System.err.println("bi loi ne barrU ");
					e.printStackTrace();
				}
			}
		}

		// Badges are created hidden for every player; command 217 shows them after this method
		// returns.
		for (int i = 0; i < mListPlayer.size(); i++) {
			int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(),
			this);
			Label _Label = new Label("ĐANG XẾP BÀI", Utility.textLabel_bf2);
			_Label.setFontScale(0.6f);
			_Label.setWidth(_Label.getWidth() * 0.6f);
			_Label.setHeight(_Label.getHeight() * 0.6f);
			_Label.setOrigin(_Label.getWidth() / 2f, _Label.getHeight() / 2f);
			GroupTextImage groupTextImage = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 5);
			hashImaBinhXong.put(indexChuyen, groupTextImage);
			groupXepXong.addActor(hashImaBinhXong.get(indexChuyen));
			switch (indexChuyen) {
				case 1:
					hashImaBinhXong.get(indexChuyen).setPosition(720, 50);
					break;
				case 2:
					hashImaBinhXong.get(indexChuyen).setPosition(930, 300);
					break;
				case 3:
					hashImaBinhXong.get(indexChuyen).setPosition(720, 550);
					break;
				case 4:
					hashImaBinhXong.get(indexChuyen).setPosition(135, 300);
					break;
			}
			hashImaBinhXong.get(indexChuyen).setVisible(false);
		}

		// The sort runs after listUID and the images were built, so from here on mListPlayer's
		// order can differ from listUID's.
		Collections.sort(mListPlayer, Player.IndexComparator);// xap user theo index

		System.out.println("iType =================== " + itypeMB);

		// Every value except -1, including the -100 default, locks the hand and hides all buttons.
		// Only -1 sends the hand as unfinished and brings back arranging with draggable cards.
		if (itypeMB >= 0) {
			if (itypeMB == 0) {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			} else if (itypeMB == 2) {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			} else {
				gBT_BaoMauBinh.setVisible(false);
				gBT_DoiChi.setVisible(false);
				gBT_SapXep.setVisible(false);
				gBT_XepLai.setVisible(false);
				gBT_Xepxong.setVisible(false);
				drapPocker(true, false);
			}
		} else if (itypeMB == -1) {
			request.sendXepBaiXong(listIdCardMySeft, false);
			gBT_BaoMauBinh.setVisible(true);
			gBT_DoiChi.setVisible(true);
			gBT_SapXep.setVisible(true);
			gBT_XepLai.setVisible(false);
			gBT_Xepxong.setVisible(true);
			drapPocker(true, true);
		} else {
			gBT_BaoMauBinh.setVisible(false);
			gBT_DoiChi.setVisible(false);
			gBT_SapXep.setVisible(false);
			gBT_XepLai.setVisible(false);
			gBT_Xepxong.setVisible(false);
			drapPocker(true, false);
		}

		paintData(mListPlayer);

		System.out.println("DS finis =========== " + dsFi);
		// The time read from g's resume fields becomes timeDown only now, after drapPocker above
		// has already run with the time value read second in g.
		timeDown = iTimeCount;

		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();

		if (isAt) {

		}

		DataMgr.getInstance().getBoardInfo();
	}

    /**
     * Returns this client's seat index, or -1 when myId is not in mListPlayer (the resulting
     * exception is caught).
     */
    public int getMyPos() {
        int i = -1;
        try {
            i = findPlayerById(myId).getIndex();
        } catch (Exception e) {
        }
        return i;
    }

    /**
     * Handles the full table snapshot. It clears the previous round, reads keys g and d, recreates
     * the slot badges and seats, then picks the waiting text and the start button. The four
     * listIdDone flags are created first because the static deck animation indexes them by slot.
     */
    private void onData(ISFSObject resObj) {
        System.out.println("onData........");

        tableListCardOtherUser.clear();
        groupAutoChiaBai.clear();
        listIdDone.clear();

        isCheckAcction = false;
        for (int i = 0; i < 4; i++) {
            listIdDone.add(false);
        }

        setVisibleAnim(false);


        // resetGame empties listUID and mListPlayer is cleared next, so key d rebuilds both from
        // this payload alone.
        resetGame();
        if (groupEndMatch != null)
            groupEndMatch.clear();
        mListPlayer.clear();
        hashImaBinhXong.clear();
        clearUiAnData();
        tableListCardCenter.clear();


        List<String> keys = new ArrayList<String>(resObj.getKeys());

        for (int k = 0; k < keys.size(); k++) {

            byte[] b = resObj.getByteArray(keys.get(k));
            ByteArrayInputStream bais = new ByteArrayInputStream(b);
            final DataInputStream dip = new DataInputStream(bais);

            // Switches on the key string; unknown keys are ignored.
            switch (keys.get(k)) {
                case "g":
                    try {
                        cuoc = dip.readInt();
                        timeDown = dip.readInt();
                        dip.readBoolean();
                        playerIdChiabai = dip.readInt();
                        dip.readInt();
                        dip.readDouble();
                        isAt = dip.readBoolean();

                        System.err.println("Tinh At ==================   " + isAt);
                        if (isAt) {
                            ima_TinhAt.setVisible(true);
                        } else {
                            ima_TinhAt.setVisible(false);

                        }

                        String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, cuoc);
                        System.err.println("Time =========   " + timeDown + "     Cuoc  == " + txtMoney);
                        table.lb_GoldTable.setText(txtMoney);
                        table.lb_TimeTable.setText(timeDown + " s");
                        // isChauria is the last field of g. When it is true, the remaining time
                        // and the finished list follow and the round counts as in progress.
                        // paintData later replaces isChauria with checkChauRia().
                        isChauria = dip.readBoolean();
                    } catch (Exception e) {
                        // A failed read marks the table as not playing.
                        System.out.println("bi loi ne " + isChauria + "---- " + e.getMessage());
                        isPlaying = false;
                    }

                    if (!isChauria) {
                        System.out.println("van choi chua dien ra");
                        isPlaying = false;
                    } else {
                        try {
                            int time_con_lai = dip.readInt();
                            String ds_xepxong = dip.readUTF();
                            System.out.println("van choi dang dien ra.  Time con lai == " + time_con_lai + "    dsXepxong == " + ds_xepxong);
                            isPlaying = true;
                            timeDown = time_con_lai;
                            paintFooter(timeDown);
                            paintCardOtherUser();


                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }

                    break;
                case "d":
                    try {
                        // Danh sách các userinfo
                        int size = dip.readInt();
                        // Each entry holds a skipped int, the seat index (stored plus one), exp,
                        // sfsId, name, money, tournament money, avatar, utype and platform.
                        for (int i = 0; i < size; i++) {
                            dip.readInt(); // uid
                            int index = dip.readInt();
                            index += 1;
                            int exp = dip.readInt();
                            int sfsId = dip.readInt();
                            if (myId == sfsId) {
                                biendo = index - 1;
                                myPosition = index;
                            }
                            String name = dip.readUTF();
                            double money = dip.readDouble();
                            double money_tour = dip.readDouble();
                            String avatar = dip.readUTF();
                            int utype = dip.readInt();
                            int platform = dip.readInt();

                            int[] item = new int[2];
                            item[0] = sfsId;
                            item[1] = index;
                            listUID.add(item);

                            Player user = new Player(index, exp, sfsId, name, utype, money,
                                    avatar, money_tour, true, platform);
                            mListPlayer.add(user);
                        }

                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    break;

                default:
                    break;
            }

            // This block runs after every key, so the badges are recreated once per key and put
            // replaces the earlier badge for the same slot. The text is ĐANG XẾP BÀI while time
            // remains and ĐANG TỔNG KẾT otherwise.
            for (int i = 0; i < mListPlayer.size(); i++) {
                int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this);
                Label _Label;
                if (timeDown > 0) {
                    _Label = new Label("ĐANG XẾP BÀI", Utility.textLabel_bf2);
                } else {
                    _Label = new Label("ĐANG TỔNG KẾT", Utility.textLabel_bf0);
                }
                _Label.setFontScale(0.6f);
                _Label.setWidth(_Label.getWidth() * 0.6f);
                _Label.setHeight(_Label.getHeight() * 0.6f);
                _Label.setOrigin(_Label.getWidth() / 2, _Label.getHeight() / 2);

                GroupTextImage groupTextImage = new GroupTextImage(Game52.getMySkin().getDrawable("otheruser"), _Label, 5);
                hashImaBinhXong.put(indexChuyen, groupTextImage);
                groupXepXong.addActor(hashImaBinhXong.get(indexChuyen));
                // Badge spots per slot: 1 at 720, 50; 2 at 930, 300; 3 at 720, 550; 4 at 135, 300.
                // All of them start hidden.
                switch (indexChuyen) {
                    case 4:
                        hashImaBinhXong.get(indexChuyen).setPosition(135, 300);

                        break;
                    case 2:
                        hashImaBinhXong.get(indexChuyen).setPosition(930, 300);

                        break;
                    case 3:
                        hashImaBinhXong.get(indexChuyen).setPosition(720, 550);

                        break;
                    case 1:
                        hashImaBinhXong.get(indexChuyen).setPosition(720, 50);

                        break;
                    default:
                        break;
                }
                hashImaBinhXong.get(indexChuyen).setVisible(false);

            }
        }

        paintData(mListPlayer);

        // Alone at the table outside zone 3, the client gets the seat-owner waiting text, and the
        // settings window only on the first game.
        if (mListPlayer.size() == 1) {
            if (BoardInfo.idZone != 3) {
                labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
                group.addActor(groupInfo);
                grSetting.clear();
                if (BoardInfo.isFirstGame) {

                    grSetting = Utility.createWindown.CW_Setting(BinhScreen.this);
                    group.addActor(grSetting);
                    BoardInfo.isFirstGame = false;
                }
            }
        } else {
            // Between rounds the text depends on who may start: the start player is asked to press
            // start, and the others wait either for seat 1 or, with three or more players, for the
            // automatic start. During a round the notice is removed after 1.5 s.
            if (!isPlaying) {
                if (playerIdChiabai != myId) {
                    if (mListPlayer.size() >= 3)
                        labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
                    else {
                        labelInfo.setText("Đang chờ chủ bàn!!!");
                    }
                    labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
                } else {
                    labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
                }

            } else {
                labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");

                Timer timer_removeActor;

                Timer.Task task5 = new Timer.Task() {
                    @Override
                    public void run() {
                        group.removeActor(groupInfo);
                    }
                };
                timer_removeActor = new Timer();
                timer_removeActor.scheduleTask(task5, 1.5f);

            }
            labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);
            group.addActor(groupInfo);
            // addBtnChiaBai makes its own check, so the button appears only for the start player
            // between rounds.
            addBtnChiaBai();
        }

        labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
    }

    /**
     * Maps seat index 1–4 to its kick group; any other value gives null.
     */
    public Group getGroupKick(int index) {
        Group temp = null;
        switch (index) {
            case 1:
                temp = groupKick1;
                break;
            case 2:
                temp = groupKick2;
                break;
            case 3:
                temp = groupKick3;
                break;
            case 4:
                temp = groupKick4;
                break;
            default:
                break;
        }
        return temp;
    }

    public Group getGroupShowChi(int index) {
        Group temp = null;
        switch (index) {
            case 1:
                temp = groupShow1;
                break;
            case 2:
                temp = groupShow2;
                break;
            case 3:
                temp = groupShow3;
                break;
            case 4:
                temp = groupShow4;
                break;
            default:
                break;
        }
        return temp;
    }

    /**
     * Draws every seat in the list. For each other player it adds an avatar frame at the slot from
     * Utils.SetViTri, a kick button, the name, coins, a platform icon and an avatar image loaded
     * in the background. For this client's own entry it only updates the header money and the
     * invite button.
     */
    private void paintData(final List<Player> mListPlayer) {

        // isChauria is recomputed here: true when myId is missing from the list. In that case the
        // invite button is hidden.
        isChauria = checkChauRia();
        if (isChauria) {
            System.out.println("chầu rìa");
            groupMoiChoi.setVisible(false);
        } else {
            System.out.println(" Noooooooooooooooooooooooooo    chầu rìa");

        }
        if (isReconnect) {
            System.out.println("isReconnect rồi");
        }
        if (img_Home != null)
            removeActor(img_Home);

        try {
            // A client without a seat sees every slot badge 0.5 s later while a round is on.
            if (isChauria && isPlaying) {
                final Timer.Task showImae = new Timer.Task() {
                    @Override
                    public void run() {

                        for (int j = 0; j < mListPlayer.size(); j++) {
                            int indexChuyen = Utils.setIndexInScreen(mListPlayer.get(j).getIndex(), BinhScreen.this);
                            hashImaBinhXong.get(indexChuyen).setVisible(true);
                            if ((myPosition > 0)) {
                                hashImaBinhXong.get(1).setVisible(false);
                            }
                        }
                    }
                };
                Timer timerBINHXONG;
                timerBINHXONG = new Timer();
                timerBINHXONG.scheduleTask(showImae, 0.5f);
            }
        } catch (Exception e) {
            try {
                System.err.println("Paint Chau Ria");
            } catch (Exception e2) {
                e2.printStackTrace();
                return;
            }


        }


        try {

            if (groupPlayer.getChildren().size > 0) {
                groupPlayer.clear();
            }


            for (int i = 0; i < mListPlayer.size(); i++) {

                if (mListPlayer.get(i).getSfsId() != myId) {

                    // The index is captured for the kick listener, which reads mListPlayer when
                    // clicked, so the list contents at that moment decide which id is kicked.
                    int ii = i;
                    Group tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
                    final Group tempGroup = new Group();

                    imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
                    img_Kick = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick")),
                            new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick_tap")));


                    Utils.SetViTri(Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this), BinhScreen.this);

                    final float tempXY[] = {tempx, tempy};

                    imaBgUser.setPosition(tempXY[0], tempXY[1]);

                    // The kick button sits to the right of the avatar in slot 4 and to the left
                    // elsewhere, vertically centred on it.
                    if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), BinhScreen.this) == 4) {
                        img_Kick.setX(imaBgUser.getX() + imaBgUser.getWidth());
                    } else {
                        img_Kick.setX(imaBgUser.getX() - img_Kick.getWidth() - 10);
                    }
                    img_Kick.setY(imaBgUser.getY() + (imaBgUser.getHeight() - img_Kick.getHeight()) / 2);

                    if (mListPlayer.get(i).getIndex() == 1) {
                        img_Home.setScale(0.7f);
                        img_Home.setOrigin(img_Home.getWidth() / 2, img_Home.getHeight() / 2);
                        img_Home.setPosition(imaBgUser.getX() + imaBgUser.getWidth() - img_Home.getWidth(), imaBgUser.getY());
                    }

                    tempGroupKick.addActor(img_Kick);

                    // GetImageFromURL is created now and the avatar is attached 0.5 s later,
                    // placed inside the frame at offsets 12 and 22.5 and made 25 px narrower and
                    // 30 px shorter than the frame.
                    final String url = mListPlayer.get(i).getUrlAvatar();
                    String us = mListPlayer.get(i).getName();
                    final int userId = mListPlayer.get(i).getSfsId();


                    final GetImageFromURL getAvatar = new GetImageFromURL(url);

                    Timer.Task task = new Timer.Task() {
                        @Override
                        public void run() {
                            Image imaAvatar = getAvatar.getImg();

                            Drawable d = imaAvatar.getDrawable();
                            final Image i = new Image(d);

                            imaAvatar.setWidth(imaBgUser.getWidth() - 25);
                            imaAvatar.setHeight(imaBgUser.getHeight() - 30);

                            imaAvatar.setX(tempXY[0] + 12);
                            imaAvatar.setY(tempXY[1] + 22.5f);

                            tempGroup.addActor(imaAvatar);

                            imaAvatar.addListener(new ClickListener() {
                                public void clicked(InputEvent event, float x, float y) {
                                    imgInfo = i;
                                    LobbyRequest.sendUpdateUser(userId);
                                    super.clicked(event, x, y);
                                }
                            });
                        }
                    };
                    Timer timer = new Timer();
                    timer.scheduleTask(task, 0.5f);

                    // Names longer than 12 characters are cut to 12 plus an asterisk and then
                    // lower-cased; a 15-character name shows its first 12 characters and *.
                    if (us.length() > 12) {
                        us = us.substring(0, 12) + "*";
                    }

                    us = us.toLowerCase();
                    Label lbName = new Label(us, Utility.textMyriadProBold25);

                    lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
                    lbName.setY(imaBgUser.getY() + imaBgUser.getHeight());

                    lbName.setColor(Color.WHITE);


                    String txtMoney = StringHelper.formatMoney(mListPlayer.get(i).getMoney());
                    float iScaleFont = 0.5f;
                    Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
                    lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
                    lbcoin.setFontScale(0.65f);

                    // The coin label is centred using its width times the 0.65 font scale.
                    lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * 0.65f) / 2);
                    lbcoin.setY(imaBgUser.getY() - lbcoin.getHeight() / 2);

                    if (BoardInfo.idZone == 3) {
                        String txtMoneyGD = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
                        Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
                        lbcoinGD.setFontScale(iScaleFont);
                        lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
                        lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
                        lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
                        lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);

                        tempGroup.addActor(lbcoinGD);
                    }

                    Image ima = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/platform/" + mListPlayer.get(i).getPlatform())));
                    ima.setOrigin(ima.getWidth() / 2, ima.getHeight() / 2);
                    ima.setX(imaBgUser.getX());
                    ima.setY(imaBgUser.getY());


                    tempGroup.addActor(imaBgUser);
                    tempGroup.addActor(lbName);
                    tempGroup.addActor(lbcoin);

                    groupPlayer.addActor(tempGroup);
                    groupPlayer.addActor(ima);

                    // The seat-1 badge is added only when this client is not at seat index 1.
                    if (!checkBoss()) {
                        groupPlayer.addActor(img_Home);
                    }

                    //add nut kick

                    if (checkBoss()) {
                        // A client at seat index 1 that has a seat gets kick groups for every
                        // other seat except index 1, outside zone 3. In zone 3 only moderators get
                        // them, in the block below.
                        if (!isChauria) {
                            System.err.println("mListPlayer.get(i).getIndex()    ============    "+mListPlayer.get(i).getIndex());
                            if (mListPlayer.get(i).getIndex() != 1){
                                if(BoardInfo.idZone!=3)
                                    groupPlayer.addActorAt(100,tempGroupKick);
                            }
                            img_Kick.addListener(new ClickListener() {
                                public void clicked(InputEvent event, float x, float y) {
                                    request.KichUser(mListPlayer.get(ii).getSfsId());
                                    super.clicked(event, x, y);
                                }

                            });
                        }
                    }

                    if (BoardInfo.idZone == 3 && Utility.isMod) {
                        groupPlayer.addActorAt(100, tempGroupKick);
                        img_Kick.addListener(new ClickListener() {
                            public void clicked(InputEvent event, float x, float y) {
                                request.KichUser(mListPlayer.get(ii).getSfsId());
                                super.clicked(event, x, y);
                            }

                        });
                    }

                } else {

                    // For this client's own entry the stored money and header labels follow the
                    // server's values. The invite button shows only at seat index 1 with fewer
                    // than four players, outside zone 3.
                    DataMgr.getInstance().getMyInfo().money = mListPlayer.get(i).getMoney();

                    String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
                    table.lb_GoldUser.setText(txtMoney);


                    try {
                        String txtMoneyGiaidau = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
                        table.lb_GoldUserGiaiDau.setText("(" + txtMoneyGiaidau + ")");
                    } catch (Exception e) {
                        System.err.println("Không có tiền giải đấu");
                    }
                    DataMgr.getInstance().getMyInfo().setSfsid(mListPlayer.get(i).getSfsId());

                    if (checkBoss()) {
                        System.err.println("BinhScreen.mListPlayer.size()    == " + BinhScreen.mListPlayer.size());
                        if (BinhScreen.mListPlayer.size() < 4 && BoardInfo.idZone != 3) {
                            groupMoiChoi.setVisible(true);
                        } else {
                            groupMoiChoi.setVisible(false);
                        }
                    }
                }

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * True when this client has no entry in mListPlayer.
     */
    public boolean checkChauRia() {
        return findPlayerById(myId) == null;
    }

    /*-------------------------------------------------------------------------
     * spectators of the table
     *------------------------------------------------------------------------*/
    private void onSetSpectatorRs(ISFSObject resObj) {
        // start set Spectator dang xem ban choi
        mListPlayerWaitting.clear();
        // Only key d is read. A missing d key leaves the waiting list empty after the clear above.
        List<String> keys = new ArrayList<String>(resObj.getKeys());
        for (int k = 0; k < keys.size(); k++) {
            byte[] b = resObj.getByteArray(keys.get(k));

            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);
            boolean equals = keys.get(k).equals("d");
            try {
                if (equals) {
                    int posTemp = 0;
                    // Each entry holds room id, server index, exp, sfsId, name, money, tournament
                    // money, avatar, utype and platform. The room id and server index are read but
                    // not used for drawing.
                    int size = dis.readInt();
                    for (int i = 0; i < size; i++) {
                        int roomId = dis.readInt();
                        int index = dis.readInt();
                        int exp = dis.readInt();
                        int sfsId = dis.readInt();
                        String name = dis.readUTF();
                        double money = dis.readDouble();
                        double money_tour = dis.readDouble();
                        String avatar = dis.readUTF();
                        int utype = dis.readInt();
                        int platform = dis.readInt();



                        // The drawing slot comes from the seated count. With two players the first
                        // two waiting users go to slots 2 and 4; with three players they go to
                        // slot 4; otherwise they go to slot 0.
                        if (mListPlayer.size() == 2) {
                            if (i == 0) {
                                posTemp = 2;
                            } else if (i == 1) {
                                posTemp = 4;
                            }
                        } else if (mListPlayer.size() == 3) {
                            posTemp = 4;
                        }


                        Player player = new Player(posTemp, exp, sfsId, name, utype, money, avatar, money_tour, true, platform);
                        mListPlayerWaitting.add(player);
                        System.out.println("mListPlayerWaitting  ==  i == " + posTemp + " name == " + name);

                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Redraws even when no entries were read, which clears the waiting seats.
        paintListWaitting();


    }

    /*-------------------------------------------------------------------------
     * draw the spectators, half transparent
     *------------------------------------------------------------------------*/
    private void paintListWaitting() {
        // Draws each waiting user at half opacity in the slot chosen by onSetSpectatorRs. Unlike
        // seated players, the slot goes to Utils.SetViTri directly, without
        // Utils.setIndexInScreen.
        if (groupPlayerWaitting.getChildren().size > 0) {
            groupPlayerWaitting.clear();
        }
        for (int i = 0; i < mListPlayerWaitting.size(); i++) {
            final Group tempGroup = new Group();
            imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));

            Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
            final float[] tempXY = {tempx, tempy};

            imaBgUser.setPosition(tempXY[0], tempXY[1]);


            final String url = mListPlayerWaitting.get(i).getUrlAvatar();
            String us = mListPlayerWaitting.get(i).getName();
            final int userId = mListPlayerWaitting.get(i).getSfsId();

            final GetImageFromURL getAvatar = new GetImageFromURL(url);

            Timer.Task task = new Timer.Task() {
                @Override
                public void run() {
                    Image imaAvatar = getAvatar.getImg();
                    Drawable d = imaAvatar.getDrawable();
                    final Image i = new Image(d);
                    imaAvatar.setWidth(imaBgUser.getWidth() - 25);
                    imaAvatar.setHeight(imaBgUser.getHeight() - 30);
                    imaAvatar.setX(tempXY[0] + 12f);
                    imaAvatar.setY(tempXY[1] + 22.5f);
                    // A shade image is laid over the avatar at its origin and made untouchable, so
                    // clicks still reach the avatar.
                    Image imageBG_name = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/avatarshade")));
                    imageBG_name.setWidth(imaAvatar.getWidth());
                    imageBG_name.setX(imaAvatar.getX());
                    imageBG_name.setY(imaAvatar.getY());
                    tempGroup.addActor(imaAvatar);

                    tempGroup.addActor(imageBG_name);
                    imageBG_name.setTouchable(Touchable.disabled);
                    imaAvatar.addListener(new ClickListener() {
                        @Override
                        public void clicked(InputEvent event, float x, float y) {
                            imgInfo = i;
                            LobbyRequest.sendUpdateUser(userId);
                            super.clicked(event, x, y);
                        }
                    });

                }

            };

            Timer timer = new Timer();

            // run once, 0.5 seconds from now, so the avatar has time to load
            timer.scheduleTask(task, 0.5f);


            if (us.length() > 12) {
                us = us.substring(0, 12) + "*";
            }
            us = us.toLowerCase();
            final Label lbName = new Label(us, Utility.textMyriadProBold25);
            lbName.setFontScale(0.85f);
            lbName.setWidth(lbName.getWidth() * 0.85f);
            lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
            lbName.setY(imaBgUser.getY() + 15);
            lbName.setTouchable(Touchable.disabled);

            double money = mListPlayerWaitting.get(i).getMoney();

            String txtMoney = StringHelper.formatMoney(money);

            final Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
            lbcoin.setOrigin(lbcoin.getWidth()/2f, lbcoin.getHeight()/2f);
            lbcoin.setFontScale(.65f);

            lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * .65f) / 2);
            lbcoin.setY(imaBgUser.getY() - 25);

            if (BoardInfo.idZone == 3) {
                double moneyGD = mListPlayerWaitting.get(i).getMoney_tour();
                String txtMoneyGD = StringHelper.formatMoney(moneyGD);
                final Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
                float iScaleFont = .5f;
                lbcoinGD.setFontScale(iScaleFont);
                lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
                lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
                lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
                lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3);
                tempGroup.addActor(lbcoinGD);
            }


            Image ima = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/platform/" + mListPlayerWaitting.get(i).getPlatform())));
            ima.setX(imaBgUser.getX());
            ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

            tempGroup.addActor(imaBgUser);
            tempGroup.addActor(lbcoin);

            groupPlayerWaitting.addActor(tempGroup);

            groupPlayerWaitting.addActor(ima);
            groupPlayerWaitting.addActor(lbName);
            tempGroup.addAction(Actions.alpha(0.5f));
            ima.addAction(Actions.alpha(0.5f));
            lbName.addAction(Actions.alpha(0.5f));

        }
    }

    /*-------------------------------------------------------------------------
     * get information
     *------------------------------------------------------------------------*/
    private void onInfoPlayers(ISFSObject resObj) {
        // Field order: name, avatar, money, exp, heso, platform and tamtayid. Gender and email
        // follow in their own try, so a failure there is swallowed. Then come vip, gold, group
        // name, team count and utype. The info window opens 0.5 s later with the loaded avatar at
        // 80 × 80.
        try {
            List<String> keys = new ArrayList<String>(resObj.getKeys());
            byte[] b = resObj.getByteArray(keys.get(0));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            final String nameUser = dis.readUTF();
            String avatar = dis.readUTF();
            final double money = dis.readDouble();
            final int exp = dis.readInt();
            int heso = dis.readInt();
            int platform = dis.readInt();
            final int tamtayid = dis.readInt();
            try {
                int gender = dis.readInt();
                String email = dis.readUTF();
            } catch (Exception e) {

            }
            int vip = dis.readInt();
            String gold = dis.readUTF();
            final String groupName = dis.readUTF();
            int count_team = dis.readInt();
            int utype = dis.readInt();

            final GetImageFromURL getAvatar = new GetImageFromURL(avatar);

            Timer.Task task = new Timer.Task() {
                @Override
                public void run() {
                    DataMgr.getInstance().getMyInfo();
                    final Image image_avatar = getAvatar.getImg();
                    image_avatar.setWidth(80);
                    image_avatar.setHeight(80);
                    addActor(Utility.createWindown.CW_ViewInfo(BinhScreen.this, nameUser, money, exp, Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));

                }

            };

            Timer timer = new Timer();

            // run once, 0.5 seconds from now, so the avatar has time to load
            timer.scheduleTask(task, 0.5f);


        } catch (Exception e) {
            System.out.println("lloo");
        }
    }

    /*-------------------------------------------------------------------------
     * chia bai
     *------------------------------------------------------------------------*/
    private void onDealCards(ISFSObject resObj) {

        System.gc();

        // Starts the round for a client with a seat. It clears the previous round's UI, reads the
        // start id, the time and the card list, splits the cards into chi, builds the image arrays
        // and animates the deal from a shared deck.
        clearUiAnData();
        // bắt đầu ván chơi ==============
        groupMoiChoi.setVisible(false);
        groupAutoChiaBai.clear();
        isCheckAcction = false;

        timeDown++;
        
        // da bat dau van choi

        List<String> keys = new ArrayList<String>(resObj.getKeys());
        for (int k = 0; k < keys.size(); k++) {
            byte[] b = resObj.getByteArray(keys.get(k));
            ByteArrayInputStream bis = new ByteArrayInputStream(b);
            DataInputStream dis = new DataInputStream(bis);

            try {
                userIdStart = dis.readInt();
                timeDown = dis.readInt();
                String listCard = dis.readUTF();

                System.out.println("userIdStart == " + userIdStart + " time == " + timeDown + "  listCard == " + listCard);
                // An empty card list stops here, after the UI has already been cleared.
                if (listCard.equals("")) {
                    System.err.println("Tach cmnr 219 dealCards");
                    return;
                }
                listIdCardMySeft = converStringToArrayList(listCard);
                // The chi lists are filled only when isChauria is false.
                if (!isChauria) {

                    get3Chi(listIdCardMySeft);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        imagesListCardAllPlayer = listImagePorker(listIdCardMySeft);

        int size = listUID.size();
        ArrayList<Image> listImg = new ArrayList<Image>();
        // The deck holds 13 frame-52 images per listUID entry, each 3 px left of the previous one
        // starting at the screen centre. With four entries, the 52 images span x from SCREEN_WIDTH
        // / 2 down to SCREEN_WIDTH / 2 − 153.
        for (int j = 0; j < size * 13; j++) {
            Image img_Card52 = new Image(img_52);
            img_Card52.setWidth(75f);
            img_Card52.setHeight(95f);

            img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
            listImg.add(img_Card52);
        }
        hashtableUserCard.clear();

        // Every seat maps to the same deck; setPositionPoker moves only the cards that
        // Utility.getLevel assigns to that seat.
        for (int i = 0; i < listUID.size(); i++) {
            int[] itemListUID = listUID.get(i);
            hashtableUserCard.put(itemListUID[1], listImg);
            setPositionPoker(hashtableUserCard, itemListUID[1], listUID.size(), i, imagesListCardAllPlayer.get(i).length);
        }

        paintFooter(timeDown);

        groupKick1.clear();
        groupKick2.clear();
        groupKick3.clear();
        groupKick4.clear();

        table.setHideBGTran(true);
    }

    /**
     * clear the table UI and card data before a new deal
     */
    private void clearUiAnData() {
        // Hides the buttons, which also empties tableListCard, and clears the kick and show
        // groups, the banners, the centre deck, the image arrays and the money labels.
        table.setHideBGTran(false);
        
        visibleButton();

        // bắt đầu ván choi ==============
        groupKick1.clear();
        groupKick2.clear();
        groupKick3.clear();
        groupKick4.clear();
        groupShow1.clear();
        groupShow2.clear();
        groupShow3.clear();
        groupShow4.clear();

        groupInforGame.clear();

        tableListCard.clear();

        tableListCardCenter.clear();
        imagesListCardAllPlayer.clear();
        imagesListCardAllTemp52.clear();
         removeLabelMoney(lb_tienThangThuaList);
    }

    /**
     * set postion Other user=======
     */
    private void setPostionOtherUser() {

        // set position
        ArrayList<Image> listImg = new ArrayList<Image>();
        // Builds the same shared deck as onDealCards for clients that are not dealt in; no face
        // cards are shown.
        for (int j = 0; j < listUID.size() * 13; j++) {
            Image img_Card52 = new Image(img_52);
            img_Card52.setWidth(75f);
            img_Card52.setHeight(95f);

            img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 - j * 3, Constant.SCREEN_HEIGHT / 2);
            listImg.add(img_Card52);
        }
        hashtableUserCard.clear();

        for (int i = 0; i < listUID.size(); i++) {
            int[] itemListUID = listUID.get(i);
            hashtableUserCard.put(itemListUID[1], listImg);
            setPositionPokerOtherUser(hashtableUserCard, itemListUID[1], listUID.size(), i);
        }
        paintCardOtherUser();
    }

    /**
     * Animates the cards Utility.getLevel assigns to this seat, using a completion action that
     * finishes at once, and adds every deck card to the centre group at index 1. Exceptions from
     * the animation are swallowed.
     */
    private void setPositionPokerOtherUser(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, final int pos, final int size, int indexPn) {

        for (int j = 0; j < size * 13; j++) {
            final Image img = hashtableUserCard2.get(pos).get(j);

            if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {

                try {

                    Action completeAction = new Action() {

                        @Override
                        public boolean act(float delta) {
                            return true;
                        }
                    };
                    binhAction.dealFirstCard(img, j, pos, xstart, completeAction, size, true, 0);

                } catch (Exception e) {

                }
            }

            tableListCardCenter.addActorAt(1, img);
        }
    }

    /**
     * paintCardOtherUserl=======
     */
    private void paintCardOtherUser() {

        // Draws a user_cardBinh icon beside the avatar of each seated player; slot 1 gets one only
        // when isChauria is true.
        tableListCardOtherUser.clear();

        for (int m = 0; m < mListPlayer.size(); m++) {
            float[] xyPosition = new float[2];

            switch (Utils.setIndexInScreen(mListPlayer.get(m).getIndex(), this)) {
                case 1:
                    Utils.SetViTri(1, this);
                    xyPosition[0] = tempx + 65f;
                    xyPosition[1] = tempy;
                    Image cardPlayer1 = addImgCardUser(2);
                    cardPlayer1.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
                    if (isChauria) {

                        tableListCardOtherUser.addActor(cardPlayer1);
                    }
                    break;
                case 2:
                    Utils.SetViTri(2, this);
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;
                    Image cardPlayer2 = addImgCardUser(2);
                    cardPlayer2.setPosition(xyPosition[0] - cardPlayer2.getWidth() - 10, xyPosition[1]);
                    tableListCardOtherUser.addActor(cardPlayer2);
                    break;
                case 3:
                    Utils.SetViTri(3, this);
                    xyPosition[0] = tempx + 65f;
                    xyPosition[1] = tempy - 10f;
                    Image cardPlayer3 = addImgCardUser(3);
                    cardPlayer3.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1] + 20);
                    tableListCardOtherUser.addActor(cardPlayer3);
                    break;
                case 4:
                    Utils.SetViTri(4, this);
                    xyPosition[0] = tempx;
                    xyPosition[1] = tempy;
                    Image cardPlayer4 = addImgCardUser(4);
                    cardPlayer4.setPosition(xyPosition[0] + imaBgUser.getWidth() + 5f, xyPosition[1]);
                    tableListCardOtherUser.addActor(cardPlayer4);
                    break;
            }
        }
    }

    /**
     * Returns a new user_cardBinh image; the argument does not change the result.
     */
    private Image addImgCardUser(int index) {
        // posion la 1,2,3,4
        Image img = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/user_cardBinh")));
        return img;
    }

    /**
     * Deals this seat's cards from the shared deck. When this client is a player, each card's
     * completion action for screen slot 1 replaces the deck image with the matching face card laid
     * out by setPositions. When hand slot 12 lands and this client is seated, the arrange buttons
     * appear and the hand becomes draggable. An exception, such as a -1 index when myId is missing
     * from listUID, skips that card's animation.
     */
    private void setPositionPoker(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, final int pos, final int size, int indexPn, final int solabai) {
        final int index = Utils.setIndexInScreen(pos, this);

        for (int j = 0; j < size * 13; j++) {
            final Image img = hashtableUserCard2.get(pos).get(j);

            if (((ArrayList) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {
                final int tempj = j;
                if (sfsClient.getMySelf().isPlayer()) {
                    final int tempindex = getIndexMySefl(listUID);
                    try {
                        // Utility.getElement maps deck position j to the hand slot k used to pick
                        // the face card; the completion action treats k 12 as the last card.
                        final int k = Utility.getElement(size, j);
                        final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];

                        Action completeAction = new Action() {

                            @Override
                            public boolean act(float delta) {

                                if (1 == index) {

                                    tableListCardCenter.removeActor(img);

                                    tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size, false, tempindex));

                                }
                                // last of the 13 cards dealt: show the arrange buttons
                                if (k == 12 && (findPlayerById(myId) != null)) {
                                    gBT_DoiChi.setVisible(true);
                                    gBT_SapXep.setVisible(true);

                                    gBT_Xepxong.setVisible(true);
                                     gBT_BaoMauBinh.setVisible(true);

                                    if (!isChauria) {
                                        drapPocker(true, true);
                                    }
                                    paintCardOtherUser();
                                }
                                return true;
                            }
                        };
                        binhAction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai);

                    } catch (Exception e) {

                    }


                }

            }
            tableListCardCenter.addActorAt(1, img);
        }

    }

	/**
	 * Lays out one face card during the deal at 90 × 120, using the shared x counter like
	 * paintPockerMySeft but without its 15 px lift and with its own y offsets. With w = 360 and
	 * xbegin = (SCREEN_WIDTH − 360) / 2, card 3 lands at xbegin − 90 + 72 and card 0 at xbegin −
	 * 90 + 144. With flag true the card is returned unchanged.
	 */
	private Image setPositions(CardSprite imgTemp, int j, int pos,
			float xstart, int size, boolean flag, int indexcard) {
		int index = 0;
		if (!flag)
		switch (index) {
		case 0: {
			imgTemp.setWidth(90.0f);
			imgTemp.setHeight(120.0f);
			imgTemp.setOrigin(imgTemp.getWidth() / 2, imgTemp.getHeight() / 2);
			float iDo = 2.5f;
			float iTile = 0.8f;
			int tempj = Utility.getElement(size, j);

			int y = 0;

			// rows: cards 0-2 top, 3-7 middle, 8-12 bottom
			if (tempj == 3 || tempj == 8 || tempj == 0)
				x = 1;
			if (tempj < 3) {

				if (tempj == 0) {
					imgTemp.setRotation(iDo);
					y = (int) (iTile * imgTemp.getHeight() * 2 - 15);
				}
				else if (tempj == 1) {
					y = (int) (iTile * imgTemp.getHeight() * 2 - 10);
				}
				else if (tempj == 2) {
					imgTemp.setRotation(-iDo);
					y = (int) (iTile * imgTemp.getHeight() * 2 - 10);
				}
				x++;
			} else if (tempj >= 3 && tempj <= 7) {

				if (tempj == 3) {

					imgTemp.setRotation(iDo + 2.5f);
					y = (int) (iTile * imgTemp.getHeight() - 23.5f);
				}
				else if (tempj == 4) {
					imgTemp.setRotation(iDo);
					y = (int) (iTile * imgTemp.getHeight() - 15);
				}
				else if (tempj == 5) {
					y = (int) (iTile * imgTemp.getHeight() - 10);
				}
				else if (tempj == 6) {
					imgTemp.setRotation(-iDo);
					y = (int) (iTile * imgTemp.getHeight() - 10);
				}
				else if (tempj == 7) {
					imgTemp.setRotation(-iDo - 2.5f);
					y = (int) (iTile * imgTemp.getHeight() - 15);
				}
				x++;
			} else {
				if (tempj == 8) {
					imgTemp.setRotation(iDo + 2.5f);
					y = -21;
				}
				else if (tempj == 9) {
					imgTemp.setRotation(iDo);
					y = -12;
				}
				else if (tempj == 10) {
					y = -7;
				}
				else if (tempj == 11) {
					imgTemp.setRotation(-iDo);
					y = -7;
				}
				else if (tempj == 12) {
					imgTemp.setRotation(-iDo - 2.5f);
					y = -12;
				}
				x++;
			}
			float xChi1 = 0;
			if (tempj < 3)
				xChi1 = (imgTemp.getWidth() * 4 / 5);
			float w = 5 * imgTemp.getWidth() * 4 / 5;
			float xbegin = (Constant.SCREEN_WIDTH - w) / 2;
			imgTemp.setPosition(
					xbegin - w / 4 + (x - 1) * imgTemp.getWidth() * 4 / 5
							+ xChi1, y);
		}
			break;

		}
		return imgTemp;
	}

	/**
	 * Lays out one of this client's cards by slot using the shared x counter and the image's
	 * current size, so 130-wide cards from drapPocker step 104 px apart and 90-wide ones step 72
	 * px. The card is then added to tableListCard.
	 */
	private void paintPockerMySeft(Image image, int solabai) {
		image.setOrigin(image.getWidth() / 2, image.getHeight() / 2);
		float iDo = 2.5f;
		float iTile = 0.8f;
		int y = 0;
		if (solabai == 3 || solabai == 8 || solabai == 0)
			x = 1;

		if (solabai < 3) {
			if (solabai == 0) {
				image.setRotation(iDo);
				y = (int) (iTile * image.getHeight() * 2 - 11);
			}
			else if (solabai == 1) {
				y = (int) (iTile * image.getHeight() * 2 - 10);
			}
			else if (solabai == 2) {
				image.setRotation(-iDo);
				y = (int) (iTile * image.getHeight() * 2 - 12);
			}
			x++;
		} else if (solabai >= 3 && solabai <= 7) {
			if (solabai == 3) {
				image.setRotation(iDo + 2.5f);
				y = (int) (iTile * image.getHeight() - 15.5f);
			}
			else if (solabai == 4) {
				image.setRotation(iDo);
				y = (int) (iTile * image.getHeight() - 11);
			}
			else if (solabai == 5) {
				y = (int) (iTile * image.getHeight() - 10);
			}
			else if (solabai == 6) {
				image.setRotation(-iDo);
				y = (int) (iTile * image.getHeight() - 12);
			}
			else if (solabai == 7) {
				image.setRotation(-iDo - 2.5f);
				y = (int) (iTile * image.getHeight() - 17);
			}
			x++;
		} else {
			if (solabai == 8) {
				image.setRotation(iDo + 2.5f);
				y = -13;
			}
			else if (solabai == 9) {
				image.setRotation(iDo);
				y = -8;
			}
			else if (solabai == 10) {
				y = -7;
			}
			else if (solabai == 11) {
				image.setRotation(-iDo);
				y = -9;
			}
			else if (solabai == 12) {
				image.setRotation(-iDo - 2.5f);
				y = -14;
			}
			x++;
		}

		float xChi1 = 0;
		if (solabai < 3)
			xChi1 = (image.getWidth() * 4 / 5);
		float w = 5 * image.getWidth() * 4 / 5;
		float xbegin = (Constant.SCREEN_WIDTH - w) / 2;
		image.setPosition(xbegin - w / 4 + (x - 1) * image.getWidth() * 4 / 5
				+ xChi1, y + 15);
		tableListCard.addActor(image);

	}

	/**
	 * While time remains, resizes this client's cards (130 × 190 and draggable, or 90 × 120 and
	 * locked), optionally lays them out again, records each resting slot and installs a fresh drag
	 * listener on each card. The chi lists are then rebuilt from the current order. With no time
	 * left it hides the buttons and clears the cards instead.
	 */
	private void drapPocker(boolean isRepaint, final boolean isDrap) {
		if (timeDown > 0) {

			// Index of this client's hand in imagesListCardAllPlayer; -1 when myId is not in
			// listUID.
			final int IndexMySefl = getIndexMySefl(listUID);
			System.out.println("IndexMySefl   DrapPoker" + IndexMySefl);
			listIndexPocker.clear();
			for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
				if (isDrap) {
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setTouchable(Touchable.enabled);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setWidth(130.0f);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setHeight(190.0f);
				} else {
					imagesListCardAllPlayer.get(IndexMySefl)[i].setTouchable(Touchable.disabled);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setWidth(90.0f);
					imagesListCardAllPlayer.get(IndexMySefl)[i]
							.setHeight(120.0f);
				}

				final int jTemp = i;
				if (isRepaint)
					paintPockerMySeft(imagesListCardAllPlayer.get(IndexMySefl)[i],
							i);

				Float[] arrTemp = {
						(imagesListCardAllPlayer.get(IndexMySefl)[jTemp]
								.getX()),
						(imagesListCardAllPlayer.get(IndexMySefl)[jTemp]
								.getY()) };
				listIndexPocker.add(arrTemp);

				// Earlier listeners are cleared before the new one is added, so repeated calls do
				// not pile up listeners on the same sprite.
				imagesListCardAllPlayer.get(IndexMySefl)[jTemp].clearListeners();
				imagesListCardAllPlayer
						.get(IndexMySefl)[jTemp]
						.addListener(new ClickListener() {
							@Override
							public boolean touchDown(InputEvent event, float x,
									float y, int pointer, int button) {
								// touchDown remembers the grab point and the touched card index,
								// and lifts the card above the others.
								if (timeDown > 0) {
									x_temp = x;
									y_temp = y;
									ifirst = jTemp;
									tableListCard
											.addActorAt(
													100,
													imagesListCardAllPlayer.get(IndexMySefl)[jTemp]);
								} else {
									visibleButton();
									tableListCard.clear();
								}

								return true;
							}

							@Override
							public void touchDragged(InputEvent event, float x,
									float y, int pointer) {
								if (timeDown > 0) {

									imagesListCardAllPlayer
											.get(IndexMySefl)[jTemp]
											.moveBy(x - x_temp, y - y_temp);

									// snap onto the slot the dragged card is hovering over
									for (int i = 0; i < listIndexPocker.size(); i++) {

										// A slot matches when the card's x lies between slot x and
										// slot x plus the card width, and its y lies between slot
										// y − 2/3 h and slot y + h/3. With h 190 and slot y 100,
										// that is y from about −26.7 to 163.3.
										if (listIndexPocker.get(i)[0] < imagesListCardAllPlayer
												.get(IndexMySefl)[jTemp]
												.getX()
												&& listIndexPocker.get(i)[0]
														+ imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getWidth() > imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getX()
												&& listIndexPocker.get(i)[1]
														- imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														* 2
														/ 3 < imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getY()
												&& listIndexPocker.get(i)[1]
														+ imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														- imagesListCardAllPlayer
																.get(IndexMySefl)[jTemp]
																.getHeight()
														* 2
														/ 3 > imagesListCardAllPlayer
														.get(IndexMySefl)[jTemp]
														.getY()) {

											// The card at index ifirst moves onto the matched
											// slot, raised 20 px. ifirst then becomes the slot
											// index, and the card at the previously matched slot
											// goes back to its recorded place.
											imagesListCardAllPlayer
													.get(IndexMySefl)[ifirst]
													.setPosition(
															listIndexPocker
																	.get(i)[0],
															listIndexPocker
																	.get(i)[1] + 20);

											ifirst = i;
											if (tempfirst != -1
													&& tempfirst != ifirst)
												imagesListCardAllPlayer
														.get(IndexMySefl)[tempfirst]
														.setPosition(
																listIndexPocker
																		.get(tempfirst)[0],
																listIndexPocker
																		.get(tempfirst)[1]);

											tempfirst = ifirst;
										}
									}
								} else {
									visibleButton();
									tableListCard.clear();
								}

							}

							@Override
							public void touchUp(InputEvent arg0, float arg1,
									float arg2, int arg3, int arg4) {
								// On release the ids at the touched index and at ifirst are
								// swapped, all images are removed and rebuilt from the new id
								// order, and drapPocker runs again, which reattaches the
								// listeners. A tap that matches no other slot swaps a card with
								// itself and only redraws.
								if (timeDown > 0) {
									listIdCardMySeft = swap(listIdCardMySeft,
											jTemp, ifirst);

									for (int i = 0; i < imagesListCardAllPlayer
											.get(IndexMySefl).length; i++) {
										tableListCard
												.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
									}
									listIndexPocker.clear();
									imagesListCardAllPlayer.set(IndexMySefl,
											addListImage(listIdCardMySeft));
									drapPocker(true, true);
								} else {
									visibleButton();
									tableListCard.clear();
								}

								super.touchUp(arg0, arg1, arg2, arg3, arg4);
							}

						});
			}
			// Keeps chi1–chi3 in step with the order after every redraw.
			get3Chi(listIdCardMySeft);
		} else {
			visibleButton();
			tableListCard.clear();
		}
	}

	/**
	 * Hides every action button and status badge and empties tableListCard, so all face cards
	 * disappear too. Badges are looked up for keys 1 up to the map size.
	 */
	private void visibleButton() {
		tableListCard.clear();
		if (btnChiaBai != null)
			btnChiaBai.setVisible(false);
		if (gBT_SapXep != null)
			gBT_SapXep.setVisible(false);
		if (gBT_DoiChi != null)
			gBT_DoiChi.setVisible(false);
		if (gBT_Xepxong != null)
			gBT_Xepxong.setVisible(false);
		if (gBT_XepLai != null)
			gBT_XepLai.setVisible(false);
		if (gBT_BaoMauBinh != null)
			gBT_BaoMauBinh.setVisible(false);
		for (int i = 0; i < hashImaBinhXong.size(); i++) {
			if (hashImaBinhXong.get(i + 1) != null)
				hashImaBinhXong.get(i + 1).setVisible(false);
		}
		imaBinhLung.setVisible(false);
	}

	/**
	 * Splits the first 13 ids into chi1 (3 cards), chi2 (5) and chi3 (5); a list shorter than 13
	 * throws IndexOutOfBoundsException.
	 */
	private void get3Chi(ArrayList<Integer> arrayListCard) {
		chi1.clear();
		chi2.clear();
		chi3.clear();
		for (int i = 0; i < 13; i++) {
			if (i < 3) {
				chi1.add(arrayListCard.get(i));
			} else if (i < 8 && i > 2)
				chi2.add(arrayListCard.get(i));
			else
				chi3.add(arrayListCard.get(i));
		}
	}

	/**
	 * Swaps in place and returns the same list; when a equals b the list is unchanged.
	 */
	private ArrayList<Integer> swap(ArrayList<Integer> arrayList, int a, int b) {
		int tempA = arrayList.get(a);
		int tempB = arrayList.get(b);
		arrayList.set(a, tempB);
		arrayList.set(b, tempA);
		return arrayList;
	}

	/**
	 * Builds one sprite per id. The atlas frame is the id plus 4, wrapped past 51: id 10 uses
	 * frame 14, and id 49 uses 53 − 52 = 1. setIdCard keeps the original id and setIndex the slot.
	 */
	private Image[] addListImage(ArrayList<Integer> arrayList) {
		Image[] temp = new Image[arrayList.size()];

		for (int i = 0; i < arrayList.size(); i++) {
			int iTemp = arrayList.get(i);
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Poker/poker", iTemp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(arrayList.get(i));
			img.setIndex(i);
			temp[i] = img;
		}
		return temp;
	}

	/**
	 * Builds the same sprites as addListImage, but as a list, for BinhSort.check3Sanh3Thung.
	 */
	private List<CardSprite> addListCardsprite(ArrayList<Integer> arrayList) {
		List<CardSprite> temp = new ArrayList<CardSprite>();

		for (int i = 0; i < arrayList.size(); i++) {
			int iTemp = arrayList.get(i);
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Poker/poker", iTemp));
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(arrayList.get(i));
			img.setIndex(i);
			temp.add(img);
		}
		return temp;
	}

	/**
	 * Builds this client's 13 face sprites from the first 13 ids and returns one array per listUID
	 * entry: the face array at this client's entry and 13 frame-52 images elsewhere. Here
	 * setIdCard receives the shifted frame number rather than the original id.
	 */
	public ArrayList<Image[]> listImagePorker(ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<Image[]>();

		Image[] imgDetail = new Image[13];
		ArrayList<Integer> iCard = new ArrayList<Integer>();

		for (int j = 0; j < 13; j++) {
			int iTemp = json.get(j);
			iTemp += 4;
			if (iTemp > 51)
				iTemp -= 52;
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Poker/poker", iTemp));
			iCard.add(iTemp);
			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(iTemp);
			img.setIndex(j);
			imgDetail[j] = img;
		}

		for (int i = 0; i < listUID.size(); i++) {
			if (listUID.get(i)[0] == myId) {
				imgAll.add(imgDetail);
			} else
				imgAll.add(listImagePorker52(13));
		}
		return imgAll;
	}

	/**
	 * Returns size new images of frame 52.
	 */
	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {
			TextureRegionDrawable porker_up = new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Poker/poker", 52));
			imgDetail[i] = new Image(porker_up);
		}
		return imgDetail;
	}

	/**
	 * Returns the last position whose first element equals myId, or -1 if there is none.
	 */
	public int getIndexMySefl(ArrayList<int[]> list) {
		int temp = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0] == myId)
				temp = i;
		}
		return temp;
	}

	/**
	 * Returns the first player with the given id, or null.
	 */
	public Player findPlayerById(int idPlayer) {
		Player p = null;
		for (Player p1 : mListPlayer) {
			if (p1.getSfsId() == idPlayer) {
				p = p1;
				break;
			}
		}
		return p;
	}

	/**
	 * True only when this client has an entry and its seat index is 1.
	 */
	public boolean checkBoss() {

		boolean z = false;
		Player me = findPlayerById(myId);
		if (me != null) {
			int myIndex = me.getIndex();
			if (myIndex == 1)
				z = true;

		}


		return z;
	}

	/**
	 * Drops the first and last characters, removes spaces and parses the comma-separated ints, so
	 * "[3, 14, 27]" gives [3, 14, 27]. Any failure, such as "[]" or a string shorter than two
	 * characters, returns an empty list.
	 */
	private ArrayList<Integer> converStringToArrayList(String listCard) {
		ArrayList<Integer> list;
		try {
			String st = listCard.substring(1, listCard.length() - 1);
			st = st.replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}

		} catch (Exception e) {
			list = new ArrayList<Integer>();
		}
		return list;
	}

	/**
	 * Resets the per-round state used by onData and onDataResume: seat and card data, the compare
	 * maps, the chi flags, the sort mode, and the arrange buttons and lủng label.
	 */
	public void resetGame() {
		isReconnect = false;
		isChauria = false;
		listUID.clear();
		imagesListCardAllPlayer.clear();
		myPosition = -1;
		groupXepXong.clear();

		gBT_DoiChi.setVisible(false);
		gBT_SapXep.setVisible(false);
		gBT_XepLai.setVisible(false);
		gBT_Xepxong.setVisible(false);
		imaBinhLung.setVisible(false);
		listImageWinLose.clear();
		listIntegerWinLose.clear();
		listIdCardMySeft.clear();
		isChi1 = false;
		isChi2 = false;
		iStatusXepBai = 1;
	}

    /**
     * Shows a centred start button only for the start player between rounds. The button is created
     * once and reused; touching it scales it, and a click calls onStartGame.
     */
    public void addBtnChiaBai() {
        if (playerIdChiabai == myId && !isPlaying) {
            CreateWindown.group.clear();
            if (btnChiaBai == null) {
                btnChiaBai = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai")),
                        new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai_tap")));
            }
            btnChiaBai.setPosition((Constant.SCREEN_WIDTH - btnChiaBai.getWidth()) / 2, (Constant.SCREEN_HEIGHT - btnChiaBai.getHeight()) / 2);
            groupPlayer.addActor(btnChiaBai);
            btnChiaBai.setVisible(true);
            btnChiaBai.addListener(new ClickListener() {
                @Override
                public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                    btnChiaBai.addAction(Actions.scaleTo(1.05f, 1.05f, 0.10f, Interpolation.swingOut));
                    return super.touchDown(event, x, y, pointer, button);
                }

                @Override
                public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                    super.touchUp(event, x, y, pointer, button);
                    btnChiaBai.setOrigin(btnChiaBai.getWidth() / 2, btnChiaBai.getHeight() / 2);
                    btnChiaBai.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.10f)));
                }

                @Override
                public void clicked(InputEvent event, float x, float y) {
                    super.clicked(event, x, y);
                    onStartGame();
                }
            });
        }
    }

    /**
     * Sends the start request only when there are two or more players.
     */
    public void onStartGame() {
        if (mListPlayer.size() >= 2) {
            request.sendStartGame();
        }
    }

    /**
     * Creates the BINH LỦNG label hidden on the screen root; onXepXong shows it.
     */
    public void crearAllImage() {
        imaBinhLung = new Label("BINH LỦNG", Utility.textLabel_bf0);
        imaBinhLung.setVisible(false);
        addActor(imaBinhLung);
    }

    /**
     * Builds the five action buttons along y −10, with Mậu Binh at y 100. Each arrangement button
     * rewrites listIdCardMySeft, rebuilds this client's sprites and calls drapPocker to redraw
     * them draggable.
     */
    public void crearAllButton() {
        int yButton = -10;
        gBT_SapXep =
                Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                        Game52.getMySkin().getDrawable("bluebtn_tap"), "Sắp Xếp", Utility.textLabel_bf2);
        gBT_SapXep.setVisible(false);
        gBT_SapXep.setPosition(1050.0f, yButton);
        gBT_SapXep.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // each press switches to the next of the three sort modes
                switch (iStatusXepBai) {
                    // Successive presses apply sort modes 1, then 3, then 2.
                    case 1:
                        listIdCardMySeft = BinhSort.SapXepSo(1, listIdCardMySeft);
                        iStatusXepBai++;
                        break;
                    case 2:
                        listIdCardMySeft = BinhSort.SapXepSo(3, listIdCardMySeft);

                        iStatusXepBai++;
                        break;
                    case 3:
                        listIdCardMySeft = BinhSort.SapXepSo(2, listIdCardMySeft);
                        iStatusXepBai = 1;
                        break;
                    default:
                        break;
                }
                int IndexMySefl = getIndexMySefl(listUID);
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));

                drapPocker(true, true);
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_SapXep);
        gBT_DoiChi =
                Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
                        Game52.getMySkin().getDrawable("bluebtn_tap"), "Đổi Chi", Utility.textLabel_bf2);
        gBT_DoiChi.setVisible(false);
        gBT_DoiChi.setPosition(825.0f, yButton);
        gBT_DoiChi.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Reorders the cards to chi1, chi3, chi2, then swaps the chi2 and chi3 references
                // so the lists match the new order.
                listIdCardMySeft.clear();
                listIdCardMySeft.addAll(chi1);
                listIdCardMySeft.addAll(chi3);
                listIdCardMySeft.addAll(chi2);
                int IndexMySefl = getIndexMySefl(listUID);
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));
                ArrayList<Integer> temp = chi2;
                chi2 = chi3;
                chi3 = temp;
                drapPocker(true, true);
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_DoiChi);
        gBT_Xepxong =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Xếp Xong", Utility.textLabel_bf2);
        gBT_Xepxong.setVisible(false);
        gBT_Xepxong.setPosition(600.0f, yButton);
        gBT_Xepxong.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Each chi is sorted ascending before sending. A check result of 0 sends the hand
                // as finished; 31 and 32, logged as 3 sảnh and 3 Thùng, report the hand through
                // sendBaoMauBinh3S3T; any other value sends nothing.
                Collections.sort(chi1, COMPARATOR);
                Collections.sort(chi2, COMPARATOR);
                Collections.sort(chi3, COMPARATOR);
                listIdCardMySeft.clear();
                listIdCardMySeft.addAll(chi1);
                listIdCardMySeft.addAll(chi2);
                listIdCardMySeft.addAll(chi3);
                int IndexMySefl = getIndexMySefl(listUID);
                for (int i = 0; i < imagesListCardAllPlayer.get(IndexMySefl).length; i++) {
                    tableListCard.removeActor(imagesListCardAllPlayer.get(IndexMySefl)[i]);
                }
                listIndexPocker.clear();
                imagesListCardAllPlayer.add(IndexMySefl, addListImage(listIdCardMySeft));
                listCards = addListCardsprite(listIdCardMySeft);
                int is3S3T = BinhSort.check3Sanh3Thung(listCards);
                System.err.println("is3S3T =============" + " " + is3S3T);
                if (is3S3T == 0) {
                    request.sendXepBaiXong(listIdCardMySeft, true);
                } else if (is3S3T == 31) {
                    System.err.println("Mậu binh 3 sảnh");
                    request.sendBaoMauBinh3S3T(listIdCardMySeft, is3S3T);
                } else if (is3S3T == 32) {
                    System.err.println("Mậu binh 3 Thùng");
                    request.sendBaoMauBinh3S3T(listIdCardMySeft, is3S3T);
                }
                isCheckAcction = true;
                super.clicked(event, x, y);
            }
        });
        group.addActor(gBT_Xepxong);
        gBT_XepLai =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Xếp Lại", Utility.textLabel_bf2);
        gBT_XepLai.setVisible(false);
        gBT_XepLai.setPosition(1050.0f, yButton);
        gBT_XepLai.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Sends the current hand with the finished flag false.
                request.sendXepBaiXong(listIdCardMySeft, false);
                super.clicked(event, x, y);
                isCheckAcction = true;
            }
        });
        group.addActor(gBT_XepLai);
        gBT_BaoMauBinh =
                Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
                        Game52.getMySkin().getDrawable("redbtn_tap"), "Mậu Binh", Utility.textLabel_bf0);
        gBT_BaoMauBinh.setVisible(false);
        gBT_BaoMauBinh.setPosition(1050.0f, 100.0f);
        gBT_BaoMauBinh.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                // Opens the Mậu Binh report window for the current hand.
                addActor(Utility.createWindown.cw_BaoMauBinh(BinhScreen.this, listIdCardMySeft));
                super.clicked(event, x, y);
                isCheckAcction = true;
            }
        });
        group.addActor(gBT_XepLai);
        // The Mậu Binh button is attached to the screen only outside zone 0.
        if (BoardInfo.idZone != 0) {
            addActor(gBT_BaoMauBinh);
        }
    }

    /**
     * Back key handling. While this client is seated in a live round with two or more players, the
     * first press sets IsOut and tells the table by chat, and the second press cancels. In every
     * other case it opens the exit dialog. The API key flag is cleared first, so the branch runs
     * again only after that flag is set anew.
     */
    @Override
    public void act(float delta) {
        super.act(delta);
        if (Gdx.input.isKeyPressed(Input.Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
            Game52.getInstance().getApi().setIsKeyBack(false);
            if (findPlayerById(myId) != null && isPlaying) {
                if (mListPlayer.size() >= 2) {
                    if (isCountPressBack == 0) {
                        IsOut = true;
                        sendChatMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!");
                        isCountPressBack = 1;
                    } else if (isCountPressBack == 1) {
                        IsOut = false;
                        sendChatMessage("Bỏ hết ván xin thôi");
                        isCountPressBack = 0;
                    }
                }
            } else {
                addActor(Utility.createWindown.CW_ExitBoard(this));
            }
        }
    }

    /**
     * Rebuilds the footer. The timeline bar starts at x 147.5 and slides left by its own width
     * over iTime_Conlai seconds (30 s for a value of 30), and the glow follows it. Parts are added
     * only when the time is above zero, so paintFooter(0) leaves the footer empty. The value is
     * also written to timeDown.
     */
    private void paintFooter(int iTime_Conlai) {
        groupFooter.clear();
        timeDown = iTime_Conlai;
        int iTime = iTime_Conlai;
        Image imageLight = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/blueglow1")));
        Image ima_TimeLine = Utility.getAnimationTimeLineBINH();
        ima_TimeLine.setX(147.5f);
        ima_TimeLine.setY(20.0f);
        ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20.0f, iTime));
        Image ima_TimeLineBG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/bottomtimeline")));
        ima_TimeLineBG.setX(ima_TimeLine.getX());
        ima_TimeLineBG.setY(ima_TimeLine.getY() - 3);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_TimeLineBG);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_TimeLine);
        Image BG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/btmtab")));
        BG.setWidth(Constant.SCREEN_WIDTH);
        BG.setHeight(66);
        BG.setPosition(0, -6);
        if (iTime_Conlai > 0)
            groupFooter.addActor(BG);
        Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
        ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth(), -10);
        if (iTime_Conlai > 0)
            groupFooter.addActor(ima_DongHo);
        imageLight.setOrigin(imageLight.getWidth() / 2, imageLight.getHeight() / 2);
        imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth() / 2);
        imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2);
        Utility.effectImage(imageLight, 7, 0.25f);
        imageLight.addAction(Actions.moveTo(147.5f - imageLight.getWidth() / 2, ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2, iTime));
        if (iTime_Conlai > 0)
            groupFooter.addActor(imageLight);
        Utility.lb_timeBINH.setX(xTime);
        Utility.lb_timeBINH.setY(yTime);
        if (iTime_Conlai > 0)
            groupFooter.addActor(Utility.lb_timeBINH);
        groupFooter.setTouchable(Touchable.disabled);
    }

    /**
     * Parks every spine entry at −500, −500, then, during a round, shows and places the entry for
     * each seated slot; slot 1 appears on screen only when isChauria is true. A finished slot
     * always plays deck0. Otherwise the looping call plays deck plus the counter modulo 5, and the
     * non-looping call plays deck0.
     */
    public static void paintCardOtherUser(boolean isLoop) {
        for (int i = 0; i < hashtableSpinCard.size(); i++) {
            if (hashtableSpinCard.containsKey(i)) {
                hashtableSpinCard.get(i).root.setPosition(-500, -500);
            }
        }
        if (isPlaying) {
            setVisibleAnim(true);
            for (int i = 0; i < mListPlayer.size(); i++) {
                float xBegin = 0f;
                float yBegin = 0f;
                int posXoay = Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), binhScreen);
                switch (posXoay) {
                    case 1:
                        if (isChauria) {
                            xBegin = 815;
                            yBegin = 50;
                        } else {
                            xBegin = -500;
                            yBegin = -500;
                        }
                        break;
                    case 2:
                        xBegin = 1025;
                        yBegin = 300;
                        break;
                    case 3:
                        xBegin = 815;
                        yBegin = 555;
                        break;
                    case 4:
                        xBegin = 230;
                        yBegin = 300;
                        break;
                    default:
                        break;
                }
                if (hashtableSpinCard.containsKey(posXoay)) {
                    int iStatus = new Random().nextInt(4);
                    iStstusSpine++;
                    iStatus = iStstusSpine % 5;
                    if (!isLoop) {
                        iStatus = 0;
                    }
                    // listIdDone is indexed by slot minus one and needs the four entries that
                    // onData creates.
                    if (listIdDone.get(posXoay - 1)) {
                        hashtableSpinCard.get(posXoay).animationState.setAnimation(0, "deck0", false);
                    } else {
                        hashtableSpinCard.get(posXoay).animationState.setAnimation(0, "deck" + iStatus, false);
                    }
                    hashtableSpinCard.get(posXoay).root.setPosition(xBegin, yBegin);
                }
            }
        } else {
            setVisibleAnim(false);
        }
    }

    /**
     * Only keys 1–4 are touched.
     */
    private static void setVisibleAnim(boolean isVisible) {
        for (int i = 1; i < 5; i++) {
            if (hashtableSpinCard.containsKey(i)) {
                hashtableSpinCard.get(i).setVisible(isVisible);
            }
        }
    }
}
