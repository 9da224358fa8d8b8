/*
 * Drives the client side of a four-seat card table: it receives the server's SmartFox extension
 * responses, decodes each binary payload with DataInputStream, and redraws players, hands, the
 * cards on the table, turn timers and end-of-game results in libGDX scene2d groups. onMessage
 * routes events to extensionResponse, which switches on the numeric command and hands the
 * ISFSObject to one handler per command. The handlers share mutable state: mListPlayer, listUID,
 * IdsCardOnHand, userIdDiDau, listdownCardReceive and iTypeHang. Rendering helpers read those
 * fields, and position lookups go through Utils.SetViTri, which leaves its result in tempx, tempy
 * and Utils.posAligned. Player actions leave through TienLenRequest; hand selection and automatic
 * combination picking call TienLenRule and TienLenRuleAuto.
 */
package com.garbelor.game.tienlen.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Action;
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
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.data.EndMatchInfoEndData;
import com.garbelor.game.CardSprite;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.Player;
import com.garbelor.game.tienlen.util.Utils;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.ui.invite.UserInviteInfo;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.garbelor.helper.SoundManager;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;

import sfs2x.client.SmartFox;
import sfs2x.client.core.BaseEvent;
import sfs2x.client.entities.User;
import sfs2x.client.requests.ExtensionRequest;

/**
 * Screen for one table. Seat indexes from the server become 1-based player indexes, and
 * Utils.setIndexInScreen turns them into screen slots 1 to 4. Slot 1 is the local hand along the
 * bottom, so most per-slot switches below place things by that slot number.
 */
public class TienLenScreen extends BaseScreen {

	/**
	 * Static so the static paintFooter can draw into it. Each new screen replaces it in its
	 * constructor, so the most recently built screen owns the footer.
	 */
	public static Group groupFooter;
	/**
	 * Set to the round time whenever paintFooter draws the bottom timer, and zeroed when the turn
	 * belongs to another seat.
	 */
	public static int timeDown;
	public static float tempy, tempx;
	public float tempxCard;
	public float tempyCard;
	private List<UserInviteInfo> listUserInviteInfos;

	Group tempGroupUser;
	private Image img_Timeline;
	public int			numGa;
	public int myId;
	private Timer timeToDo;
	public static boolean isHideEndMatch = true;

	/**
	 * Per-slot remaining-card counters. Index 0 to 3 corresponds to screen slots 1 to 4, and the
	 * list is rebuilt with four labels reading 13 on every 416 and 417 message.
	 */
	public ArrayList<Label> listLabelsCard = new ArrayList<Label>();
	/**
	 * Numeric twin of listLabelsCard, decremented in onDanhRS by the number of cards each slot
	 * plays.
	 */
	public ArrayList<Integer> listIntsCard = new ArrayList<Integer>();
	private Group grSetting = new Group();
	private Group groupMoiChoi = new Group();
	private Image imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
	/**
	 * isChauria is true when the local user has no seat in mListPlayer. It is recomputed by
	 * paintData and blocks the action buttons and the bottom timer.
	 */
	public boolean isPlaying = false, isWaiting = false, isChauria = false;
	public boolean isFinish = false;
	public boolean isCong = false;
	public boolean isVanDauTien = false;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public List<Player> mListPlayerWaitting = new ArrayList<Player>();
	public ArrayList<Integer> iMyListCard = new ArrayList<Integer>();
	public int biendo = 0;
	private int playerIdChiabai;
	private SmartFox sfsClient;
	private int iTypeHang = -1;
	public int iTypeANTRANG = -1;
	private int ifirst;
	private int myPosition = -1;
	/**
	 * Floating win/loss amount groups added after a game ends; removeLabelMoney detaches them from
	 * the stage and empties the list when the next game clears the UI.
	 */
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	public double cuoc;
	public ImageButton btnChiaBai;
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();
	/**
	 * Maps a player's sfsId to the result text shown at the end of a game (rank, special win,
	 * penalty). It is emptied at the start of onUserDataEnd before being refilled.
	 */
	public Hashtable<Integer, String> hashtableResult = new Hashtable<Integer, String>();
	/**
	 * Becomes false when cards are dealt and true once the local player presses either action
	 * button, or when a special win is reported. onRestartRs sends a seated player who never acted
	 * back to the lobby.
	 */
	private boolean isCheckAcction = true;
	SpineAnimation spineTimeLine = new SpineAnimation("anim/Timeline/Timeline", "10s", true, false, false);

	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	private ArrayList<Integer> listcardgetSave;
	ArrayList<Integer> listCardResultNoValue = new ArrayList<Integer>();
	ArrayList<Integer> listCardOut = new ArrayList<Integer>();
	ArrayList<Integer> listCardResult = new ArrayList<Integer>();
	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();
	final ArrayList<Label> listLabelUpBo = new ArrayList<Label>();
	private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
	public int		posUBai = -1;
	private boolean isReconnect = false;
	private float x_temp, y_temp;
	public Group groupKick1 = new Group();
	public Group groupKick2 = new Group();
	public Group groupKick3 = new Group();
	public Group groupKick4 = new Group();
	public Group groupKick5 = new Group();

	public ArrayList<Integer> listdownCardReceive = new ArrayList<Integer>();

	ImageButton img_Kick;
	Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/arrow")));
	Image imageTamGiacBoLuot = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/arrow")));

	Label labelKQ;
	public boolean isHetVong = false;
	Image img_Home = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/host")));
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));
	/**
	 * Filled in onDealCards with every seat's 1-based index mapped to the same list of face-down
	 * deal images; setPositionPoker reads it by seat.
	 */
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();
	/**
	 * sfsId of the player whose turn it is now. It is updated by the deal (419), play (411) and
	 * pass (413) messages, and drives button state and the turn timer.
	 */
	private int userIdDiDau = 0;
	private TienLenAction tienlenaction = new TienLenAction(this);
	public TienLenRequest request;

	float xstart = 0;
	/**
	 * Sprites the local user has raised from the hand, in click order; the Danh button sends their
	 * ids in that order.
	 */
	private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
	public int cardChoice = 0;
	/**
	 * Hand slot currently lifted while a card is being dragged, or -1 when none has been lifted
	 * yet.
	 */
	private int tempfirst = -1;
	/**
	 * Resting x,y of each hand slot, recorded when paintCardOnHand lays the hand out; drag
	 * hit-testing compares against these positions.
	 */
	private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
	int itemp = 0;
	/**
	 * One {sfsId, 1-based seat index} pair per seated player, in the order the server listed them.
	 * listImagePorker and the deal animation index by this order.
	 */
	public ArrayList<int[]> listUID = new ArrayList<int[]>();
	/**
	 * Card ids in the local hand, in display order. Dealing sorts it ascending, a card play
	 * removes the played ids, and a drag swap reorders it.
	 */
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<Integer>();
	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<Image[]>();
	int solabai = 0;
	Group grUser1 = new Group();
	Group grUser2 = new Group();
	Group grUser3 = new Group();
	Group grUser4 = new Group();
	Group grUser5 = new Group();
	public int isCountPressBack = 0;
	public boolean IsOut = false;
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	public HeaderGamePlay table = new HeaderGamePlay();
	public Group group = new Group(), groupCardInRound = new Group();
	private Group groupPlayer = new Group(), groupPlayerWaitting = new Group(), tableListCardCenter = new Group(), tableListCard = new Group(), groupFinish = new Group(), groupHANG = new Group(), groupCardUserOther = new Group();
	Group groupTimeline = new Group();
	private Group groupAutoChiaBai;
	private Label labelInfo;
	private Group groupInfo;
	/**
	 * Builds the fixed scene: the info panel, the invite button, the actor layers and the action
	 * buttons. It also joins the room, so server events can arrive as soon as it returns.
	 */
	public TienLenScreen() {
		groupFooter = new Group();
		groupAutoChiaBai = new Group();
		Game52.getInstance().soundManager.playSound(SoundManager.I_VAOBAN);
		table.paintBG(group,this);
		groupInfo = new Group();
		Image imageBGInfo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imageBGInfo.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2);
		imageBGInfo.setY(50);
		// The label pulses forever between 40% and full opacity; later handlers only swap its text
		// and recenter it.
		labelInfo = new Label("Bạn là chủ phòng, vui lòng chờ người chơi hoặc mời thêm bạn bè", Utility.textLabel_bf0);
		labelInfo.addAction(Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1f, 0.5f))));
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);
		labelInfo.setY(imageBGInfo.getY() + 15);
		groupInfo.addActor(imageBGInfo);
		groupInfo.addActor(labelInfo);

		Group groupL = Utility.paintSpine_LineWhite(1, imageBGInfo.getX() + (imageBGInfo.getWidth() / 2),
				imageBGInfo.getY() + imageBGInfo.getHeight() - 5);
		groupInfo.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2, imageBGInfo.getX() + (imageBGInfo.getWidth() / 2), imageBGInfo.getY() + 7);
		groupInfo.addActor(groupR);
		ImageButton btn_MoiChoi = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn_tap")));
		btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 0.75f);
		btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 0.75f);
		btn_MoiChoi.setX(10);
		btn_MoiChoi.setY(300);
		btn_MoiChoi.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Inviting is refused in zone 3. Elsewhere it is allowed only for the table host
				// (checkBoss) while no game is running, and the server is then asked for the
				// waiting list that onListUserInLobby later shows.
				if (BoardInfo.idZone != 3) {
					if (checkBoss() && !isPlaying) {
						LobbyRequest.sendGetListWaiting();
					} else {
						System.out.println("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
						Game52.getInstance().getApi().showToast("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
					}
				} else {
					System.out.println("Bạn không có quyền mời chơi trong Giải Đấu");
					Game52.getInstance().getApi().showToast("Bạn không có quyền mời chơi trong Giải Đấu");
				}

			}

		});
		groupMoiChoi.addActor(btn_MoiChoi);
		Image ima_Moichoi = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/invite")));
		ima_Moichoi.setX(btn_MoiChoi.getX() + (btn_MoiChoi.getWidth() - ima_Moichoi.getWidth()) / 2);
		ima_Moichoi.setY(btn_MoiChoi.getY() + (btn_MoiChoi.getHeight() - ima_Moichoi.getHeight()) / 2);
		ima_Moichoi.setTouchable(Touchable.disabled);
		groupMoiChoi.addActor(ima_Moichoi);
		groupMoiChoi.setVisible(false);
		// The animated highlight behind the invite button is skipped when Utility.isMini is set;
		// the button itself still works.
		if (!Utility.isMini) {
			SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi", true, false, false);
			spinMoiBan.root.setPosition(10 + btn_MoiChoi.getWidth() / 2, 300 + btn_MoiChoi.getHeight() / 2);
			groupMoiChoi.addActor(spinMoiBan);
		}
		group.addActor(groupMoiChoi);
		// Must run before TienLenRequest is built, because the request object receives the
		// sfsClient that initSmartFox assigns.
		initSmartFox();
		request = new TienLenRequest(sfsClient);

		// Actors are drawn in the order they are added, so this sequence fixes the layering: other
		// players' card backs and avatars at the bottom, then hand cards, played cards, result
		// labels, the footer and finally the arrows in groupMuiten on top.
		this.addActor(group);
		group.addActor(groupCardUserOther);
		group.addActor(groupPlayer);
		group.addActor(groupPlayerWaitting);
		group.addActor(groupTimeline);
        initTable();
		group.addActor(tableListCard);

		group.addActor(tableListCardCenter);
		group.addActor(grUser1);
		group.addActor(grUser2);
		group.addActor(grUser3);
		group.addActor(grUser4);
		group.addActor(groupCardInRound);
		group.addActor(groupFinish);
		group.addActor(groupHANG);
		group.addActor(groupFooter);
		group.addActor(groupAutoChiaBai);
		group.addActor(groupMuiten);
		// Two pulsing arrows, one next to each action button; checkDanhBai and checkChanBai toggle
		// their visibility as hints.
		imageTamGiacDanhBai.setPosition(Constant.SCREEN_WIDTH - 75 - 10 - 65, 275);
		imageTamGiacDanhBai.setVisible(false);
		imageTamGiacDanhBai.setOrigin(imageTamGiacDanhBai.getWidth() / 2, imageTamGiacDanhBai.getHeight() / 2);
		imageTamGiacDanhBai.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));

		imageTamGiacBoLuot.setPosition(85, 275);
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacBoLuot.setOrigin(imageTamGiacBoLuot.getWidth() / 2, imageTamGiacBoLuot.getHeight() / 2);
		imageTamGiacBoLuot.addAction(Actions.forever(Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));
		groupMuiten.addActor(imageTamGiacDanhBai);
		groupMuiten.addActor(imageTamGiacBoLuot);
		lb_textChat.setWidth(1000);
		lb_textChat.setWrap(true);
		lb_textChat.setColor(Color.WHITE);
		lb_textChat.setAlignment(Align.top, Align.left);
		// The chat log label is wrapped in a scroll pane 200 px high; displayMessage appends each
		// line to the label and scrolls to the bottom.
		scrollTextChat = new ScrollPane(lb_textChat);
		scrollTextChat.setX(20);
		scrollTextChat.setY(530);
		scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
		scrollTextChat.setHeight(200);
		createAllButton();
	}

	/**
	 * Creates the two action buttons hidden; the deal (419) or resume (417) handlers make them
	 * visible.
	 */
	private void createAllButton() {

		int yButton = 190;
		gBT_Danh = Utility.setButton(Game52.getMySkin().getDrawable("redbtn"), Game52.getMySkin().getDrawable("redbtn_tap"), "Đánh", Utility.textLabel_bf2);
		gBT_Danh.setPosition(1050, yButton);
		gBT_Danh.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Only card ids are sent. The server validates the combination and answers with a
				// 411 play or a 0 message carrying an error text.
				ArrayList<Integer> litsArrayList = new ArrayList<Integer>();
				for (int i = 0; i < listCardsChoice.size(); i++) {
					litsArrayList.add(listCardsChoice.get(i).getIdCard());
				}
				// Marks that the player acted in this game, which onRestartRs checks when the game
				// restarts.
				isCheckAcction = true;
				request.sendDanh(litsArrayList);
			}

		});

		gBT_BoLuot = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"), Game52.getMySkin().getDrawable("bluebtn_tap"), "Bỏ Lượt", Utility.textLabel_bf2);
		gBT_BoLuot.setPosition(10, yButton);
		gBT_BoLuot.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				request.sendBoLuot();
				isCheckAcction = true;
			}

		});
		gBT_BoLuot.setVisible(false);
		gBT_Danh.setVisible(false);
		addActor(gBT_BoLuot);
		addActor(gBT_Danh);
	}

	/**
	 * Dims a button to 40% opacity instead of hiding it, so both stay visible during a game; the
	 * final check forces both dim for spectators, finished players and the isCong state, whatever
	 * the arguments say.
	 */
	private void setVisibleAllButton(boolean isDanh, boolean isBoLuot) {
		if (isDanh) {
			gBT_Danh.addAction(Actions.alpha(1f));
		} else {
			gBT_Danh.addAction(Actions.alpha(0.4f));
		}
		if (isBoLuot) {
			gBT_BoLuot.addAction(Actions.alpha(1f));
		} else {
			gBT_BoLuot.addAction(Actions.alpha(0.4f));
		}
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
		if (isChauria||isFinish||isCong) {
			gBT_BoLuot.addAction(Actions.alpha(0.4f));
			gBT_Danh.addAction(Actions.alpha(0.4f));
		}
	}

	/**
	 * Uses the current cuoc and static time values; a 405 message later rewrites the header labels
	 * with the server's settings.
	 */
	private void initTable() {
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time,imgInfo);
		group.addActor(groupintGroup);
	}

	public static int timeDownChiaBai;
	public static int time;
	private Group gBT_Danh;
	public Image imgInfo;
	private Group gBT_BoLuot;
	public ScrollPane scrollTextChat;
	private Group groupMuiten = new Group();



	@Override
	public void onMessage(BaseEvent event) {

		if (event.getType().equalsIgnoreCase("connectionLost")) {
			BoardInfo.isOutLogin = true;
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
		} else if (event.getType().equals("connectionAttemptHttp")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
			BoardInfo.isOutLogin = true;
		} else if (event.getType().equals("publicMessage")) {
			publicMessage(event);
		} else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		}
	}

	/**
	 * The "cmd" argument holds the command number as text. Integer.valueOf throws for non-numeric
	 * text, so each command handled here must be numeric.
	 */
	private void extensionResponse(BaseEvent event) {
		if (event != null) {
			final String cmd = event.getArguments().get("cmd").toString();
			// Command 13, the tournament clock, is left out of the console log.
			if (!cmd.equals("13")) {
				System.out.println("CMD ============== TienLenScreen ====  " + cmd);
			}

			final ISFSObject resObj = (ISFSObject) event.getArguments().get("params");
			switch (Integer.valueOf(cmd)) {
			case 0:
				onMessInfo(resObj);
				break;
			case 408:
				onPing(resObj);
				break;
			case 409:
				// The sfsId renewal is handled 0.2 s later on a new libGDX Timer rather than right
				// away.
				Timer.Task taskLoadtimeRenewsfsid = new Timer.Task() {
					public void run() {
						onRenewsfsid(resObj);
					}
				};
				new Timer().scheduleTask(taskLoadtimeRenewsfsid, 2f / 10);

				break;
			case 405:
				onSetNewConfigRs(resObj);
				break;
			case 406:
				onSetSpectatorRs(resObj);
				break;
			case 498:
				onSpec(resObj);
				break;
			case 413:
				onBoLuotRS(resObj);
				break;
			case 416:
				onData(resObj);
				break;
			case 417:
				onDataResume(resObj);
				break;
			// Dealing removes the info panel and marks the game as running. Only a user with a
			// seat position from 416/417 gets the dealing animation; anyone else just redraws the
			// other players' card counters.
			case 419:
				group.removeActor(groupInfo);
				isPlaying = true;
				// myPosition is set only when the user's own record appears in a 416 or 417 player
				// list, and is reset to -1 by resetGameEndMatch.
				if (myPosition > 0) {
					onDealCards(resObj);
				} else {
					groupCardUserOther.clear();
					paintCardOtherUser();
				}
				groupAutoChiaBai.clear();
				break;
			case 411:// Đánh
				onDanhRS(resObj);
				groupAutoChiaBai.clear();
				break;
			case 415:// user finished
				onUserFinish(resObj);
				break;
			case 422:// restart
				onRestartRs(resObj);
				break;
			case 32: // check reconnect
				onCheck_reconnect(resObj);
				break;
			case 2:// List User In Lobby
				onListUserInLobby(resObj);
				break;
			case 13:// tournament time
				onTimeTour(resObj);
				break;
			case 418:// UserDataEnd
				onUserDataEnd(resObj);
				break;
			case 18:// player info
				onInfoPlayers(resObj);
				break;
				case 433:// OnAnimationChatResponse
					OnAnimationChatResponse(resObj);
					break;
			default:
				break;
			}

		}
	}

	/**
	 * Payload is two ints, an animation type and the sender's sfsId. The emote is drawn at the
	 * sender's slot and removes itself after 3 s. An unknown sender makes findPlayerById return
	 * null, and the catch block absorbs the failure.
	 */
	private void OnAnimationChatResponse(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int iType = dis.readInt(); // Type animation Chat
			int idSend = dis.readInt(); // ID Send

			int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), this);
			Utility.SetViTriEmo(pos);
			Group groupEmo = Utility.paintSpine_AnimChat(iType, imaBgUser, Utility.tempx, Utility.tempy);
			groupEmo.addAction(Actions.sequence(Actions.delay(3), Actions.removeActor()));
			groupHANG.addActor(groupEmo);
		} catch (Exception e) {
			System.err.println("Error OnAnimationChatResponse               ");
		}
	}

	/**
	 * Payload order: finished player id, finish type (101 or 102 gives a label), a count, then
	 * that many ids that get a second label. The buttons and the timer then move to userIdDiDau,
	 * which was set by the previous turn message.
	 */
	private void onUserFinish(ISFSObject resObj) {
		int userIDFinish = 0, countCONG = 0;
		Label labelFinish = null;
		Label labelCONG = null;
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			Player playerFinish;
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			userIDFinish = dis.readInt();
			playerFinish = findPlayerById(userIDFinish);
			int iTypeFinish = dis.readInt();
			if (myId == userIDFinish) {
				isFinish = true;
			}
			// Any finish type other than 101 or 102 draws no label for the finishing player, but
			// the rest of the payload is still read.
			switch (iTypeFinish) {
			case 101:// Nhất
				labelFinish = new Label("Nhất", Utility.textLabel_bf2);
				break;
			case 102:// Nhì
				labelFinish = new Label("Nhì", Utility.textLabel_bf2);
				break;
			default:
				break;
			}
			if (labelFinish != null) {
				labelFinish.setFontScale(1.3f);
				// The label goes beside the finishing player's slot; Utils.SetViTri leaves that
				// slot number in Utils.posAligned, which the switch uses.
				Utils.SetViTri(Utils.setIndexInScreen(playerFinish.getIndex(), this), this);
				float x = 0, y = 0;
				switch (Utils.posAligned) {
				case 1:
					x = (Constant.SCREEN_WIDTH - labelFinish.getWidth()) / 2;
					y = 40;
					break;
				case 2:
					x = 1110 - labelFinish.getWidth();
					y = 380;
					break;
				case 3:
					x = 730;
					y = 560;
					break;
				case 4:
					x = 180;
					y = 380;
					break;
				default:
					break;
				}
				labelFinish.setPosition(x, y);
				groupFinish.addActor(labelFinish);
			}
			// Each id in this list gets a second label at its own slot; ids not found in
			// mListPlayer are read and skipped.
			countCONG = dis.readInt();
			if (countCONG > 0) {
				for (int i = 0; i < countCONG; i++) {
					int userIDCONG = dis.readInt();
					Player playerCONG = findPlayerById(userIDCONG);
					if (playerCONG != null) {
						labelCONG = new Label("CÓNG", Utility.textLabel_bf0);
						if (labelCONG != null) {
							Utils.SetViTri(Utils.setIndexInScreen(playerCONG.getIndex(), this), this);
							float x = 0, y = 0;
							switch (Utils.posAligned) {
							case 1:
								x = Constant.SCREEN_WIDTH / 2;
								y = 160;
								break;
							case 2:
								x = 1130 - labelCONG.getWidth();
								y = 380;
								break;
							case 3:
								x = 730;
								y = 560;
								break;
							case 4:
								x = 160;
								y = 380;
								break;
							default:
								break;
							}
							labelCONG.setPosition(x, y);
							groupFinish.addActor(labelCONG);
						}
						if (myId == userIDFinish) {
							isFinish = true;
						}
					}
				}
			}
			// Only the player whose turn it is gets the pass button at full opacity; the play
			// button stays dim until cards are selected.
			if (userIdDiDau == myId) {
				setVisibleAllButton(false, true);
			} else {
				setVisibleAllButton(false, false);
			}
			int indexDau = findPlayerById(userIdDiDau).getIndex();

			setRunTimeLine(indexDau);
		} catch (Exception e) {
			System.out.println("Lỗi Finish User");
		}
	}

	/**
	 * Treats the user as a spectator and repaints seats. paintData recomputes isChauria from
	 * mListPlayer, so the flag set here is replaced straight away.
	 */
	private void onSpec(ISFSObject resObj) {
		isChauria = true;
		paintData(mListPlayer);

	}

	/**
	 * Rebuilds the table when rejoining a game in progress. Key "d" lists the other seats, and key
	 * "n" is the user's own record, which also carries the hand as a bracketed list of card ids.
	 */
	private void onDataResume(ISFSObject resObj) {
		listLabelsCard.clear();
		listIntsCard.clear();

		// Every slot counter restarts at 13; only cards played after this message are subtracted
		// from them.
		for (int i = 0; i < 4; i++) {
			Label label = new Label("13", Utility.textLabel_bf0);
			listLabelsCard.add(label);
			listIntsCard.add(13);
		}
		isReconnect = true;
		List<String> keys;
		mListPlayer.clear();
		keys = new ArrayList<String>(resObj.getKeys());

		for (int k = 0; k < keys.size(); k++) {

			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			// Record layout per seat: skipped int, zero-based seat (stored +1), exp, sfsId, UTF
			// name, money and tournament money as doubles, UTF avatar URL, utype, platform.
			if (keys.get(k).equals("d")) {
				try {
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						dis.readInt();
						int index = dis.readInt() + 1;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						if (myId == sfsId) {
							if (isPlaying) {
								isReconnect = true;
							}
						}
						if (myId == sfsId) {
							biendo = index - 1;
							myPosition = index;
						}

						int[] item = new int[2];
						item[0] = sfsId;
						item[1] = index;
						listUID.add(item);
						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
						Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, isWaiting, platform);
						mListPlayer.add(player);

					}
				} catch (IOException e1) {
					System.out.println("bi loi ne " + isChauria + "---- " + e1.getMessage());
				}
			} else if (keys.get(k).equals("n")) {
				try {
					int index = dis.readInt() + 1;
					int exp = dis.readInt();
					int sfsId = dis.readInt();
					biendo = index - 1;
					myId = sfsId;
					String name = dis.readUTF();
					double money = dis.readDouble();
					double money_tour = dis.readDouble();
					String avatar = dis.readUTF();
					int utype = dis.readInt();
					String tempCard = dis.readUTF();
					// An empty or malformed hand string becomes an empty list (see
					// converStringToArrayList), so the hand then draws no cards.
					IdsCardOnHand = converStringToArrayList(tempCard);

					int platform = dis.readInt();
					Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, isWaiting, platform);
					mListPlayer.add(player);
					isPlaying = true;
				} catch (IOException e) {
					System.out.println("bi loi ne " + isChauria + "---- " + e.getMessage());
				}
			}
		}
		// Both action buttons are shown because a resume happens mid-game; their opacity is left
		// as it was until the next turn message.
		gBT_BoLuot.setVisible(true);
		gBT_Danh.setVisible(true);
		paintData(mListPlayer);
		paintCardOnHand();

		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();
		DataMgr.getInstance().getBoardInfo();
	}

	/**
	 * Payload is one double, the seconds left in the tournament. It is stored in
	 * Constant.DTIMEGIAIDAU, and the clock label is updated only in zone 3.
	 */
	private void onTimeTour(ISFSObject resObj) {
		List<String> keys;
		keys = new ArrayList<String>(resObj.getKeys());
		if (!(keys.size() == 0)) {
			byte[] b;
			b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				Constant.DTIMEGIAIDAU = dis.readDouble();
				if (BoardInfo.idZone == 3) {

					// Worked example for 3725 s: hour = 1 gives "01", minutes = (3725 % 3600) / 60
					// = 2 gives "02", sec = 3725 - 3720 = 5 gives "05", so the label shows "01 :
					// 02 : 05".
					int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
					String shour = String.valueOf(hour);
					if (shour.length() == 1) {
						shour = "0" + shour;
					}

					int minutes = (int) (Constant.DTIMEGIAIDAU % 3600 / 60);
					String sminutes = String.valueOf(minutes);
					if (sminutes.length() == 1) {
						sminutes = "0" + sminutes;
					}

					int sec = (int) (Constant.DTIMEGIAIDAU - (hour * 3600 + minutes * 60));
					String ssec = String.valueOf(sec);
					if (ssec.length() == 1) {
						ssec = "0" + ssec;
					}

					Utility.lb_timeGiaiDauGame.setText(shour + " : " + sminutes + " : " + ssec);
					// At one second or less the clock is blanked; a user not in a running game is
					// sent back to the lobby with the tournament ranking flagged to show.
					if (Constant.DTIMEGIAIDAU <= 1) {
						Utility.lb_timeGiaiDauGame.setText("");
						if (!isPlaying) {

							String mess = "Đã hết thời gian Giải Đấu";
							Utility.backToLobby(this, mess);
							LobbyInfo.isShowTOPGIAIDAU = true;
						}
					}
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * End of a game. It resets the turn UI, then reads key "e" (each player's remaining cards),
	 * key "d" (money results) and key "g" (special outcome block), shows all hands, and schedules
	 * the money animation for 2 s later and the result window for 7 s later.
	 */
	private void onUserDataEnd(ISFSObject resObj) {
		paintFooter(false, false);
		isPlaying = false;
		groupCardUserOther.clear();
		groupTimeline.clear();
		removeListImageUpbo();
		listLabelUpBo.clear();
		hashtableResult.clear();
		gBT_BoLuot.setVisible(false);
		gBT_Danh.setVisible(false);
		// Stays -1 unless the "g" block names a special winner; that player's hand is later shown
		// with showCardAnTrang instead of showAllCard.
		int idToiTrang = -1;
		groupFinish.clear();
		table.setHideBGTran(true);
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacDanhBai.setVisible(false);
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			int iElementData = keys.size();
			listEndMatchInfo.clear();
			listEndMatchInfoEndData.clear();
			for (int k = 0; k < iElementData; k++) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
				// Key "e": a count followed by per-player records that Utils.parseBarrCardEnd
				// decodes from the same stream.
				if (keys.get(k).equals("e")) {
					int sizePlayer;
					sizePlayer = dis.readInt();
					for (int i = 0; i < sizePlayer; i++) {
						EndMatchInfoEndData endData = new EndMatchInfoEndData();
						endData = Utils.parseBarrCardEnd(dis);
						listEndMatchInfoEndData.add(endData);
					}
				} else if (keys.get(k).equals("d")) {
					int sizePlayer;
					sizePlayer = dis.readInt();
					for (int i = 0; i < sizePlayer; i++) {
						EndMatchInfo endMatchInfo = new EndMatchInfo();
						endMatchInfo = Utils.parseBarrData(dis);
						listEndMatchInfo.add(endMatchInfo);
					}
				} else if (keys.get(k).equals("g")) {
					imageTamGiacBoLuot.setVisible(false);
					imageTamGiacDanhBai.setVisible(false);
					int iType = dis.readInt();
					System.err.println("iType == " + iType);
					// Type 1: the winner's id and a win subtype, stored in iTypeANTRANG. Setting
					// isCheckAcction keeps the restart check from treating a game with no actions
					// as idle.
					if (iType == 1) {
						int user_TOITRANG = dis.readInt();
						iTypeANTRANG = dis.readInt();
						System.out.println("user_TOITRANG == " + user_TOITRANG + "      iType Toi Trang ============     " + iTypeANTRANG);
						Player playerAnTrang = findPlayerById(user_TOITRANG);
						idToiTrang = user_TOITRANG;
						hashtableResult.put(idToiTrang, "Tới Trắng");
						int indexTOITRANG = playerAnTrang.getIndex();
						Utils.SetViTri(Utils.setIndexInScreen(indexTOITRANG, TienLenScreen.this), TienLenScreen.this);

						isCheckAcction = true;
					} else if (iType == 2) {
						int user_DUT3BICH = dis.readInt();
						System.out.println("user_DUT3BICH == " + user_DUT3BICH);
						Player playerAnTrang = findPlayerById(user_DUT3BICH);
						idToiTrang = user_DUT3BICH;
						hashtableResult.put(idToiTrang, "Tới Trắng");
						int indexDUT3BICH = playerAnTrang.getIndex();
						Utils.SetViTri(Utils.setIndexInScreen(indexDUT3BICH, TienLenScreen.this), TienLenScreen.this);
						Label labelDUT3BICH = new Label("Tới 3 Bích", Utility.textLabel_bf9);
						labelDUT3BICH.setX((Constant.SCREEN_WIDTH - labelDUT3BICH.getWidth()) / 2);
						labelDUT3BICH.setY((Constant.SCREEN_HEIGHT - labelDUT3BICH.getHeight()) / 2 + 30);
						float hCard = 175;
						Table tableTemp = new Table();
						tableTemp.add(labelDUT3BICH);
						tableTemp.setX(Constant.SCREEN_WIDTH / 2);
						labelDUT3BICH.setX((Constant.SCREEN_WIDTH - labelDUT3BICH.getWidth()) / 2);
						labelDUT3BICH.setY((Constant.SCREEN_HEIGHT + hCard) / 2 + 40);
						tableTemp.setY((Constant.SCREEN_HEIGHT + hCard) / 2 + 40);
						tableTemp.setTransform(true);
						tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
						Utility.getAnimationTienLen_Good(groupFinish, tableTemp, labelDUT3BICH);
						// The value 7 marks that a penalty block follows; paint_THOIHANG then
						// reads its count and entries.
						int countHang = dis.readInt();
						if (countHang == 7) {
							paint_THOIHANG(dis);
						}

					} else if (iType == 3) {
						int user_BAT3BICH = dis.readInt();
						int user_BIBAT3BICH = dis.readInt();
						System.out.println("user_BAT3BICH == " + user_BAT3BICH);
						System.out.println("user_BIBAT3BICH == " + user_BIBAT3BICH);

						if (user_BAT3BICH != -1) {
							Label labelBat3Bich = new Label("Bắt 3 Bích", Utility.textLabel_bf9);
							paint_3BICH(user_BAT3BICH, labelBat3Bich);
						}

						if (user_BIBAT3BICH != -1) {
							Label labelBiBat3Bich = new Label("Bị Bắt 3 Bích", Utility.textLabel_bf9);
							paint_3BICH(user_BIBAT3BICH, labelBiBat3Bich);
						}
						int countHang = dis.readInt();
						if (countHang == 7) {
							paint_THOIHANG(dis);
						}
					} else {
						if (!isPlaying) {
							if (iType == 6) {
								paint_CONG(dis);
							}
							int countHang = dis.readInt();
							if (countHang == 7) {
								paint_THOIHANG(dis);
							}
							countHang = dis.readInt();
							if (countHang == 5) {
								paint_NHAT_NHI_BA_BET(dis);
							}
						}

					}
				}
			}

			// Played and in-hand card layers are emptied before every player's final hand is laid
			// out.
			tableListCardCenter.clear();
			tableListCard.clear();
			for (int i = 0; i < listEndMatchInfoEndData.size(); i++) {
				// Records whose id is not in mListPlayer make findPlayerById return null, and the
				// outer catch stops the method here.
				if (idToiTrang != listEndMatchInfoEndData.get(i).getSfsId()) {
					int indexTemp = findPlayerById(listEndMatchInfoEndData.get(i).getSfsId()).getIndex();
					tienlenaction.showAllCard(indexTemp, listEndMatchInfoEndData.get(i).getCardList(), TienLenScreen.this);
				} else {
					if (listEndMatchInfoEndData.get(i).getCardList().length() > 0) {
						int indexTemp = findPlayerById(listEndMatchInfoEndData.get(i).getSfsId()).getIndex();
						tienlenaction.showCardAnTrang(indexTemp, listEndMatchInfoEndData.get(i).getCardList(), TienLenScreen.this);
					}
				}
			}
			// Results are re-sorted with Utility.sortDecListResultInfo before the delayed money
			// animation reads them.
			listEndMatchInfo = Utility.sortDecListResultInfo(listEndMatchInfo);
			// Runs 2 s after the message, so the final hands are on screen before the money labels
			// float up from each avatar.
			Timer.Task taskimageTime = new Timer.Task() {
				public void run() {

					Utility.paintTimeNewGame(groupCardInRound, 1f);

					int sizeList = listEndMatchInfo.size();
					for (int i = 0; i < sizeList; i++) {

						// EndMatchInfo indexes are zero-based, so 1 is added to match the 1-based
						// seat index that Utils.setIndexInScreen expects.
						Utils.SetViTri(Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, TienLenScreen.this), TienLenScreen.this);
						float[] xyPosition = new float[] { tempx, tempy };
						String txtMoney = StringHelper.formatMoney(listEndMatchInfo.get(i).getMoneyChange().doubleValue());
						boolean isWin = false;
						// Only a strictly positive change counts as a win; zero is drawn with the
						// loss style.
						if (listEndMatchInfo.get(i).getMoneyChange() > 0) {
							isWin = true;
						}
						Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);

						// Each floating amount rises for 3 s, waits 3 s and fades over 2 s. The
						// side slots 2 and 4 rise by the avatar height plus 30, and slot 3 rises
						// so it stays beside the avatar.
						if (Utils.posAligned == 2) {
							group.setX(xyPosition[0] - group.getWidth() - 100);
							group.setY(xyPosition[1]);
							group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] - group.getWidth() - 100, xyPosition[1] + imaBgUser.getHeight() + 30, 3), Actions.delay(3), Actions.alpha(0, 2)));
						} else if (Utils.posAligned == 3) {
							group.setX(xyPosition[0] + imaBgUser.getWidth());
							group.setY(xyPosition[1]);
							group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight() - group.getHeight() + 30, 3), Actions.delay(3), Actions.alpha(0, 2)));
						} else if (Utils.posAligned == 4) {
							group.setX(xyPosition[0]);
							group.setY(xyPosition[1]);
							group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight() + 30, 3), Actions.delay(3), Actions.alpha(0, 2)));
						} else {
							// The win/lose sound plays only for the bottom slot and only when the
							// user is seated.
							if(!isChauria) {
								Utility.setSoundEndData(isWin);
							}
							group.setX(xyPosition[0] + imaBgUser.getWidth());
							group.setY(xyPosition[1]);
							group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(), xyPosition[1] + imaBgUser.getHeight(), 3), Actions.delay(3), Actions.alpha(0, 2)));
						}

						lb_tienThangThuaList.add(group);
						groupCardInRound.addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));
					}

				}
			};

			Timer timerimageTime = new Timer();
			timerimageTime.scheduleTask(taskimageTime, 2f);

			// Shows the result window 7 s after the message, unless the static isHideEndMatch flag
			// is set at that moment.
			Timer.Task taskShowEndMatch = new Timer.Task() {
				public void run() {
					if (!isHideEndMatch) {
						addActor(Utility.createWindown.CW_EndMatch(TienLenScreen.this, listEndMatchInfo, listEndMatchInfoEndData));
					}
				}
			};
			Timer timerShowEndMatch = new Timer();
			timerShowEndMatch.scheduleTask(taskShowEndMatch, 7f);

		} catch (Exception e1) {
			e1.printStackTrace();
			System.err.println("Lỗi con me no rùi");
		}
	}

	/**
	 * Payload: UTF name, UTF avatar URL, money, exp, two skipped ints, an id shown in the window,
	 * then an optional int/UTF pair, an int/UTF pair, the group name and two more ints.
	 */
	private void onInfoPlayers(ISFSObject resObj) {
		final List<String> keys;
		try {
			keys = new ArrayList<String>(resObj.getKeys());

			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			final String nameUser = dis.readUTF();
			final String avatar = dis.readUTF();
			final double money = dis.readDouble();
			final int exp = dis.readInt();
			dis.readInt();
			dis.readInt();
			final int tamtayid = dis.readInt();
			// This pair may be absent, so its read failure is ignored and parsing continues with
			// the next fields.
			try {
				dis.readInt();
				dis.readUTF();
			} catch (Exception e) {
			}
			dis.readInt();
			dis.readUTF();
			String groupName = dis.readUTF();
			dis.readInt();
			dis.readInt();
			// The avatar download starts now, and the window is built 0.5 s later from whatever
			// image getAvatar holds by then.
			GetImageFromURL getAvatar = new GetImageFromURL(avatar);
			Timer.Task task = new Timer.Task() {
				public void run() {
					DataMgr.getInstance().getMyInfo();
					Image image_avatar = getAvatar.getImg();
					image_avatar.setWidth(80);
					image_avatar.setHeight(80);
					addActor(Utility.createWindown.CW_ViewInfo(TienLenScreen.this, nameUser, money, exp, Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 0.5f);
		} catch (Exception e1) {
			System.out.println("lloo");
		}
	}

	/**
	 * Reads a count followed by (player id, penalty type) pairs. Types 0, 1 and 2 choose the label
	 * text, and other types draw nothing for that entry.
	 */
	private void paint_THOIHANG(DataInputStream dis) {
		try {
			int count = dis.readInt();
			System.out.println("THOI HANG  ====================  " + count);
			for (int j = 0; j < count; j++) {
				int user_THOIHANG = dis.readInt();
				int iType_THOIHANG = dis.readInt();
				System.out.println("iType_THOIHANG ===   " + iType_THOIHANG);
				System.out.println("user_THOIHANG == " + user_THOIHANG);
				Player playerTHOIHANG = findPlayerById(user_THOIHANG);
				Label labelTHOIHANG = null;
				if (iType_THOIHANG == 0) {
					labelTHOIHANG = new Label("Thối Heo", Utility.textLabel_bf0);
				} else if (iType_THOIHANG == 1) {
					labelTHOIHANG = new Label("Thối Hàng", Utility.textLabel_bf0);
				} else if (iType_THOIHANG == 2) {
					labelTHOIHANG = new Label("Thối Heo + Thối Hàng", Utility.textLabel_bf0);
				}
				if (labelTHOIHANG != null) {
					Utils.SetViTri(Utils.setIndexInScreen(playerTHOIHANG.getIndex(), this), this);
					float x = 0, y = 0;
					float pad = 10;
					// Label positions per screen slot, with a 10 px pad: 70 plus the label height
					// for slot 1, 410 minus the height for the side slots, and 650 minus the
					// height for slot 3.
					switch (Utils.posAligned) {
					case 1:
						x = Constant.SCREEN_WIDTH / 2;
						y = 60 + pad + labelTHOIHANG.getHeight();
						break;
					case 2:
						x = 1130 - labelTHOIHANG.getWidth();
						y = 400 + pad - labelTHOIHANG.getHeight();
						break;
					case 3:
						x = 730;
						y = 660 - pad - labelTHOIHANG.getHeight();
						break;
					case 4:
						x = 160;
						y = 400 + pad - labelTHOIHANG.getHeight();
						break;
					default:
						break;
					}
					Table tableTemp = new Table();
					tableTemp.add(labelTHOIHANG);

					labelTHOIHANG.setPosition(x, y);
					tableTemp.setPosition(x, y);
					tableTemp.setTransform(true);
					tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
					Utility.getAnimationTienLen_Bad(groupFinish, tableTemp, labelTHOIHANG);
				}
			}

		} catch (Exception e) {
			System.err.println("Error                        Paint Thoi Hang");
			e.printStackTrace();
		}
	}

	/**
	 * Reads a count followed by player ids, records the result text for each, and shows each label
	 * with a delay of 3 s so it appears after the final hands.
	 */
	private void paint_CONG(DataInputStream dis) {
		try {
			int count = dis.readInt();
			System.out.println("CONG ====================  " + count);
			for (int j = 0; j < count; j++) {
				final int user_CONG = dis.readInt();
				hashtableResult.put(user_CONG, "Cóng");

				System.out.println("user_CONG == " + user_CONG);
				Player playerCONG = findPlayerById(user_CONG);
				final Label labelCONG = new Label("CÓNG", Utility.textLabel_bf0);
				if (labelCONG != null) {
					Utils.SetViTri(Utils.setIndexInScreen(playerCONG.getIndex(), this), this);
					float x = 0, y = 0;
					switch (Utils.posAligned) {
					case 1:
						x = Constant.SCREEN_WIDTH / 2;
						y = 50;
						break;
					case 2:
						x = 1130 - labelCONG.getWidth();
						y = 400;
						break;
					case 3:
						x = 730;
						y = 660;
						break;
					case 4:
						x = 160;
						y = 400;
						break;
					default:
						break;
					}
					labelCONG.setPosition(x, y);
					final Table tableTemp = new Table();
					tableTemp.add(labelCONG);
					tableTemp.setPosition(x, y);
					// The table's transform and origin are set only when the delayed task runs,
					// once the table has been added to the scene and laid out.
					Timer.Task taskImageBad = new Timer.Task() {
						public void run() {

							tableTemp.setTransform(true);
							tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
							Utility.getAnimationTienLen_Bad(groupFinish, tableTemp, labelCONG);
						}
					};
					new Timer().scheduleTask(taskImageBad, 3);

				}
			}

		} catch (Exception e1) {
		}

	}

	/**
	 * The whole block, including reading the ranking JSON string from dis, runs 3.5 s later. If a
	 * new game has started by then, the string is never read.
	 */
	private void paint_NHAT_NHI_BA_BET(DataInputStream dis) {
		try {
			Timer.Task taskImageStar = new Timer.Task() {
				public void run() {
					// Kết quả trận đấu
					try {
						if (!isPlaying) {
							String s_thutu = dis.readUTF();

							System.out.println("s_thutu == " + s_thutu);
							// The string is a JSON array of objects whose sfsId, rank and optional
							// num fields are all strings; for example rank "1" stores the
							// first-place text for that id.
							JSONArray arrayCompare = new JSONArray(s_thutu);
							for (int i = 0; i < arrayCompare.length(); i++) {
								String UserID = arrayCompare.getJSONObject(i).getString("sfsId");
								int id = Integer.valueOf(UserID);
								String rank = arrayCompare.getJSONObject(i).getString("rank");
								int iRank = Integer.parseInt(rank);
								String num = "";
								int iNum = -1;
								// A record without num leaves iNum at -1, so no points badge is
								// built or shown for that player.
								try {
									num = arrayCompare.getJSONObject(i).getString("num");
									iNum = Integer.parseInt(num);
								} catch (Exception e) {
									System.err.println("Tien Len Mien Nam, thì lam gi có cai này");
								}
								Group groupPoint = new Group();
								// A points badge is built only for a strictly positive num; for
								// num 0 the empty Group is positioned but never added.
								if (iNum > 0) {
									groupPoint = Utility.addGroupConverStringToImage_BG(num, false);
								}

								switch (iRank) {
								case 1:// Nhất
									hashtableResult.put(id, "Nhất");
									labelKQ = new Label("Nhất", Utility.textLabel_bf2);
									break;
								case 2:// Nhì
									hashtableResult.put(id, "Nhì");
									labelKQ = new Label("Nhì", Utility.textLabel_bf2);
									break;
								case 3:// Ba
									hashtableResult.put(id, "Ba");
									labelKQ = new Label("Ba", Utility.textLabel_bf0);
									break;
								case 4:// Bét
									hashtableResult.put(id, "Bét");
									labelKQ = new Label("Bét", Utility.textLabel_bf0);
									break;
								default:
									break;
								}
								if (labelKQ != null) {
									Utils.SetViTri(Utils.setIndexInScreen(findPlayerById(Integer.valueOf(UserID)).getIndex(), TienLenScreen.this), TienLenScreen.this);
									float x_KQ = 0, y_KQ = 0;
									switch (Utils.posAligned) {
									case 1:
										x_KQ = Constant.SCREEN_WIDTH / 2;
										y_KQ = 100;
										groupPoint.setPosition((Constant.SCREEN_WIDTH - (groupPoint.getWidth())) / 2, 150);
										break;
									case 2:
										x_KQ = 1130;
										y_KQ = 350;
										// Calls SetViTri again with the screen slot itself so
										// tempx/tempy hold that slot's avatar corner before the
										// badge is placed beside it.
										Utils.SetViTri(Utils.posAligned, TienLenScreen.this);
										groupPoint.setPosition(tempx - 30, tempy + (imaBgUser.getHeight() - groupPoint.getHeight()) / 2);
										break;
									case 3:
										x_KQ = Constant.SCREEN_WIDTH / 2;
										y_KQ = 500;
										groupPoint.setPosition((Constant.SCREEN_WIDTH - (groupPoint.getWidth())) / 2, 610);
										break;
									case 4:
										x_KQ = 160;
										y_KQ = 350;
										groupPoint.setPosition(tempx + imaBgUser.getWidth() - 55, tempy + (imaBgUser.getHeight() - groupPoint.getHeight()) / 2);
										break;
									default:
										break;
									}
									labelKQ.setPosition(x_KQ, y_KQ);
									// First place plays a spine animation 50 px below the label
									// point; second place uses the "good" label animation and
									// third or fourth the "bad" one.
									if (iRank == 1) {// Nhất
										SpineAnimation spineNhat = new SpineAnimation("anim/thang/thang", "nhat", false, false, false);
										spineNhat.root.setPosition(x_KQ, y_KQ - 50);
										groupFinish.addActor(spineNhat);
									} else if (iRank == 2) {// Nhì
										Table tableTemp = new Table();
										tableTemp.add(labelKQ);
										labelKQ.setPosition(x_KQ, y_KQ);
										tableTemp.setPosition(x_KQ, y_KQ);
										tableTemp.setTransform(true);
										tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
										Utility.getAnimationTienLen_Good(groupFinish, tableTemp, labelKQ);
									} else {
										Table tableTemp = new Table();
										tableTemp.add(labelKQ);
										labelKQ.setPosition(x_KQ, y_KQ);
										tableTemp.setPosition(x_KQ, y_KQ);
										tableTemp.setTransform(true);
										tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
										Utility.getAnimationTienLen_Bad(groupFinish, tableTemp, labelKQ);
									}
									groupFinish.setTouchable(Touchable.disabled);

									// The badge is added 5 s after the label, 8.5 s after the
									// message in total, and only if no new game has started.
									if (iNum > 0) {

										final Group groupTempPoint = groupPoint;
										Timer.Task taskChat = new Timer.Task() {
											public void run() {
												if (!isPlaying) {
													groupHANG.addActor(groupTempPoint);
													groupTempPoint.setTouchable(Touchable.disabled);

												}
											}
										};
										Timer timerChat = new Timer();
										timerChat.scheduleTask(taskChat, 5f);

									}

								}
							}
						}
					} catch (Exception e) {
						e.getMessage();
					}

				}
			};
			new Timer().scheduleTask(taskImageStar, 3.5f);

		} catch (Exception e1) {
		}

	}

	/**
	 * Places the label at the player's slot and runs the "good" animation; the same call is used
	 * for both roles in the type 3 block.
	 */
	private void paint_3BICH(int id, Label label) {
		Utils.SetViTri(Utils.setIndexInScreen(findPlayerById(id).getIndex(), this), this);
		float x = 0, y = 0;
		switch (Utils.posAligned) {
		case 1:
			x = Constant.SCREEN_WIDTH / 2;
			y = 40;
			break;
		case 2:
			x = 1130 - label.getWidth();
			y = 400;
			break;
		case 3:
			x = 730;
			y = 560;
			break;
		case 4:
			x = 160;
			y = 400;
			break;
		default:
			break;
		}
		label.setPosition(x, y);
		Table tableTemp = new Table();
		tableTemp.add(label);
		label.setPosition(x, y);
		tableTemp.setPosition(x, y);
		tableTemp.setTransform(true);
		tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
		Utility.getAnimationTienLen_Good(groupFinish, tableTemp, label);
	}

	/**
	 * Clears the previous game's cards and windows. In zone 3 it shows an auto-deal notice 2 s
	 * later, and a seated player whose isCheckAcction is still false is sent back to the lobby.
	 */
	private void onRestartRs(ISFSObject resObj) {
		tableListCard.clear();
		clearUiAnData();
		CreateWindown.group.clear();
		isReconnect = false;
		if(groupPlayerWaitting.getChildren().size > 0 ) {
			groupPlayerWaitting.clear();
		}
		if(BoardInfo.idZone == 3) {
			Timer.Task showTextNewGame = new Timer.Task() {
				
				@Override
				public void run() {
					labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					group.addActor(groupInfo);
				}
			};
			new Timer().scheduleTask(showTextNewGame, 2f);
			
		}
		// isCheckAcction was cleared by onDealCards and set again by either action button, so a
		// seated player who made no move all game is sent back to the lobby here.
		if (!isChauria) {
			if (!isCheckAcction) {
				Utility.backToLobby(this, "Bạn bị kích ra khỏi bàn vì không thực hiện thao tác trong ván đấu");
			}
		}

	}

	/**
	 * Chat arrives as a public message; the display name comes from the userName field the sender
	 * put in the data object, and the SmartFox user id picks the seat.
	 */
	private void publicMessage(BaseEvent event) {
		final ISFSObject resObj = (ISFSObject) event.getArguments().get("data");
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		final int idPlayer = sender.getId();
		displayMessage(idPlayer, username, msg);
	}

	/**
	 * Empty text is not sent; the sender's name goes in the data object so receivers can show it.
	 */
	public void sendChatMessage(String textChat) {
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
		}

	}

	/**
	 * Every message is appended to the chat log. A speech bubble replaces any previous one, sits
	 * beside the sender's slot (or at 800,570 for a sender without a seat) and is removed 2 s
	 * later.
	 */
	private void displayMessage(int idPlayer, String username, String msg) {
		float[] xyPosition = new float[] { 0, 0 };
		final Player player = findPlayerById(idPlayer);
		if (player == null) {
			xyPosition[0] = 800;
			xyPosition[1] = 570;
			msg = username + ": " + msg;
			lb_textChat.setText(lb_textChat.getText() + "\n" + msg);
		} else {
			Utils.SetViTri(Utils.setIndexInScreen(player.getIndex(), this), this);
			xyPosition[0] = tempx;
			xyPosition[1] = tempy;
			lb_textChat.setText(lb_textChat.getText() + "\n" + username + ": " + msg);
		}

		// Only one bubble exists at a time: the previous one is taken off the stage and the list
		// emptied before the new one is added.
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}
		msg = Utility.centerMessage(msg);
		final TextButton textButtonChat = new TextButton(msg, Utility.textBtStyleChat);
		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);
		listChatContent.add(textButtonChat);
		if (player != null) {
			// With two or fewer players the slot left in Utils.posAligned by SetViTri is used as
			// it is.
			if (mListPlayer.size() > 2) {
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(), this);
			}
			if (listChatContent.size() > 0) {
				if (Utils.posAligned == 2) {
					listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0] - listChatContent.get(listChatContent.size() - 1).getWidth());

					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);
				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);
				} else if (Utils.posAligned == 1) {
					listChatContent.get(listChatContent.size() - 1).setX((Constant.SCREEN_WIDTH - listChatContent.get(listChatContent.size() - 1).getWidth()) / 2);

					listChatContent.get(listChatContent.size() - 1).setY(215);
				} else {
					listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight());
				}
			}

			// chat remove
			Timer.Task taskChat = new Timer.Task() {
				public void run() {
					removeTextChat();
				}
			};
			// Each bubble schedules its own removal; removeTextChat removes whichever bubble is
			// last in the list when the timer fires.
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2f);

		} else {
			listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1]);
			Timer.Task taskChat = new Timer.Task() {
				public void run() {
					removeTextChat();
				}
			};
			Timer timerChat = new Timer();
			timerChat.scheduleTask(taskChat, 2f);
		}

		if (listChatContent.size() > 0) {

			addActor(listChatContent.get(listChatContent.size() - 1));
		}
		// Scrolls the log to its end, then takes the scroll pane off the stage.
		scrollTextChat.setScrollPercentY(1);
		removeActor(scrollTextChat);
	}

	private void removeTextChat() {
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));

		}

	}

	/**
	 * Removes each pass label from the stage but keeps the list; callers that want a fresh list
	 * clear it separately.
	 */
	private void removeListImageUpbo() {
		if (listLabelUpBo.size() > 0) {
			for (int i = 0; i < listLabelUpBo.size(); i++) {
				removeActor(listLabelUpBo.get(i));
			}
		}
	}

	/**
	 * Registers this screen for SmartFox events, reads its own id, then joins the table through
	 * extension "20" with the room name. Failures are swallowed unless ScreenManager.ISTATUS is
	 * IS_TL, which returns to the lobby.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			myId = sfsClient.getMySelf().getId();
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			if (ScreenManager.ISTATUS == ScreenManager.IS_TL) {
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobby(this, mess);
			}

		}
	}

	/**
	 * Command "20" carries the room name; the server's answer (for example 416) arrives later
	 * through onMessage.
	 */
	public void joinRoom(String roomName) {
		setTableNameRecon(roomName);
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		sfsClient.send(new ExtensionRequest("20", sfso));
	}

	/**
	 * Sends the start request only with at least two seated players; otherwise pressing the deal
	 * button does nothing.
	 */
	public void onStartGame() {

		if (mListPlayer.size() >= 2) {
			request.sendStartGame();
		}
	}

	private void setTableNameRecon(String param) {
		param.replaceAll("g", ", Phòng ");
		param.replaceAll("b", ", Bàn ");
	}

	/**
	 * Returns -1 when the local user has no seat, since the NullPointerException from the lookup
	 * is caught.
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
	 * Reads the room name and a message. The board number is the text after the last "b"; for a
	 * name ending in "b15" it is 15. The reconnect window is then shown.
	 */
	private void onCheck_reconnect(ISFSObject resObj) {
		List<String> keys;
		keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String name = "";
		String content = "";
		isReconnect = true;

		try {
			name = dis.readUTF();
			content = dis.readUTF();
		} catch (IOException e) {
			e.printStackTrace();
		}
		int index = name.lastIndexOf("b");
		BoardInfo.boardNo = Integer.parseInt(name.substring(index + 1, name.length()));
		table.lb_IdRoom.setText("" + BoardInfo.boardNo);
		addActor(Utility.createWindown.CW_Reconnect(this, name, content));
	}

	private void onPing(ISFSObject resObj) {
		// While staying, the ping payload is echoed back as "407". After the player asks to leave,
		// echoing stops, and the screen returns to the lobby 10 s later if still on IS_TL and
		// IsOut is still set.
		if (!IsOut) {
			sfsClient.send(new ExtensionRequest("407", resObj));
		} else {
			Timer.Task taskBackToLobby = new Timer.Task() {
				public void run() {
					if (IsOut && ScreenManager.ISTATUS == ScreenManager.IS_TL) {
						String mess = "Bạn đã xin thôi khỏi bàn chơi";
						Utility.backToLobby(TienLenScreen.this, mess);
					}

				}
			};
			timeToDo = new Timer();
			timeToDo.scheduleTask(taskBackToLobby, 10);
		}
	}

	/**
	 * Each entry: UTF name, sfsId, an int, a UTF, an int, money as a double, a boolean and an int.
	 * Only name, id and formatted money are kept.
	 */
	private void onListUserInLobby(ISFSObject resObj) {
		final List<String> keys;
		try {
			keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			int size = dis.readInt();
			listUserInviteInfos = new ArrayList<UserInviteInfo>();
			for (int i = 0; i < size; i++) {
				String name = dis.readUTF();
				final int sfsId = dis.readInt();
				dis.readInt();
				dis.readUTF();
				dis.readInt();
				Double money = dis.readDouble();
				dis.readBoolean();
				dis.readInt();
				String txtMoney = StringHelper.formatMoney(money.doubleValue());
				UserInviteInfo inviteInfo = new UserInviteInfo(i, sfsId, name, txtMoney, false);
				listUserInviteInfos.add(inviteInfo);
			}

		} catch (Exception e) {
		}
		// The invite window is opened even if parsing failed part way, using whatever list was
		// built so far.
		addActor(Utility.createWindown.CW_Invite(TienLenScreen.this, listUserInviteInfos));
	}

	/**
	 * Each key holds an (old id, new id) pair and the last key read wins. The player with the old
	 * id gets the new one, so later findPlayerById lookups by the new id succeed.
	 */
	private void onRenewsfsid(ISFSObject resObj) {
		List<String> keys;
		int oldId = 0;
		int newId = 0;
		try {
			keys = new ArrayList<String>(resObj.getKeys());
			for (int k = 0; k < keys.size(); k++) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
				oldId = dis.readInt();
				newId = dis.readInt();
			}

		} catch (Exception e) {
		}
		try {
			Player player = findPlayerById(oldId);
			if (player != null) {
				player.setSfsId(newId);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Payload: round time in seconds, bet as a double, then numGa. The cast to int drops any
	 * fraction, so 1500.75 becomes 1500 before formatting.
	 */
	private void onSetNewConfigRs(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			time = dis.readInt();
			double dtemp = dis.readDouble();
			cuoc = (int) dtemp;
			numGa = dis.readInt();
			double money = cuoc;
			String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, money);
			table.lb_GoldTable.setText(txtMoney);
			table.lb_TimeTable.setText(time + " s");

		} catch (Exception e) {
		}

	}

	/**
	 * Payload: an ignored boolean, a command string and a message. 403 and 20 go back to the
	 * lobby, 16 and authen_kick go back to login, 410 shows the play error, and other messages
	 * show as toasts unless they are join/leave notices.
	 */
	private void onMessInfo(ISFSObject resObj) {

		try {
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			dis.readBoolean();
			String cmd = dis.readUTF();
			String mess = dis.readUTF();
			if (cmd.equals("403")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("SERVER_CHAT")) {
				// Matched on the exact server text; on a match the auto-deal clock is shown with
				// the countdown seeded at 15.
				if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn có những giờ phút chơi game vui vẻ ^^!")) {
					labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					timeDownChiaBai = 15;
					Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
					ima_DongHo.setPosition(((Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2), ((Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2) - 200);
					Utility.lb_timeAutoChiaBai.setPosition(ima_DongHo.getX() + (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai.getWidth()) / 2, ima_DongHo.getY() + (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai.getHeight()) / 2);
					groupAutoChiaBai.addActor(ima_DongHo);
					groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
				}
			} else if (cmd.equals("410")) {

				if (mess.equals("Hãy chọn quân bài muốn đánh!")) {
					mess = "Bạn phải chọn lá bài nhỏ nhất để đánh";
				}
				Game52.getInstance().api.showToast(mess);
			} else if (cmd.equals("16") || cmd.equals("authen_kick")) {
				BoardInfo.isOutLogin = true;
				BoardInfo.sContentError = "CMD = 0 cmd == " + cmd + "   mess == " + mess;
				Utility.backtoLogin(mess);
			} else if (cmd.equals("20")) {

				Utility.backToLobby(this, mess);

			} else if (!(mess.contains("vào bàn") || mess.contains("rời bàn") || mess.contains("Bàn đang chơi") || mess.contains("F5"))) {
				Game52.getInstance().api.showToast(mess);
			}
			System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);

		} catch (Exception e) {
		}

	}

	/**
	 * Detaches every floating money group from the stage and empties the list so the next game
	 * starts with none.
	 */
	private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {
		int size = lb_tienThangThuaList.size();
		for (int i = 0; i < size; i++) {
			removeActor(lb_tienThangThuaList.get(i));
		}
		lb_tienThangThuaList.clear();
	}

	/**
	 * Full seat list for a table that is not resuming a game. Key "g" holds the dealer id and a
	 * first-game flag, and key "d" holds the seat records; the info text and the deal button then
	 * depend on seat count and who deals.
	 */
	private void onData(ISFSObject resObj) {
		listLabelsCard.clear();
		listIntsCard.clear();
		groupAutoChiaBai.clear();
		// Resets the four slot counters to 13 before the new player list arrives.
		for (int i = 0; i < 4; i++) {
			Label label = new Label("13", Utility.textLabel_bf0);
			listLabelsCard.add(label);

			listIntsCard.add(13);
		}
		// resetGameEndMatch empties mListPlayer and clears isPlaying before the records are read,
		// so the flag tests inside the loop see the reset values.
		resetGameEndMatch();
		clearUiAnData();
		List<String> keys;
		try {

			listUID.clear();
			keys = new ArrayList<String>(resObj.getKeys());
			for (int k = 0; k < keys.size(); k++) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
				System.err.println("Key ============ " + keys);
				
				if (keys.get(k).equals("g")) {
					try {
						playerIdChiabai = dis.readInt();
						isVanDauTien = dis.readBoolean();
					} catch (Exception e) {
						System.out.println("bi loi ne " + isChauria + "---- " + e.getMessage());
					}
				} else if (keys.get(k).equals("d")) {
					try {
						int size = dis.readInt();
						for (int i = 0; i < size; i++) {
							dis.readInt();
							// Seat indexes arrive zero-based and are stored 1-based; biendo keeps
							// the zero-based value for the local user.
							int index = dis.readInt() + 1;
							int exp = dis.readInt();
							int sfsId = dis.readInt();
							if (myId == sfsId) {
								if (isPlaying) {
									isReconnect = true;
								}
							}
							if (myId == sfsId) {
								biendo = index - 1;
								myPosition = index;
							}
							// A user who is not reconnecting loses the spectator flag as soon as
							// their own record is seen.
							if (myId == sfsId) {
								if (!isReconnect) {
									isChauria = false;
								}
							}
							int[] item = new int[2];
							item[0] = sfsId;
							item[1] = index;
							listUID.add(item);
							String name = dis.readUTF();
							double money = dis.readDouble();
							double money_tour = dis.readDouble();
							String avatar = dis.readUTF();
							int utype = dis.readInt();
							int platform = dis.readInt();

							Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, isWaiting, platform);
							mListPlayer.add(player);
						}

					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
			paintData(mListPlayer);

			// A lone player outside zone 3 sees the host message, and on the first game of the
			// session also the settings window, after which BoardInfo.isFirstGame is cleared.
			if (mListPlayer.size() == 1) {
				if(BoardInfo.idZone != 3) {
					labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
					group.addActor(groupInfo);
					grSetting.clear();
					if (BoardInfo.isFirstGame) {
						grSetting = Utility.createWindown.CW_Setting(this);
						group.addActor(grSetting);
						BoardInfo.isFirstGame = false;
					}
				}
				
			} else {
				// With two or more players and no game running, the dealer is told to start unless
				// this is the first game, and others are told to wait or that the game starts
				// automatically when three or more are seated.
				if (!isPlaying) {
					if (playerIdChiabai != myId) {
						if (mListPlayer.size() >= 3) {
							labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
						} else {
							labelInfo.setText("Đang chờ chủ bàn!!!");
						}
						labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);

					} else {
						if(isVanDauTien) {
							labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
						}else {
							labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
						}
						
					}
				} else {
					// While a game is in progress the notice stays for 1.5 s and is then removed.
					labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");
					Timer.Task task = new Timer.Task() {

						@Override
						public void run() {
							group.removeActor(groupInfo);
						}
					};
					Timer timer = new Timer();
					timer.scheduleTask(task, 1.5f);
				}
				labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getWidth()) / 2);

				group.addActor(groupInfo);
				// addBtnChiaBai shows the deal button only to the dealer while no game is running.
				addBtnChiaBai();
			}
			// Recentres using the preferred width because the text was just replaced and the actor
			// width may still fit the old text.
			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
		} catch (Exception e1) {
			System.err.println("No bi loi ở 416 nè bà con");
			e1.getMessage();
		}
	}

	/**
	 * A card play. Payload: player id, played cards as a bracketed list, next player's id, an
	 * ignored string, then the combination type. The slot counter drops, the cards fly to the
	 * centre, and the turn UI moves to the next player.
	 */
	private void onDanhRS(ISFSObject resObj) {
		Timer.Task task = new Timer.Task() {
			public void run() {
				group.removeActor(groupInfo);
			}
		};
		groupAutoChiaBai.clear();
		Timer timer = new Timer();
		timer.scheduleTask(task, 1.5f);
		groupMoiChoi.setVisible(false);
		listdownCardReceive.clear();
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			// An id missing from mListPlayer makes the getIndex call below throw, and the outer
			// catch ends the method.
			int idNguoiDanh = dis.readInt();

			int pos = findPlayerById(idNguoiDanh).getIndex();
			Utils.SetViTri(Utils.setIndexInScreen(pos, TienLenScreen.this), TienLenScreen.this);
			String listCardDanhRa = dis.readUTF();
			userIdDiDau = dis.readInt();
			dis.readUTF();
			ArrayList<Integer> arrayList = converStringToArrayList(listCardDanhRa);
			// Counter for the player's slot: a slot holding 13 that plays three cards shows 10.
			// Utils.posAligned was set by the SetViTri call above.
			int sobaiconlai = listIntsCard.get(Utils.posAligned - 1).intValue() - arrayList.size();

			listIntsCard.set(Utils.posAligned - 1, sobaiconlai);
			listLabelsCard.get(Utils.posAligned - 1).setText("" + String.valueOf(listIntsCard.get(Utils.posAligned - 1)));

			// Stored for the next turn; getChanBai and setEnableSmartSelectCard pick a matching
			// search by this type.
			iTypeHang = dis.readInt();

			Label label = null;
			// Types 10, 11, 10000, 12, 14 and 13 get an animated announcement above the centre;
			// other types play silently.
			if (iTypeHang == 10) {// Hai nè
				label = new Label("Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 11) {// Đôi Hai nè
				label = new Label("Đôi Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 10000) {// Ba con Hai nè
				label = new Label("Ba Con Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 12) {// Ba Đôi thông nè
				label = new Label("Ba Đôi Thông nè", Utility.textLabel_bf9);
			} else if (iTypeHang == 14) {// Bốn Đôi thông nè
				label = new Label("Bốn Đôi Thông nè", Utility.textLabel_bf9);
			} else if (iTypeHang == 13) {// Tứ quý nè
				label = new Label("Tứ Quý nè", Utility.textLabel_bf9);
			}
			if (label != null) {
				float hCard = 175;
				Table tableTemp = new Table();
				tableTemp.add(label);
				tableTemp.setX(Constant.SCREEN_WIDTH / 2);
				label.setX((Constant.SCREEN_WIDTH - label.getWidth()) / 2);
				label.setY((Constant.SCREEN_HEIGHT + hCard) / 2 + 40);
				tableTemp.setY((Constant.SCREEN_HEIGHT + hCard) / 2 + 40);
				tableTemp.setTransform(true);
				tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
				Utility.getAnimationTienLen_Good(groupHANG, tableTemp, label);
			}
			// The played cards become the combination to beat; clearing it (end of round) switches
			// selection to setCardPerfect.
			listdownCardReceive = arrayList;
			// When the local user played, the ids leave the hand and the hand is redrawn; Integer
			// objects are passed, so remove matches by value, not by position.
			if (idNguoiDanh == myId) {
				for (int i = 0; i < arrayList.size(); i++) {
					IdsCardOnHand.remove(arrayList.get(i));
				}
				imageTamGiacDanhBai.setVisible(false);
				imageTamGiacBoLuot.setVisible(false);
				listCardsChoice.clear();
				groupTimeline.clear();
				paintCardOnHand();
			}

			// A failure while animating the cards is ignored so the turn handling below still
			// runs.
			try {
				movedownCardToBoard(pos);
			} catch (Exception e) {

			}

			// On the local user's turn, pass is active and play is active only with a selection.
			// checkChanBai shows the pass hint when no card can beat the table.
			if (userIdDiDau == myId) {
				setVisibleAllButton(false, true);
				if (userIdDiDau == myId && listCardsChoice.size() > 0) {
					gBT_Danh.addAction(Actions.alpha(1f));
					checkDanhBai();
				} else {
					gBT_Danh.addAction(Actions.alpha(0.4f));
				}

				checkChanBai();
			}else {
				gBT_BoLuot.addAction(Actions.alpha(1f));
				setVisibleAllButton(false, false);
			}
			// Lấy Vị thứ Thời gian theo SFSID
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			setRunTimeLine(indexDau);
		} catch (Exception e1) {
			e1.printStackTrace();
			System.err.println("errr danh bai");
		}
	}

	/**
	 * Shows the pass arrow when getChanBai finds nothing in the hand that beats the cards on the
	 * table.
	 */
	private void checkChanBai() {
		Boolean isChanBai = getChanBai();
		if (!isChanBai) {
			imageTamGiacBoLuot.setVisible(true);
		}
	}

	private void checkDanhBai() {
		if (listCardsChoice.size() > 0) {
			imageTamGiacDanhBai.setVisible(true);
		} else {
			imageTamGiacDanhBai.setVisible(false);
		}
	}

	/**
	 * Tries every card in the hand as the starting card of a search chosen by iTypeHang. It
	 * returns true at the first non-empty result and false when a search returns null or nothing
	 * works.
	 */
	private boolean getChanBai() {
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			// Card id to atlas region: add 8 and wrap above 51, so id 45 uses region 1 and id 10
			// uses region 18.
			int temp = IdsCardOnHand.get(i) + 8;
			if (temp > 51) {
				temp = temp - 52;
			}
			CardSprite imgTemp = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
			imgTemp.setIndex(i);
			imgTemp.setIdCard(IdsCardOnHand.get(i));

			// Refreshes listcardgetSave, the copy of IdsCardOnHand that the TienLenRule searches
			// read.
			getListCardSave();
			int selectedCard = imgTemp.getIdCard();

			ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
			ArrayList<Integer> listcardsend = new ArrayList<Integer>();
			listcardsend.add(selectedCard);
			switch (iTypeHang) {
			case 1:// ĐƠN
				if (selectedCard > listdownCardReceive.get(0)) {
					return true;
				}
			case 2:// ĐÔI
				arrayTemp = TienLenRule.findDoiForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				break;
			case 3:// BA
				arrayTemp = TienLenRule.findBaForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				break;
			case 4:// SẢNH
				arrayTemp = TienLenRule.findSanh3Higher(TienLenRule.sortAsc(listcardsend), listcardgetSave, listdownCardReceive);
				break;
			case 10:// Hai
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = TienLenRule.get3DoiThong(listcardgetSave, false);
				}
				break;
			case 11:// Đôi 2
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				break;
			case 12:// Ba Đôi Thông
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = TienLenRule.find3DoiThongHigherForChooseAutomatically(TienLenRule.sortAsc(listcardsend), listdownCardReceive, listcardgetSave);
				}
				break;
			case 13:// Tứ Quý
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.findTuQuyHigher(TienLenRule.sortAsc(listcardsend), listcardgetSave, listdownCardReceive);
				}
				break;
			default:
				break;
			}

			// A null result ends the scan with false at once, while an empty result moves on to
			// the next card.
			if (arrayTemp == null) {
				return false;
			} else {
				if (arrayTemp.size() > 0) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Animates played cards from the player's slot to the centre; older plays stay as grey,
	 * half-size stacks to the left.
	 */
	private void movedownCardToBoard(int pos) {
		int index = Utils.setIndexInScreen(pos, TienLenScreen.this);
		switch (index) {
		case 1:
			tempxCard = Constant.SCREEN_WIDTH / 2;
			tempyCard = 30;
			break;
		case 2:
			tempxCard = 1153;
			tempyCard = 247;
			break;
		case 3:
			tempxCard = 730;
			tempyCard = 570;
			break;
		case 4:
			tempxCard = 30;
			tempyCard = 247;
			break;
		default:
			break;
		}

		// Works on a copy so sorting for display leaves listdownCardReceive in server order.
		ArrayList<Integer> listemp = (ArrayList<Integer>) listdownCardReceive.clone();
		ArrayList<Image> imagesListCardAll = listImagePorkerCard(TienLenRule.sortAsc(listemp));
		// With more than three stacks the oldest is removed first, so at most four plays (three
		// old plus the new one) are on the table.
		if (groupCardInRound.getChildren().size > 3) {
			groupCardInRound.getChildren().items[0].remove();
		}

		// Each older stack shrinks to half size and moves to x 300 to 349 (random) and y = 300 −
		// 30·j, so stack 2 lands at y 240; its cards turn grey.
		for (int j = 0; j < groupCardInRound.getChildren().size; j++) {
			int rotationRange = 90;
			Random rd = new Random();
			int width = 75, hieght = 75;
			int x = rd.nextInt(width);
			int y = rd.nextInt(hieght);
			int angle = rd.nextInt(rotationRange);
			angle = 0;
			float x1 = Constant.SCREEN_WIDTH / 2 - 37 + x;
			float y1 = Constant.SCREEN_HEIGHT / 2 - 37 + y - (j) * 10;
			x1 = rd.nextInt(50) + 300;
			y1 = 300 - (j * 30);
			Group group = (Group) groupCardInRound.getChildren().items[j];
			group.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f), Actions.rotateTo(angle), Actions.moveTo(x1, y1), Actions.delay(0.2f)));

			for (int i = 0; i < group.getChildren().size; i++) {
				group.getChildren().items[i].setColor(Color.GRAY);
			}
		}
		// New cards start at the slot origin chosen above; tienlenaction.downCard moves each one
		// by its position in the play.
		Group groupDanh = new Group();
		for (int i = 0; i < imagesListCardAll.size(); i++) {
			Image img = imagesListCardAll.get(i);
			img.setPosition(tempxCard, tempyCard);

			tienlenaction.downCard(imagesListCardAll.size(), img, i, index);

			groupDanh.addActor(img);
		}
		groupCardInRound.addActor(groupDanh);
	}

	/**
	 * A pass. Payload: passer id, next player id, and a flag for the end of a round. At the end of
	 * a round the table is cleared; otherwise a pass label is placed at the passer's slot.
	 */
	private void onBoLuotRS(ISFSObject resObj) {

		groupTimeline.clear();
		try {
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int idBoLuot = dis.readInt();
			userIdDiDau = dis.readInt();
			// When isHetVong is true the next player leads freely, so the pass hint is not
			// computed.
			isHetVong = dis.readBoolean();
			if (idBoLuot == myId) {
				listCardsChoice.clear();
				paintCardOnHand();
				imageTamGiacBoLuot.setVisible(false);
				imageTamGiacDanhBai.setVisible(false);
			}
			if (userIdDiDau == myId) {
				setVisibleAllButton(false, true);
				if (userIdDiDau == myId && listCardsChoice.size() > 0) {
					gBT_Danh.addAction(Actions.alpha(1f));
					checkDanhBai();
				} else {
					gBT_Danh.addAction(Actions.alpha(0.4f));
				}
				if (!isHetVong) {
					checkChanBai();
				}

			}else {
				setVisibleAllButton(false, false);
			}
			// Lấy vị thứ thời gian từ userId Đi đầu
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			// action timer
			setRunTimeLine(indexDau);
			// End of a round: pass labels, played-card stacks and announcements are removed, and
			// an empty listdownCardReceive puts selection back into lead mode.
			if (isHetVong) {
				removeListImageUpbo();
				gBT_BoLuot.addAction(Actions.alpha(0.4f));
				groupCardInRound.clear();
				groupHANG.clear();
				listdownCardReceive.clear();
			} else {
				Player player = findPlayerById(idBoLuot);
				if (player != null) {
					int pos = player.getIndex();
					// A seated user converts the seat index to a screen slot; a spectator or
					// waiting user passes the raw seat index to SetViTri.
					if (!isWaiting) {
						if (!isChauria) {
							pos = Utils.setIndexInScreen(pos, this);
						}
					}
					Utils.SetViTri(pos, this);
					Label label = new Label("Bỏ lượt", Utility.textLabel_bf0);

					if (listLabelUpBo.size() > 0) {
						if (Utils.posAligned == 2) {
							listLabelUpBo.get(listLabelUpBo.size() - 1).setX(tempx - listLabelUpBo.get(listLabelUpBo.size() - 1).getWidth());
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else if (Utils.posAligned == 3) {
							listLabelUpBo.get(listLabelUpBo.size() - 1).setX(tempx + imaBgUser.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else if (Utils.posAligned == 4) {
							listLabelUpBo.get(listLabelUpBo.size() - 1).setX(tempx + imaBgUser.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else {
							listLabelUpBo.get(listLabelUpBo.size() - 1).setX(tempx + label.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight() + 10);
						}
					}
					if (listLabelUpBo.size() > 0) {
						addActor(listLabelUpBo.get(listLabelUpBo.size() - 1));
					}
					listLabelUpBo.add(label);
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * For screen slots 2 to 4, draws a card-back image and, only when Utility.isMyPlayer is set, a
	 * counter badge whose label is listLabelsCard at slot − 1. Slot 1 and unknown slots draw
	 * nothing.
	 */
	private void paintCardOtherUser() {
		groupCardUserOther.clear();
		float scale = 0.6f;
		for (int m = 0; m < mListPlayer.size(); m++) {

			float[] xyPosition = new float[2];
			switch (Utils.setIndexInScreen(mListPlayer.get(m).getIndex(), this)) {

			case 2:
				Utils.SetViTri(2, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer2 = addImgCardUser(2);
				cardPlayer2.setPosition(xyPosition[0] - cardPlayer2.getWidth() + 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer2);

				Image img_VongTron2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron2.setWidth(img_VongTron2.getWidth() * scale);
				img_VongTron2.setHeight(img_VongTron2.getHeight() * scale);
				img_VongTron2.setX(xyPosition[0] - img_VongTron2.getWidth() - 10);
				img_VongTron2.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron2.getHeight()) / 2);
				listLabelsCard.get(1).setX(img_VongTron2.getX() + (img_VongTron2.getWidth() - listLabelsCard.get(1).getPrefWidth()) / 2);
				listLabelsCard.get(1).setY(img_VongTron2.getY() + (img_VongTron2.getHeight() - listLabelsCard.get(1).getPrefHeight()) / 2 + 15);
				// The badge label is positioned every time but added only when Utility.isMyPlayer
				// is set.
				if (Utility.isMyPlayer) {
					groupCardUserOther.addActor(img_VongTron2);
					groupCardUserOther.addActor(listLabelsCard.get(1));
				}

				break;

			case 3:
				Utils.SetViTri(3, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer3 = addImgCardUser(3);
				cardPlayer3.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer3);

				Image img_VongTron3 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron3.setWidth(img_VongTron3.getWidth() * scale);
				img_VongTron3.setHeight(img_VongTron3.getHeight() * scale);
				img_VongTron3.setX(xyPosition[0] + imaBgUser.getWidth());
				img_VongTron3.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron3.getHeight()) / 2);
				listLabelsCard.get(2).setX(img_VongTron3.getX() + (img_VongTron3.getWidth() - listLabelsCard.get(2).getPrefWidth()) / 2);
				listLabelsCard.get(2).setY(img_VongTron3.getY() + (img_VongTron3.getHeight() - listLabelsCard.get(2).getPrefHeight()) / 2 + 15);
				if (Utility.isMyPlayer) {
					groupCardUserOther.addActor(img_VongTron3);
					groupCardUserOther.addActor(listLabelsCard.get(2));
				}

				break;

			case 4:
				Utils.SetViTri(4, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer4 = addImgCardUser(4);

				cardPlayer4.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer4);

				Image img_VongTron4 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron4.setWidth(img_VongTron4.getWidth() * scale);
				img_VongTron4.setHeight(img_VongTron4.getHeight() * scale);
				img_VongTron4.setX(xyPosition[0] + imaBgUser.getWidth());
				img_VongTron4.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron4.getHeight()) / 2);
				listLabelsCard.get(3).setX(img_VongTron4.getX() + (img_VongTron4.getWidth() - listLabelsCard.get(3).getPrefWidth()) / 2);
				listLabelsCard.get(3).setY(img_VongTron4.getY() + (img_VongTron4.getHeight() - listLabelsCard.get(3).getPrefHeight()) / 2 + 15);
				if (Utility.isMyPlayer) {
					groupCardUserOther.addActor(img_VongTron4);
					groupCardUserOther.addActor(listLabelsCard.get(3));
				}
				break;

			default:
				break;

			}

		}
	}

	/**
	 * Redraws every seated player. Others get an avatar, name, money, platform icon and a per-seat
	 * kick button where allowed; for the local user it updates the header money and the invite
	 * button instead.
	 */
	private void paintData(List<Player> mListPlayer) {
		// A user without a seat is a spectator and also gets the other players' card counters.
		isChauria = checkChauRia();
		Group tempGroupKick = null;
		groupCardUserOther.clear();
		if (isChauria) {
			System.out.println("chầu rìa");
		} else {
			System.out.println(" Noooooooooooooooooooooooooo    chầu rìa");
		}
		if (isReconnect) {
			System.out.println("isReconnect rồi");
		}
		
		if (img_Home != null) {
			removeActor(img_Home);
		}

		try {
			if (isChauria) {
				paintCardOtherUser();
			}
			if (groupPlayer.getChildren().size > 0) {
				groupPlayer.clear();
			}
			for (int i = 0; i < mListPlayer.size(); i++) {

				if (mListPlayer.get(i).getSfsId() != myId) {
					final int ii = i;
					// Kick groups are keyed by the 1-based seat index; clearUiAnData empties them,
					// so buttons from earlier repaints do not pile up.
					tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
					Group tempGroup = new Group();
					imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
					img_Kick = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick")), new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick_tap")));
					Utils.SetViTri(Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), this), this);
					final float[] tempXY = new float[] { tempx, tempy };
					imaBgUser.setPosition(tempXY[0], tempXY[1]);
					// The kick button sits right of the avatar for screen slot 4 and left of it
					// elsewhere.
					if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), this) == 4) {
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
					final String url = mListPlayer.get(i).getUrlAvatar();
					String us = mListPlayer.get(i).getName();
					final int userId = mListPlayer.get(i).getSfsId();
					final GetImageFromURL getAvatar = new GetImageFromURL(url);
					// The avatar image is read 0.5 s after the download starts. Clicking it stores
					// a copy in imgInfo and asks the server for the profile that onInfoPlayers
					// shows.
					Timer.Task task = new Timer.Task() {
						public void run() {
							Image imaAvatar = getAvatar.getImg();
							Drawable d = imaAvatar.getDrawable();
							final Image i = new Image(d);
							imaAvatar.setWidth(imaBgUser.getWidth() - 25);
							imaAvatar.setHeight(imaBgUser.getHeight() - 30);

							imaAvatar.setX(tempXY[0] + 12);
							imaAvatar.setY(tempXY[1] + 22.5f);
							Image imageBG_name = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/avatarshade")));
							imageBG_name.setWidth(imaAvatar.getWidth());
							imageBG_name.setX(imaAvatar.getX());
							imageBG_name.setY(imaAvatar.getY());
							tempGroup.addActor(imaAvatar);
							tempGroup.addActor(imageBG_name);
							imageBG_name.setTouchable(Touchable.disabled);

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
					// Names longer than 12 characters are cut and marked, then lowercased:
					// "PlayerNumber123" becomes "playernumber*".
					if (us.length() > 12) {
						us = us.substring(0, 12) + "*";
					}
					us = us.toLowerCase();
					Label lbName = new Label(us, Utility.textMyriadProBold25);
					lbName.setFontScale(0.85f);
					lbName.setWidth(lbName.getWidth() * 0.85f);
					lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
					lbName.setY(imaBgUser.getY() + 15);
					lbName.setTouchable(Touchable.disabled);
					String txtMoney = StringHelper.formatMoney(mListPlayer.get(i).getMoney());

					Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
					lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
					lbcoin.setFontScale(0.65f);
					lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * 0.65f) / 2);
					lbcoin.setY(imaBgUser.getY() - 25);

					// In zone 3 the tournament balance is added in brackets under the regular
					// balance at half scale.
					if (BoardInfo.idZone == 3) {
						String txtMoneyGD = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
						Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
						float iScaleFont = 0.5f;
						lbcoinGD.setFontScale(iScaleFont);
						lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
						lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
						lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
						lbcoinGD.setY(lbcoin.getY() - (lbcoinGD.getHeight() / 3));
						tempGroup.addActor(lbcoinGD);
					}

					Image ima = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/platform/" + mListPlayer.get(i).getPlatform())));
					ima.setX(imaBgUser.getX());
					ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

					tempGroup.addActor(imaBgUser);
					tempGroup.addActor(lbcoin);
					groupPlayer.addActor(tempGroup);
					groupPlayer.addActor(ima);
					groupPlayer.addActor(lbName);
					// Players who are not the host see a home icon on the player with seat index
					// 1.
					if (!this.checkBoss()) {
						if (mListPlayer.get(i).getIndex() == 1) {
							img_Home.setScale(0.7f);
							img_Home.setOrigin(img_Home.getWidth() / 2, img_Home.getHeight() / 2);
							img_Home.setPosition(imaBgUser.getX() + imaBgUser.getWidth() - img_Home.getWidth(), imaBgUser.getY() + imaBgUser.getHeight() - 35);
							groupPlayer.addActor(img_Home);
						}
					}
					// The host may kick any non-spectator in another seat outside zone 3; in zone
					// 3 only a user with Utility.isMod gets the kick button.
					if (checkBoss() && !isChauria) {
						if (mListPlayer.get(i).getIndex() != 1) {
							if (BoardInfo.idZone != 3) {
								groupPlayer.addActorAt(100,tempGroupKick);
							}
						}
						img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {	
								request.KichUser(mListPlayer.get(ii).getSfsId());

								super.clicked(event, x, y);
							}
						});
					}
					if (BoardInfo.idZone == 3 && Utility.isMod) {
						groupPlayer.addActorAt(100,tempGroupKick);
						img_Kick.addListener(new ClickListener() {
							public void clicked(InputEvent event, float x, float y) {	
								request.KichUser(mListPlayer.get(ii).getSfsId());

								super.clicked(event, x, y);
							}
						});
					}
				} else {
					// The local user's money from the server overwrites the cached profile money
					// and the header label.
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
					// The invite button shows for the host only while fewer than four are seated
					// and outside zone 3.
					if (checkBoss()) {
						if(mListPlayer.size() < 4 && BoardInfo.idZone != 3) {
							groupMoiChoi.setVisible(true);
						}else {
							groupMoiChoi.setVisible(false);
						}
						
					}

				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Waiting players are read with the seat layout but their seat fields are skipped. They get a
	 * fixed slot: with two seated, the first two go to slots 2 and 4; with three seated, all go to
	 * slot 4; other counts keep the last value, 0 at the start.
	 */
	private void onSetSpectatorRs(ISFSObject resObj) {
		mListPlayerWaitting.clear();
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			if (keys.get(k).equals("d")) {
				int posTemp = 0;
				try {
					int size = dis.readInt();
					for (int i = 0; i < size; i++) {
						dis.readInt();
						dis.readInt();

						int exp = dis.readInt();
						int sfsId = dis.readInt();
						String name = dis.readUTF();
						double money = dis.readDouble();
						double money_tour = dis.readDouble();
						String avatar = dis.readUTF();
						int utype = dis.readInt();
						int platform = dis.readInt();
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
					}
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}
		paintListWaitting();
	}

	/**
	 * Draws waiting players like seated ones at 50% opacity, passing the slot stored by
	 * onSetSpectatorRs straight to SetViTri.
	 */
	private void paintListWaitting() {
		if (groupPlayerWaitting.getChildren().size > 0) {
			groupPlayerWaitting.clear();
		}

		for (int i = 0; i < mListPlayerWaitting.size(); i++) {
			Group tempGroup = new Group();
			imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));

			Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
			final float[] tempXY = new float[] { tempx, tempy };
			imaBgUser.setPosition(tempXY[0], tempXY[1]);
			final String url = mListPlayerWaitting.get(i).getUrlAvatar();
			String us = mListPlayerWaitting.get(i).getName();
			final int userId = mListPlayerWaitting.get(i).getSfsId();
			final GetImageFromURL getAvatar = new GetImageFromURL(url);
			Timer.Task task = new Timer.Task() {
				public void run() {
					Image imaAvatar = getAvatar.getImg();
					Drawable d = imaAvatar.getDrawable();
					final Image i = new Image(d);
					imaAvatar.setWidth(imaBgUser.getWidth() - 25);
					imaAvatar.setHeight(imaBgUser.getHeight() - 30);

					imaAvatar.setX(tempXY[0] + 12);
					imaAvatar.setY(tempXY[1] + 22.5f);
					Image imageBG_name = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/avatarshade")));
					imageBG_name.setWidth(imaAvatar.getWidth());
					imageBG_name.setX(imaAvatar.getX());
					imageBG_name.setY(imaAvatar.getY());
					tempGroup.addActor(imaAvatar);
					tempGroup.addActor(imageBG_name);
					imageBG_name.setTouchable(Touchable.disabled);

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
			if (us.length() > 12) {
				us = us.substring(0, 12) + "*";
			}
			us = us.toLowerCase();
			Label lbName = new Label(us, Utility.textMyriadProBold25);
			lbName.setFontScale(0.85f);
			lbName.setWidth(lbName.getWidth() * 0.85f);
			lbName.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbName.getWidth()) / 2);
			lbName.setY(imaBgUser.getY() + 15);
			lbName.setTouchable(Touchable.disabled);
			double money = mListPlayerWaitting.get(i).getMoney();
			String txtMoney = StringHelper.formatMoney(money);

			Label lbcoin = new Label(txtMoney, Utility.textNumberCoin_yellow);
			lbcoin.setOrigin(lbcoin.getWidth() / 2, lbcoin.getHeight() / 2);
			lbcoin.setFontScale(0.65f);
			lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * 0.65f) / 2);
			lbcoin.setY(imaBgUser.getY() - 25);

			if (BoardInfo.idZone == 3) {
				double moneyGD = mListPlayerWaitting.get(i).getMoney_tour();
				String txtMoneyGD = StringHelper.formatMoney(moneyGD);
				Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
				float iScaleFont = 0.5f;
				lbcoinGD.setFontScale(iScaleFont);
				lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
				lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
				lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
				lbcoinGD.setY(lbcoin.getY() - (lbcoinGD.getHeight() / 3));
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

	/**
	 * Slot 2 uses the region with suffix 1; every other slot uses the plain region.
	 */
	private Image addImgCardUser(int index) {
		Image img;
		if (index == 2) {
			img = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/user_card" + 1)));
		} else {
			img = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/user_card")));
		}

		return img;
	}

	/**
	 * Returns null for indexes outside 1 to 5.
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
		case 5:
			temp = groupKick5;
			break;
		}
		return temp;
	}

	/**
	 * The deal. The payload gives the first player id, an ignored int and the hand string.
	 * Face-down cards for 13 per seat animate from the centre, and the local slot's cards turn
	 * face up as they land.
	 */
	private void onDealCards(ISFSObject resObj) {
		groupMoiChoi.setVisible(false);
		clearUiAnData();
		groupAutoChiaBai.clear();
		isCheckAcction = false;
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacDanhBai.setVisible(false);
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				// Each key's payload is read in full; if several keys arrive, the last one's
				// values remain.
				userIdDiDau = dis.readInt();
				 dis.readInt();
				String listCard = dis.readUTF();
				IdsCardOnHand = converStringToArrayList(listCard);
				// Sorted ascending so the hand is drawn, and later searched, in TienLenRule order.
				IdsCardOnHand = TienLenRule.sortAsc(IdsCardOnHand);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// listImagePorker reads exactly 13 ids, so a hand string with fewer cards throws here.
		imagesListCardAllPlayer = listImagePorker(IdsCardOnHand);
		int size = listUID.size();
		ArrayList<Image> listImg = new ArrayList<Image>();
		// One shared pile of size·13 face-down images at the centre, e.g. 52 for four seats; each
		// seat's entry in hashtableUserCard points at this same list.
		for (int j = 0; j < size * 13; j++) {
			Image img_Card52 = new Image(img_52);
			img_Card52.setWidth(75);
			img_Card52.setHeight(95);
			img_Card52.setPosition(Constant.SCREEN_WIDTH / 2 + 40, Constant.SCREEN_HEIGHT / 2 - 20);
			listImg.add(img_Card52);
		}
		hashtableUserCard.clear();

		for (int i = 0; i < listUID.size(); i++) {

			final int temp = i;
			int[] itemListUID = listUID.get(i);
			int pos = 0;
			pos = itemListUID[1];
			hashtableUserCard.put(itemListUID[1], listImg);
			setPositionPoker(hashtableUserCard, pos, listUID.size(), temp, imagesListCardAllPlayer.get(temp).length);
		}

		gBT_BoLuot.setVisible(true);
		gBT_Danh.setVisible(true);
		// The player who leads gets the bottom timer and active controls; others get the footer
		// without the moving bar.
		if (userIdDiDau == myId) {

			paintFooter(true, true);
			setVisibleAllButton(true, false);
			setRunTimeLine(1);
		} else {
			paintFooter(false, true);
			setVisibleAllButton(false, false);
		}
		if (userIdDiDau == myId && listCardsChoice.size() > 0) {
			gBT_Danh.addAction(Actions.alpha(1f));
			checkDanhBai();
		} else {
			gBT_Danh.addAction(Actions.alpha(0.4f));
		}
		// Runs after the branch above, so the timeline always follows userIdDiDau, even when
		// setRunTimeLine(1) was already called.
		int indexDau = findPlayerById(userIdDiDau).getIndex();
		setRunTimeLine(indexDau);

	}

	/**
	 * For each of the size·13 pile images, Utility.getLevel decides whether image j belongs to
	 * this seat. For the local seat, the deal completion replaces the pile image with the matching
	 * face card, and the last one (k == 12) redraws the whole hand.
	 */
	private void setPositionPoker(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, int pos, int size, int indexPn, int solabai) {
		final int index = Utils.setIndexInScreen(pos, this);
		for (int j = 0; j < size * 13; j++) {
			final int tempj = j;
			final Image img = hashtableUserCard2.get(pos).get(j);
			if (((ArrayList<?>) Utility.getLevel(size, pos, indexPn).get(pos)).contains(j)) {
				// Only a SmartFox player (not a spectator) runs the dealing animation for pile
				// images.
				if (sfsClient.getMySelf().isPlayer()) {// neu la player chox chia bai
					final int tempindex = getIndexMySefl(listUID);
					try {
						// Utility.getElement maps pile position j to the card's position 0 to 12
						// in the hand.
						final int k = Utility.getElement(size, j);
						final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];

						// A scene2d Action that runs once and returns true, so it finishes on its
						// first act call after the deal animation reaches it.
						Action completeAction = new Action() {
							public boolean act(float delta) {
								if (1 == index) {
									tableListCardCenter.removeActor(img);
									if (k != 12) {
										tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size, false, tempindex));
									} else {
										paintCardOnHand();
									}
								}
								return true;
							}
						};
						tienlenaction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai, indexPn, false);
					} catch (Exception e1) {
						System.out.println("tttttttttttttt");
					}
				}
			}
			// Scheduled once per pile image, so the other players' counters are redrawn many
			// times, starting 1 s after the deal begins.
			Timer.Task taskPaintCardUser = new Timer.Task() {
				public void run() {
					groupCardUserOther.clear();
					paintCardOtherUser();
				}
			};
			Timer timePaintCardUser = new Timer();
			timePaintCardUser.scheduleTask(taskPaintCardUser, 1);

			tableListCardCenter.addActorAt(1, img);
		}
	}

	/**
	 * Rebuilds the whole hand from IdsCardOnHand, centred with 95 px per card: 13 cards span 1235
	 * px, with card i at the left margin plus 95·i. It ends by emptying listCardsChoice, so any
	 * redraw also drops the current selection.
	 */
	private void paintCardOnHand() {

		tableListCard.clear();
		listCardOnHand.clear();
		listIndexPocker.clear();
		float wCardMySeft = IdsCardOnHand.size() * 95;
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			int temp = IdsCardOnHand.get(i) + 8;
			if (temp > 51) {
				temp = temp - 52;
			}
			final CardSprite imgTemp = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
			imgTemp.setWidth(tienlenaction.wCard1);
			imgTemp.setHeight(tienlenaction.hCard1);

			imgTemp.setPosition((Constant.SCREEN_WIDTH - wCardMySeft) / 2 + i * 95, 20);

			imgTemp.setIndex(i);
			imgTemp.setIdCard(IdsCardOnHand.get(i));

			final int tempj = i;
			Float[] arrTemp = new Float[] { imgTemp.getX(), imgTemp.getY() };
			listIndexPocker.add(arrTemp);

			// Each card handles drag-to-reorder and click-to-select in one listener: touchDown
			// records the grab point and raises the card, touchDragged tracks the slot under it,
			// and touchUp swaps or toggles selection.
			imgTemp.addListener(new ClickListener() {
				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					x_temp = x;
					y_temp = y;
					ifirst = tempj;
					// Re-adding at index 100 moves the card to the end of the children, so it
					// draws above its neighbours while dragged.
					tableListCard.addActorAt(100, imgTemp);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {

					imgTemp.moveBy(x - x_temp, y - y_temp);
					// The card may not rise above the row's y of 20 while dragged.
					if (imgTemp.getY() > 20) {
						imgTemp.setY(20);
					}

					try {
						for (int i = 0; i < IdsCardOnHand.size(); i++) {
							// the dragged card hovers over slot i: lift that slot's card
							if (listIndexPocker.get(i)[0] < imgTemp.getX() && listIndexPocker.get(i)[0] + (imgTemp.getWidth() / 2) > imgTemp.getX()) {

								// The hovered slot is raised by 20 px, and the previously raised
								// slot drops back, so only one slot is raised at a time.
								listCardOnHand.get(i).setPosition(listIndexPocker.get(i)[0], listIndexPocker.get(i)[1] + 20);

								ifirst = i;
								if (tempfirst != -1 && tempfirst != ifirst) {
									listCardOnHand.get(tempfirst).setPosition(listIndexPocker.get(tempfirst)[0], listIndexPocker.get(tempfirst)[1]);
								}

								tempfirst = ifirst;
							}
						}
					} catch (Exception e) {
						System.err.println("Lỗi kéo thả lá bài");
					}
					super.touchDragged(event, x, y, pointer);
				}

				@Override
				public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
					// Released over another slot: the two ids trade places and the hand is
					// redrawn, which also clears the selection.
					if (tempj != ifirst) {
						IdsCardOnHand = Utility.swap1(IdsCardOnHand, tempj, ifirst);
						for (int i = 0; i < listCardOnHand.size(); i++) {
							tableListCard.removeActor(listCardOnHand.get(i));
						}
						listIndexPocker.clear();
						paintCardOnHand();
					} else {

						// Released in place: an unselected card rises to y 35 and joins the
						// selection, and a selected one drops to 20 and leaves it.
						if (!checkContains(listCardsChoice, imgTemp)) {
							imgTemp.setPosition(listIndexPocker.get(tempj)[0], 10);
						} else {
							imgTemp.setPosition(listIndexPocker.get(tempj)[0], 35);
						}
						if (!checkContains(listCardsChoice, imgTemp)) {
							listCardsChoice.add(imgTemp);
							imgTemp.setY(35);
							cardChoice = tempj;
							imgTemp.isClick = true;
							// On the local user's turn, the first pick asks for automatic
							// completion. With cards on the table it looks for a combination that
							// beats them, otherwise it suggests a natural combination.
							if (listCardsChoice.size() > 0 && userIdDiDau == myId) {
								if (listdownCardReceive.size() > 0) {
									setEnableSmartSelectCard();
								} else {
									setCardPerfect();
								}
							}
						} else {
							imgTemp.setY(20);
							imgTemp.isClick = false;
							listCardsChoice = checkRemove(listCardsChoice, imgTemp);
						}
						if (userIdDiDau == myId && listCardsChoice.size() > 0){
							gBT_Danh.addAction(Actions.alpha(1f));
							checkDanhBai();
							imageTamGiacDanhBai.setVisible(true);
						}
						else {
							gBT_Danh.addAction(Actions.alpha(0.4f));
							imageTamGiacDanhBai.setVisible(false);
						}
					}

					super.touchUp(event, x, y, pointer, button);
				}
			});

			listCardOnHand.add(imgTemp);
			tableListCard.addActorAt(i, imgTemp);
		}
		listCardsChoice.clear();
	}

	public Group getGroupUser(int index) {
		Group temp = null;
		switch (index) {
		case 1:
			temp = grUser1;
			break;
		case 2:
			temp = grUser2;
			break;
		case 3:
			temp = grUser3;
			break;
		case 4:
			temp = grUser4;
			break;
		case 5:
			temp = grUser5;
			break;
		}
		return temp;
	}

	/**
	 * Compares by card id, so a redrawn sprite for the same card still counts as selected.
	 */
	public boolean checkContains(ArrayList<CardSprite> list, CardSprite c) {
		boolean flagContains = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				flagContains = true;
				break;
			}
		}
		return flagContains;

	}

	/**
	 * Removes entries with a matching card id and returns the same list object.
	 */
	public ArrayList<CardSprite> checkRemove(ArrayList<CardSprite> list, CardSprite c) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				list.remove(list.get(i));
			}
		}
		return list;

	}

	/**
	 * If the turn is the local bottom slot and the user is seated, the footer bar counts down.
	 * Otherwise the spine timeline is drawn over that player's avatar and the footer is cleared.
	 */
	private void setRunTimeLine(int vitri) {
		groupTimeline.clear();
		if (Utils.setIndexInScreen(vitri, this) == 1) {

			if (!isChauria) {
				paintFooter(true, true);
			} else {
				timeDown = 0;
				paintTimeLineUserOther(vitri);
				paintFooter(false, false);
			}
		} else {
			timeDown = 0;
			paintTimeLineUserOther(vitri);
			paintFooter(false, false);
		}

	}

	private void paintTimeLineUserOther(int vitri) {
		groupTimeline.clear();
		Utils.SetViTri(Utils.setIndexInScreen(vitri, this), this);
		float x = tempx;
		float y = tempy;

		// The animation name is the round length plus "s", so a 15 s round plays "15s"; a name the
		// skeleton lacks throws and is logged.
		String tempNameAnim = time + "s";
		try {
			spineTimeLine.animationState.setAnimation(0, tempNameAnim, true);
			spineTimeLine.setWidth(spineTimeLine.getWidth() * 0.85f);
			spineTimeLine.setHeight(spineTimeLine.getHeight() * 0.85f);
			spineTimeLine.root.setScale(0.85f);
			spineTimeLine.setPosition(x, y);
			spineTimeLine.root.setPosition(x + imaBgUser.getWidth() / 2, y + imaBgUser.getHeight() / 2 + 5);
			groupTimeline.addActor(spineTimeLine);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
			e.printStackTrace();
		}
	}

	/**
	 * Returns one 13-image array per listUID entry in the same order: face cards from the first 13
	 * ids for the local user, region 52 for every other seat.
	 */
	public ArrayList<Image[]> listImagePorker(ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<Image[]>();
		Image[] imgDetail = new Image[13];
		ArrayList<Integer> iCard = new ArrayList<Integer>();
		for (int j = 0; j < 13; j++) {
			int temp = json.get(j) + 8;
			if (temp > 51) {
				temp = temp - 52;
			}
			iCard.add(temp);
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp));
			CardSprite img = new CardSprite(porker_up);

			img.setIdCard(json.get(j));
			img.setIndex(j);
			imgDetail[j] = img;
		}

		for (int i = 0; i < listUID.size(); i++) {
			if (listUID.get(i)[0] == myId) {
				imgAll.add(imgDetail);
			} else {
				imgAll.add(listImagePorker52(13));
			}
		}
		return imgAll;
	}

	/**
	 * Builds one face sprite per id with the same id-to-region mapping as the hand; the images get
	 * no size or position here.
	 */
	public ArrayList<Image> listImagePorkerCard(ArrayList<Integer> json) {
		ArrayList<Image> imgAll = new ArrayList<Image>();
		ArrayList<Integer> iCard = new ArrayList<Integer>();
		for (int j = 0; j < json.size(); j++) {
			int temp = json.get(j) + 8;
			if (temp > 51) {
				temp = temp - 52;
			}
			iCard.add(temp);
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp));
			CardSprite img = new CardSprite(porker_up);

			img.setIdCard(json.get(j));
			img.setIndex(j);
			imgAll.add(img);
		}
		return imgAll;
	}

	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));
			imgDetail[i] = new Image(porker_up);
		}
		return imgDetail;
	}

	/**
	 * Empties the player list and clears game flags before a fresh 416 list is read; myPosition −1
	 * means no own seat yet.
	 */
	private void resetGameEndMatch() {
		mListPlayer.clear();
		CreateWindown.group.clear();
		isChauria = true;
		isWaiting = false;
		isChauria = false;
		isCong = false;
		isFinish = false;
		isPlaying = false;
		myPosition = -1;
	}

	/**
	 * Removes everything left from the previous game (kick buttons, per-seat groups, table cards,
	 * announcements, pass and money labels) and empties listdownCardReceive.
	 */
	private void clearUiAnData() {
		table.setHideBGTran(false);
		iMyListCard.clear();
		if (btnChiaBai != null) {
			btnChiaBai.setVisible(false);
		}
		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();
		groupKick5.clear();
		grUser1.clear();
		grUser2.clear();
		grUser3.clear();
		grUser4.clear();
		grUser5.clear();
		groupCardInRound.clear();
		groupFinish.clear();
		groupHANG.clear();
		solabai = 0;
		listdownCardReceive.clear();
		removeListImageUpbo();
		removeLabelMoney(lb_tienThangThuaList);
		tableListCardCenter.clear();
	}

	/**
	 * Linear search by sfsId; returns null when no seated player has that id.
	 */
	public Player findPlayerById(int idPlayer) {
		Iterator<Player> iterator = mListPlayer.iterator();
		while (iterator.hasNext()) {
			Player p = iterator.next();
			if (p.getSfsId() == idPlayer) {
				return p;
			}
		}
		return null;
	}

	/**
	 * The host is the player listed first in mListPlayer. A user without a seat is never the host.
	 */
	public boolean checkBoss() {
		Player mine = findPlayerById(myId);
		if (mine == null) {
			return false;
		}
		int myIndex = mine.getIndex();
		return myIndex == mListPlayer.get(0).getIndex();
	}

	/**
	 * No seat for myId means the user is watching.
	 */
	public boolean checkChauRia() {
		return findPlayerById(myId) == null;
	}

	/**
	 * Returns the last position in the list whose sfsId is myId, or -1.
	 */
	public int getIndexMySefl(ArrayList<int[]> list) {
		int temp = -1;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i)[0] == myId) {
				temp = i;
			}
		}
		return temp;
	}

	/**
	 * Parses a bracketed, comma-separated list: "[3, 17, 40]" becomes [3, 17, 40]. "[]" leaves an
	 * empty string, which fails to parse and returns an empty list, as does any malformed input.
	 */
	public ArrayList<Integer> converStringToArrayList(String listCard) {
		ArrayList<Integer> list;
		try {
			String st = listCard.substring(1, listCard.length() - 1).replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}
			return list;
		} catch (Exception e) {
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Shown only to the dealer while no game runs. The button is kept across calls, centred on
	 * screen, and scales up while pressed before calling onStartGame.
	 */
	public void addBtnChiaBai() {
		if (playerIdChiabai == myId) {
			if (!isPlaying) {
				CreateWindown.group.clear();
				if (btnChiaBai == null) {
					btnChiaBai = new ImageButton(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai")), new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai_tap")));
				}
				btnChiaBai.setPosition((Constant.SCREEN_WIDTH - btnChiaBai.getWidth()) / 2, (Constant.SCREEN_HEIGHT - btnChiaBai.getHeight()) / 2);
				groupPlayer.addActor(btnChiaBai);

				btnChiaBai.setVisible(true);
				btnChiaBai.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						btnChiaBai.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						super.touchUp(event, x, y, pointer, button);
						btnChiaBai.setOrigin(btnChiaBai.getWidth() / 2, btnChiaBai.getHeight() / 2);
						btnChiaBai.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, 0.1f)));
					}

					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);
						onStartGame();
					
					}
				});
			}
		}
	}

	/**
	 * Only case 0 is reachable because index is fixed at 0. The card goes to x = element·90 + 50
	 * (element 3 gives 320), y 20, and is added to listCardOnHand.
	 */
	private Image setPositions(CardSprite imgTemp, int j, int pos, float xstart, int size, boolean flag, int indexcard) {
		int index = 0;
		if (!flag) {
			int tempj = Utility.getElement(size, j);
			switch (index) {
			case 0:
				imgTemp.setWidth(tienlenaction.wCard1);
				imgTemp.setHeight(tienlenaction.hCard1);
				imgTemp.setPosition(tempj * 90 + 50, 20);
				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
					}
				});
				break;
			default:
				break;
			}
		}
		listCardOnHand.add(imgTemp);
		return imgTemp;
	}

	/**
	 * Follow-up selection. The last clicked card and iTypeHang pick a TienLenRule search against
	 * the cards on the table. When a result is accepted, the hand is redrawn (clearing the
	 * selection) and the result cards are raised and selected.
	 */
	protected void setEnableSmartSelectCard() {
		int selectedCard = listCardsChoice.get(listCardsChoice.size() - 1).getIdCard();

		getListCardSave();

		ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
		ArrayList<Integer> listcardsend = new ArrayList<Integer>();
		switch (iTypeHang) {
		case 2:// ĐÔI
			// Pairs and triples are searched from the clicked card alone.
			if (listCardsChoice.size() > 0 && listdownCardReceive.size() > 0) {
				arrayTemp = TienLenRule.findDoiForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				if (arrayTemp.size() > 0) {
					paintCardOnHand();
					for (int i = 0; i < arrayTemp.size(); i++) {
						CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
						imgTemp.setY(35);
						imgTemp.isClick = true;
						listCardsChoice.add(imgTemp);
					}
				}
			}
			break;
		case 3:// BA
			if (listCardsChoice.size() > 0 && listdownCardReceive.size() > 0) {
				arrayTemp = TienLenRule.findBaForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				if (arrayTemp.size() > 0) {
					paintCardOnHand();
					for (int i = 0; i < arrayTemp.size(); i++) {
						CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
						imgTemp.setY(35);
						imgTemp.isClick = true;
						listCardsChoice.add(imgTemp);
					}
				}
			}
			break;

		case 4:// SẢNH
			if (listCardsChoice.size() > 0) {
				// Sprite index equals its position in IdsCardOnHand, and listcardgetSave is a copy
				// of that list, so this maps each selected sprite back to its card id.
				for (int i = 0; i < listCardsChoice.size(); i++)
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				arrayTemp = TienLenRule.findSanh3Higher(TienLenRule.sortAsc(listcardsend), listcardgetSave, listdownCardReceive);

				if (arrayTemp.size() > 0) {
					paintCardOnHand();

					for (int i = 0; i < arrayTemp.size(); i++) {
						listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i))).setY(35);
						listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i))).isClick = true;

						listCardsChoice.add(listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i))));
					}
				}
			}
			break;

		case 10: // Hai
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++)
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				// Against type 10 the search tries a four-pair sequence, then a four-of-a-kind,
				// then a three-pair sequence; a result is used only if it contains the first
				// selected card.
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = TienLenRule.get3DoiThong(listcardgetSave, false);
				}
				if (arrayTemp != null) {
					if (arrayTemp.size() > 0) {
						boolean isOk = false;
						for (int i = 0; i < arrayTemp.size(); i++) {
							if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
								isOk = true;
							}
						}
						if (isOk) {
							paintCardOnHand();
							for (int i = 0; i < arrayTemp.size(); i++) {
								CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
								imgTemp.setY(35);
								imgTemp.isClick = true;
								listCardsChoice.add(imgTemp);
							}
						}
					}
				}
			}
			break;
		case 11:// Đôi 2
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++)
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp != null) {
					if (arrayTemp.size() > 0) {
						boolean isOk = false;
						for (int i = 0; i < arrayTemp.size(); i++) {
							if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
								isOk = true;
							}
						}
						if (isOk) {
							paintCardOnHand();
							for (int i = 0; i < arrayTemp.size(); i++) {
								CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
								imgTemp.setY(35);
								imgTemp.isClick = true;
								listCardsChoice.add(imgTemp);
							}
						}
					}
				}
			}
			break;
		case 12: // Ba Đôi Thông
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++)

					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = TienLenRule.find3DoiThongHigherForChooseAutomatically(TienLenRule.sortAsc(listcardsend), listdownCardReceive, listcardgetSave);
				}
				if (arrayTemp != null) {
					if (arrayTemp.size() > 0) {
						boolean isOk = false;
						for (int i = 0; i < arrayTemp.size(); i++) {
							if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
								isOk = true;
							}
						}
						if (isOk) {
							paintCardOnHand();
							for (int i = 0; i < arrayTemp.size(); i++) {
								CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
								imgTemp.setY(35);
								imgTemp.isClick = true;
								listCardsChoice.add(imgTemp);
							}
						}
					}
				}
			}
			break;
		case 13:// Tứ Quý
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++)
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				// Against type 13 a four-pair sequence is tried first, then a higher
				// four-of-a-kind; here the result is used without checking that it contains the
				// selected card.
				arrayTemp = TienLenRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = TienLenRule.findTuQuyHigher(TienLenRule.sortAsc(listcardsend), listcardgetSave, listdownCardReceive);
				}
				if (arrayTemp != null) {
					if (arrayTemp.size() > 0) {
						paintCardOnHand();
						for (int i = 0; i < arrayTemp.size(); i++) {
							CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
							imgTemp.setY(30);
							imgTemp.isClick = true;
							listCardsChoice.add(imgTemp);
						}
					}
				}
			}
			break;
		case 14:// Bốn Đôi thông
			// Against type 14 only a higher four-pair sequence is searched, and it must contain
			// the first selected card.
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++)
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				arrayTemp = TienLenRule.find4DoiThongHigherForChooseAutomatically(TienLenRule.sortAsc(listcardsend), listdownCardReceive, listcardgetSave);
				if (arrayTemp != null) {
					if (arrayTemp.size() > 0) {
						boolean isOk = false;
						for (int i = 0; i < arrayTemp.size(); i++) {
							if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
								isOk = true;
							}
						}
						if (isOk) {
							paintCardOnHand();
							for (int i = 0; i < arrayTemp.size(); i++) {
								CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
								imgTemp.setY(35);
								imgTemp.isClick = true;
								listCardsChoice.add(imgTemp);
							}
						}
					}
				}
			}
			break;
		}
	}

	/**
	 * Lead mode. One selected card looks for a four-of-a-kind. Two cards of equal value try four
	 * pairs, then three pairs, then a triple; two different values look for a straight. Any result
	 * replaces the selection.
	 */
	protected void setCardPerfect() {
		int selectedCard = listCardsChoice.get(listCardsChoice.size() - 1).getIdCard();
		getListCardSave();
		ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
		if (listCardsChoice.size() == 1) {
			arrayTemp = TienLenRuleAuto.find_TuQuy(selectedCard, listcardgetSave);
		}
		if (listCardsChoice.size() == 2) {
			// Adding 3 to both values leaves the equality test unchanged.
			int idCard1 = listCardsChoice.get(0).getValueCard() + 3;
			int idCard2 = listCardsChoice.get(1).getValueCard() + 3;
			if (idCard1 == idCard2) {
				arrayTemp = TienLenRuleAuto.find_4DoiThong(listCardsChoice.get(0).getIdCard(), listCardsChoice.get(1).getIdCard(), listcardgetSave);
				if (arrayTemp.size() == 0) {
					arrayTemp = TienLenRuleAuto.find_3DoiThong(listCardsChoice.get(0).getIdCard(), listCardsChoice.get(1).getIdCard(), listcardgetSave);
					if (arrayTemp.size() == 0) {
						arrayTemp = TienLenRuleAuto.find_Xam(selectedCard, listcardgetSave);
					}
				}
			} else {
				arrayTemp = TienLenRuleAuto.find_Sanh(listCardsChoice.get(0).getIdCard(), listCardsChoice.get(1).getIdCard(), listcardgetSave);
			}
		}
		if (arrayTemp != null) {
			if (arrayTemp.size() > 0) {
				paintCardOnHand();
				for (int i = 0; i < arrayTemp.size(); i++) {
					CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
					imgTemp.setY(35);
					imgTemp.isClick = true;
					listCardsChoice.add(imgTemp);
				}
			}
		}
	}

	/**
	 * Takes a fresh copy of IdsCardOnHand into listcardgetSave, so the rule searches do not change
	 * the hand list itself.
	 */
	protected void getListCardSave() {
		listcardgetSave = new ArrayList<Integer>();
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			listcardgetSave.add(IdsCardOnHand.get(i));

		}
	}

	/**
	 * Checks the Android back key every frame. getIsKeyBack/setIsKeyBack let one press be handled
	 * once. During a game a seated user toggles IsOut with a chat notice; otherwise the exit
	 * window opens.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (Game52.getInstance().getApi().getIsKeyBack()) {
				Game52.getInstance().getApi().setIsKeyBack(false);
				// Pressing back twice during play cancels the request to leave: the first press
				// sets IsOut, the second clears it. onPing reads IsOut to stop echoing pings.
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
	}

	/**
	 * Static, so it draws into the shared groupFooter. isPaint false just clears it; isMe decides
	 * whether the moving bar and its glow are added or a still placeholder is shown.
	 */
	public static void paintFooter(boolean isMe, boolean isPaint) {
		groupFooter.clear();
		if (isPaint) {
			int iTime = time;
			timeDown = time;
			Image ima_TimeLine;
			Image imageLight = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/blueglow1")));
			ima_TimeLine = Utility.getAnimationTimeLineBINH();
			ima_TimeLine.setX(147.5f);
			ima_TimeLine.setY(17);
			// The bar starts at x 147.5 and slides left by its own width over `time` seconds, so
			// for a 15 s round it is fully hidden after 15 s.
			ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20, iTime));
			Image ima_TimeLineBG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/bottomtimeline")));
			ima_TimeLineBG.setX(ima_TimeLine.getX());
			ima_TimeLineBG.setY(ima_TimeLine.getY() - 3);
			groupFooter.addActor(ima_TimeLineBG);
			if (isMe) {
				groupFooter.addActor(ima_TimeLine);
			}
			Image BG = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/btmtab")));
			BG.setWidth(Constant.SCREEN_WIDTH);
			BG.setHeight(66);
			BG.setPosition(0, -6);
			groupFooter.addActor(BG);
			Image ima_Null = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/null")));
			ima_Null.setX(ima_TimeLine.getX());
			ima_Null.setY(ima_TimeLine.getY());
			if (!isMe) {

				groupFooter.addActor(ima_Null);

			}

			Image ima_DongHo = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
			ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth() + 5, -10);
			groupFooter.addActor(ima_DongHo);

			imageLight.setOrigin(imageLight.getWidth() / 2, imageLight.getHeight() / 2);
			imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth() / 2);
			imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2);
			Utility.effectImage(imageLight, 7, 0.25f);
			// The glow follows the bar's right end over the same duration, so both leave the
			// visible area together.
			imageLight.addAction(Actions.moveTo(147.5f - imageLight.getWidth() / 2, ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2, iTime));
			if (isMe) {
				groupFooter.addActor(imageLight);
			}
			groupFooter.setTouchable(Touchable.disabled);
		}
	}

}
