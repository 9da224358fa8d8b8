/*
 * Runs the client side of one card table: it builds the scene2d layers, joins the table's room
 * through SmartFox and then redraws the table from each server reply. onMessage passes extension
 * replies to extensionResponse, which picks a handler by the numeric cmd. Most handlers read a
 * DataInputStream over the byte array stored in the reply and update shared state: mListPlayer and
 * listUID for seats, IdsCardOnHand for the local hand, listdownCardReceive and iTypeHang for the
 * cards to beat, and userIdDiDau for whose turn it is. They then call the paint methods. Local
 * taps on cards and buttons go out through SamRequest, and the server's replies come back through
 * the same dispatcher. The code relies on this order: the player list from onData or onDataResume
 * comes before a deal, since onDealCards reads listUID and the count labels.
 */
package com.garbelor.game.sam.playing;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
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
import com.garbelor.game.sam.util.Utils;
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

public class SamScreen extends BaseScreen {
	/**
	 * grSetting is replaced by the settings window on a host's first game; groupMoiChoi holds the
	 * invite button and its icon and starts hidden; groupMuiten holds the two pulsing arrows that
	 * point at the play and pass buttons.
	 */
	private Group grSetting = new Group(), groupMoiChoi = new Group(), groupMuiten = new Group();
	/**
	 * Shared avatar frame whose width and height serve as the layout reference for chat bubbles,
	 * labels and timelines. paintData and paintListWaitting reassign it for every seat they draw,
	 * so afterwards it refers to the last frame built.
	 */
	public Image imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
	public boolean isPlaying = false, isWaiting = false, isChauria = false, isFinish = false, isCong = false,
			isVanDauTien = false;
	/**
	 * Cleared when cards are dealt and set back to true by any of the four action buttons.
	 * onRestartRs sends a seated player to the lobby if it is still false, meaning none of those
	 * buttons was pressed during the game.
	 */
	private boolean isCheckAcction = true;
	public List<Player> mListPlayer = new ArrayList<Player>();
	public List<Player> mListPlayerWaitting = new ArrayList<Player>();

	public static Group groupFooter;

	public ArrayList<Integer> iMyListCard = new ArrayList<Integer>();
	private ArrayList<Integer> listcardgetSave;
	public ArrayList<Label> listLabelsCard = new ArrayList<Label>();
	/**
	 * time is the turn length in seconds read in onSetNewConfigRs. It sets how long the footer bar
	 * runs and names the timeline animation. timeDown is copied from it in paintFooter and zeroed
	 * for other seats; timeDownChiaBai is set to 15 when the auto-start message arrives.
	 */
	public static int time = 0, timeDown = 0, timeDownChiaBai = 0;
	public Image imgInfo;
	public int numGa, myId, biendo = 0;
	/**
	 * iTypeHang is the combination type of the last play, read in onDanhRS, and selects the branch
	 * in getChanBai and setEnableSmartSelectCard. myPosition stays -1 until the local user's
	 * record is parsed, and the deal handler draws the local hand only when it is above 0.
	 * userIdDiDau is the id of the player whose turn it is.
	 */
	private int iTypeHang = -1, playerIdChiabai, myPosition = -1, userIdDiDau = 0;
	public int iTypeANTRANG = -1;
	public double cuoc;
	private ArrayList<Group> lb_tienThangThuaList = new ArrayList<Group>();
	public ArrayList<EndMatchInfoEndData> listEndMatchInfoEndData = new ArrayList<EndMatchInfoEndData>();

	/**
	 * Rebuilt by onListUserInLobby and handed to the invite window.
	 */
	private List<UserInviteInfo> listUserInviteInfos;
	SpineAnimation spineTimeLine = new SpineAnimation("anim/Timeline/Timeline", "10s", true, false, false);
	Image imageTamGiacDanhBai = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/arrow")));
	Image imageTamGiacBoLuot = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/arrow")));

	/**
	 * isVongbaosam and idBaoSam come from the "g" block of a resume, so the declaration prompt can
	 * be shown again after a reconnect.
	 */
	boolean isVongbaosam = false;
	int idBaoSam = -1;

	public ArrayList<EndMatchInfo> listEndMatchInfo = new ArrayList<EndMatchInfo>();
	ArrayList<Integer> listCardResultNoValue = new ArrayList<Integer>();
	ArrayList<Integer> listCardOut = new ArrayList<Integer>();
	ArrayList<Integer> listCardResult = new ArrayList<Integer>();

	final ArrayList<TextButton> listChatContent = new ArrayList<TextButton>();
	final ArrayList<Label> listLabelUpBo = new ArrayList<Label>();

	/**
	 * Running chat log; each message is appended on a new line, and the label wraps at a width of
	 * 1000.
	 */
	private Label lb_textChat = new Label("", Utility.textMyriadProBold30);
	public ScrollPane scrollTextChat;
	private Label labelInfo;

	public int posUBai = -1;
	private boolean isReconnect = false;
	public boolean isHetVong = false;

	/**
	 * One kick-button holder per seat index 1 to 5, looked up through getGroupKick and emptied on
	 * every refresh.
	 */
	public Group groupKick1 = new Group(), groupKick2 = new Group(), groupKick3 = new Group(),
			groupKick4 = new Group(), groupKick5 = new Group();
	/**
	 * Cards now on the table that the next play must beat; onDanhRS replaces the list, and a
	 * finished round or clearUiAnData empties it. When it is empty the local player is leading, so
	 * a tap auto-selects through setCardPerfect and not setEnableSmartSelectCard.
	 */
	public ArrayList<Integer> listdownCardReceive = new ArrayList<Integer>();
	private Image img_Timeline;
	Image img_Home = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/host")));
	private TextureRegionDrawable img_52 = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));
	/**
	 * Maps a seat index to the placeholder images dealt toward it. onDealCards stores the same
	 * list under every key, and setPositionPoker picks each seat's share out of it.
	 */
	public Hashtable<Integer, ArrayList<Image>> hashtableUserCard = new Hashtable<Integer, ArrayList<Image>>();

	private SamAction samAction = new SamAction(this);
	float xstart = 0;
	/**
	 * Static scratch coordinates. Every reader calls Utils.SetViTri first and reads them right
	 * after, because that call leaves the chosen seat's position here.
	 */
	public static float tempx, tempy;
	public float tempxCard, tempyCard;
	/**
	 * Cards the local player has raised, in the order they were chosen. paintCardOnHand empties it
	 * at its end, so the auto-select code adds its picks after each repaint.
	 */
	private ArrayList<CardSprite> listCardsChoice = new ArrayList<CardSprite>();
	public int cardChoice = 0;
	private float x_temp, y_temp;

	/**
	 * ifirst is the hand slot under the card being dragged; tempfirst is the slot lifted on the
	 * previous drag step, or -1 if none.
	 */
	private int ifirst, tempfirst = -1;
	/**
	 * Resting x and y of each hand slot, parallel to IdsCardOnHand and listCardOnHand; it is used
	 * to test drop targets and to snap cards back.
	 */
	private ArrayList<Float[]> listIndexPocker = new ArrayList<Float[]>();
	int itemp = 0;

	/**
	 * Pairs of {sfsId, seat index} in the order the server lists players. The position of an entry
	 * in this list is the indexPn used in setPositionPoker and the index into
	 * imagesListCardAllPlayer.
	 */
	public ArrayList<int[]> listUID = new ArrayList<>();
	/**
	 * Ids of the local player's cards in display order. listCardOnHand is built in the same order,
	 * so IdsCardOnHand.indexOf(id) gives the sprite for a card id.
	 */
	public ArrayList<Integer> IdsCardOnHand = new ArrayList<>();

	private ArrayList<Image[]> imagesListCardAllPlayer = new ArrayList<>();

	int solabai = 0;

	Group grUser1 = new Group(), grUser2 = new Group(), grUser3 = new Group(), grUser4 = new Group(),
			grUser5 = new Group();

	Group tempGroupUser;
	ImageButton img_Kick;
	/**
	 * The back key in act flips these two: the first press sets IsOut and the second clears it,
	 * and onPing reads IsOut.
	 */
	public int isCountPressBack = 0;
	public boolean IsOut = false;
	public ArrayList<CardSprite> listCardOnHand = new ArrayList<CardSprite>();
	private HeaderGamePlay table = new HeaderGamePlay();

	public Group group = new Group();
	private Group groupPlayer = new Group(), groupPlayerWaitting = new Group(), tableListCardCenter = new Group(),
			tableListCard = new Group(), groupFinish = new Group(),
			groupHANG = new Group(), groupCardUserOther = new Group();
	public Group groupCardInRound = new Group();
	Group groupTimeline = new Group();
	public SamRequest request;
	public ImageButton btnChiaBai;
	private SmartFox sfsClient;
	private Group groupAutoChiaBai, groupInfo;
	private Group gBT_BaoSam, gBT_BoLuot, gBT_Danh, gBT_KhongBaoSam;

	/**
	 * Builds the layers in drawing order and joins the room; children added later draw above the
	 * ones added earlier.
	 */
	public SamScreen() {

		// Static, so it is created again for each screen so that paintFooter draws into this
		// screen's footer.
		groupFooter = new Group();

		groupAutoChiaBai = new Group();
		// The table background is painted into group first so that every later layer draws over
		// it.
		table.paintBG(group, this);
		groupInfo = new Group();
		Image imageBGInfo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imageBGInfo.setX((Constant.SCREEN_WIDTH - imageBGInfo.getWidth()) / 2);
		imageBGInfo.setY(Constant.SCREEN_HEIGHT / 2 - 100);

		labelInfo = new Label("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè", Utility.textLabel_bf0);
		// Pulses the info text between alpha 0.4 and 1 every half second, for as long as the label
		// exists.
		labelInfo.addAction(
				Actions.forever(Actions.sequence(Actions.alpha(0.4f, 0.5f), Actions.alpha(1.0f, 0.5f))));
		labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2.0f);
		labelInfo.setY(imageBGInfo.getY() + 15);
		// The info panel covers the middle of the table, so it ignores touches and taps reach the
		// cards and buttons beneath it.
		groupInfo.setTouchable(Touchable.disabled);
		groupInfo.addActor(imageBGInfo);
		groupInfo.addActor(labelInfo);

		Group groupL = Utility.paintSpine_LineWhite(1, imageBGInfo.getX() + imageBGInfo.getWidth() / 2,
				imageBGInfo.getY() + imageBGInfo.getHeight() - 5);
		groupInfo.addActor(groupL);
		Group groupR = Utility.paintSpine_LineWhite(2, imageBGInfo.getX() + imageBGInfo.getWidth() / 2,
				imageBGInfo.getY() + 7);
		groupInfo.addActor(groupR);

		// ================ mời chơi
		ImageButton btn_MoiChoi = new ImageButton(
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn_tap")));
		btn_MoiChoi.setWidth(btn_MoiChoi.getWidth() * 0.75f);
		btn_MoiChoi.setHeight(btn_MoiChoi.getHeight() * 0.75f);
		btn_MoiChoi.setX(10);
		btn_MoiChoi.setY(300);
		btn_MoiChoi.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Zone 3 refuses all invites. Elsewhere only the host of a table that is not
				// playing asks for the waiting list, and the reply (cmd 2) opens the invite window
				// in onListUserInLobby.
				if (BoardInfo.idZone != 3) {
					if (checkBoss() && !isPlaying) {
						LobbyRequest.sendGetListWaiting();
					} else {
						System.out.println("Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
						Game52.getInstance().getApi().showToast(
								"Bạn chỉ được mời người chơi khi là chủ bàn & bàn chơi chưa sẵn sàng!!!");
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
		// The icon lies over the button, so it ignores touches and clicks reach the button.
		ima_Moichoi.setTouchable(Touchable.disabled);
		groupMoiChoi.addActor(ima_Moichoi);
		groupMoiChoi.setVisible(false);

		// The spine highlight is skipped when Utility.isMini is set.
		if (!Utility.isMini) {
			SpineAnimation spinMoiBan = new SpineAnimation("anim/moiban/moiban", "moichoi", true, false, false);
			spinMoiBan.root.setPosition(10f + btn_MoiChoi.getWidth() / 2f, 300f + btn_MoiChoi.getHeight() / 2f);
			groupMoiChoi.addActor(spinMoiBan);
		}
		group.addActor(groupMoiChoi);
		// initSmartFox must run before SamRequest is created, because it assigns sfsClient. It
		// also sends the join request, so replies can arrive once the constructor returns.
		initSmartFox();
		request = new SamRequest(sfsClient);

		// Layers from here up: other players' card stacks, the five seat groups, avatars, waiting
		// players, timelines, the header, the hand, the centre deal pile, played cards, result
		// labels, combination labels, the footer, the info panel and auto-deal items.
		addActor(group);
		group.addActor(groupCardUserOther);
		group.addActor(grUser1);
		group.addActor(grUser2);
		group.addActor(grUser3);
		group.addActor(grUser4);
		group.addActor(grUser5);

		group.addActor(groupPlayer);
		group.addActor(groupPlayerWaitting);
		group.addActor(groupTimeline);

		initTable();
		group.addActor(tableListCard);
		group.addActor(tableListCardCenter);
		group.addActor(groupCardInRound);
		group.addActor(groupFinish);
		group.addActor(groupHANG);
		group.addActor(groupFooter);
		group.addActor(groupInfo);

		group.addActor(groupAutoChiaBai);
		// The chat log sits in a scroll pane that is not added to the stage here; displayMessage
		// scrolls it to the bottom.
		lb_textChat.setWidth(1000);
		lb_textChat.setWrap(true);
		lb_textChat.setColor(Color.WHITE);
		lb_textChat.setAlignment(Align.top, Align.left);
		scrollTextChat = new ScrollPane(lb_textChat);
		scrollTextChat.setX(20);
		scrollTextChat.setY(530);
		scrollTextChat.setWidth(Constant.SCREEN_WIDTH);
		scrollTextChat.setHeight(200);
		// createAllButton adds its buttons straight to the screen after group, so they draw above
		// every table layer.
		createAllButton();
		group.addActor(groupMuiten);

		imageTamGiacDanhBai.setPosition(Constant.SCREEN_WIDTH - 75 - 10 - 65, 275);
		imageTamGiacDanhBai.setVisible(false);
		imageTamGiacDanhBai.setOrigin(imageTamGiacDanhBai.getWidth() / 2, imageTamGiacDanhBai.getHeight() / 2);
		// Both arrows scale between 0.5 and 1 about their centre, so they pulse in place.
		imageTamGiacDanhBai.addAction(Actions.forever(
				Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));

		imageTamGiacBoLuot.setPosition(85, 275);
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacBoLuot.setOrigin(imageTamGiacBoLuot.getWidth() / 2, imageTamGiacBoLuot.getHeight() / 2);
		imageTamGiacBoLuot.addAction(Actions.forever(
				Actions.sequence(Actions.scaleTo(0.5f, 0.5f, 0.5f), Actions.scaleTo(1f, 1f, 0.5f))));

		groupMuiten.addActor(imageTamGiacDanhBai);
		groupMuiten.addActor(imageTamGiacBoLuot);
	}

	/**
	 * paint_NHAT_NHI_BA_BET positions and animates the ranking only while this label is non-null.
	 */
	Label labelKQ;

	/**
	 * Creates the play, pass, declare and decline buttons. Each one sends its request and marks
	 * that an action happened. Play and pass start hidden at y 190; declare and decline start
	 * hidden at y 250, placed on both sides of the centre.
	 */
	private void createAllButton() {
		int yButton = 190;
		gBT_Danh = Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
				Game52.getMySkin().getDrawable("redbtn_tap"), "Đánh", Utility.textLabel_bf2);
		gBT_Danh.setPosition(1050, yButton);
		gBT_Danh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Sends the ids of the raised cards in the order they were selected.
				ArrayList<Integer> litsArrayList = new ArrayList<Integer>();
				for (int i = 0; i < listCardsChoice.size(); i++) {
					litsArrayList.add(listCardsChoice.get(i).getIdCard());
				}
				request.sendDanh(litsArrayList);
				isCheckAcction = true;
			}

		});

		gBT_BoLuot = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
				Game52.getMySkin().getDrawable("bluebtn_tap"), "Bỏ Lượt", Utility.textLabel_bf2);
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

		gBT_BaoSam = Utility.setButton(Game52.getMySkin().getDrawable("bluebtn"),
				Game52.getMySkin().getDrawable("bluebtn_tap"), "Báo Sâm", Utility.textLabel_bf2);
		gBT_BaoSam.setPosition(Constant.SCREEN_WIDTH / 2 - 250 - Game52.getMySkin().getDrawable("bluebtn").getMinWidth(),
				250);
		gBT_BaoSam.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				request.sendBaoSam();
				isCheckAcction = true;
			}
		});

		gBT_KhongBaoSam = Utility.setButton(Game52.getMySkin().getDrawable("redbtn"),
				Game52.getMySkin().getDrawable("redbtn_tap"), "Không Báo", Utility.textLabel_bf2);
		gBT_KhongBaoSam.setPosition(Constant.SCREEN_WIDTH / 2 + 250, 250);
		gBT_KhongBaoSam.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				request.sendKhongBaoSam();
				isCheckAcction = true;
			}
		});
		gBT_BaoSam.setVisible(false);
		gBT_KhongBaoSam.setVisible(false);
		addActor(gBT_BaoSam);
		addActor(gBT_KhongBaoSam);
	}

	/**
	 * Shows the pass arrow when getChanBai finds nothing in the hand that beats the table.
	 */
	private void checkChanBai() {
		Boolean isChanBai = getChanBai();

		if (!isChanBai) {
			imageTamGiacBoLuot.setVisible(true);
		}
	}

	private void checkDanhBai() {
		imageTamGiacDanhBai.setVisible(true);
	}

	/**
	 * Looks for a play that beats the table's cards, trying each card in hand as the chosen one. A
	 * null result from a helper ends the search with false, a non-empty one ends it with true, and
	 * an empty one moves on to the next card. An empty hand returns false.
	 */
	private boolean getChanBai() {
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			// Card ids are shifted by 8 with wrap-around to get the atlas region index: id 45
			// gives 53, which wraps to 1; id 10 gives 18.
			int temp = IdsCardOnHand.get(i) + 8;
			if (temp > 51)
				temp = temp - 52;
			// định nghĩa kiểm tra đc
			CardSprite imgTemp = new CardSprite(
					new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
			imgTemp.setIndex(i);
			imgTemp.setIdCard(IdsCardOnHand.get(i));

			// Copies the hand into listcardgetSave on every pass so that the helpers get the
			// current cards.
			getListCardSave();
			int selectedCard = imgTemp.getIdCard();
			ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
			ArrayList<Integer> listcardsend = new ArrayList<Integer>();
			listcardsend.add(selectedCard);

			// Type 1 compares the card with the first table card. Types 2, 3 and 4 search using
			// the chosen card. Types 10 to 13 search the whole hand without using the chosen card,
			// so they give the same answer for every card. Any other type leaves the list empty,
			// and the loop moves on.
			switch (iTypeHang) {
			case 1:
				if (selectedCard > listdownCardReceive.get(0)) {
					return true;
				}
			case 2:
				arrayTemp = SamRule.findDoiForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				break;
			case 3:
				arrayTemp = SamRule.findBaForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
				break;
			case 4:
				arrayTemp = SamRule.findSanh3Higher(SamRule.sortAsc(listcardsend), listcardgetSave,
						listdownCardReceive);
				break;
			case 10:
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = SamRule.get3DoiThong(listcardgetSave, false);
				}
				break;
			case 11:
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				break;
			case 12:
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = SamRule.find3DoiThongHigherForChooseAutomatically(SamRule.sortAsc(listcardsend),
							listdownCardReceive, listcardgetSave);
				}
				break;
			case 13: // 4 doi thong -> tu quy
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.findTuQuyHigher(SamRule.sortAsc(listcardsend), listcardgetSave,
							listdownCardReceive);
				}
				break;
			default:
				break;
			}
			if (arrayTemp == null) {
				return false;
			} else if (arrayTemp.size() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Shows the buttons as usable with alpha 1 or dimmed with alpha 0.4. Their visibility is not
	 * changed, so a dimmed button still gets clicks. When isChauria, isFinish or isCong is set,
	 * both buttons are dimmed whatever was passed.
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

		if (isChauria || isFinish || isCong) {
			gBT_BoLuot.addAction(Actions.alpha(0.4f));
			gBT_Danh.addAction(Actions.alpha(0.4f));
		}
	}

	private void initTable() {
		// Called from the constructor, so cuoc is still 0 and imgInfo still null; onSetNewConfigRs
		// later writes the real bet and time into the header labels.
		Group groupintGroup = table.Table(this, BoardInfo.boardNo, BoardInfo.idZone, cuoc, time, imgInfo);
		group.addActor(groupintGroup);
	}

	@Override
	public void onMessage(BaseEvent event) {

		if (event.getType().equalsIgnoreCase("connectionLost")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
			return;
		} else if (event.getType().equals("connectionAttemptHttp")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác ";
			Utility.backtoLogin(mess);
			return;
		} else if (event.getType().equals("publicMessage")) {
			publicMessage(event);

		} else if (event.getType().equalsIgnoreCase("extensionResponse")) {
			extensionResponse(event);
		}
	}

	private void extensionResponse(final BaseEvent event) {
		if (event != null) {
			// The cmd string is parsed with Integer.valueOf, so a cmd that is not numeric throws
			// here. Cmd 13 is left out of the log output.
			String cmd = event.getArguments().get("cmd").toString();
			if (!cmd.equals("13")) {
				System.out.println("CMD ============== SamScreen ====  " + cmd);
			}
			// Each handler reads its payload from the byte arrays in this params object.
			final ISFSObject resObj = ((ISFSObject) event.getArguments().get("params"));
			int i = Integer.valueOf(cmd);
			switch (i) {
			case 0:
				onMessInfo(resObj);
				break;
			case 518:
				onUserDataEnd(resObj);
				break;
			case 516:
				onData(resObj);
				break;
			case 517:
				onDataResume(resObj);
				break;
			case 506:
				onSetSpectatorRs(resObj);
				break;
			case 505:
				onSetNewConfigRs(resObj);
				break;
			case 32:
				onCheck_reconnect(resObj);
				break;
			case 511:
				onDanhRS(resObj);
				groupAutoChiaBai.clear();
				break;
			case 513:
				onBoLuotRS(resObj);
				break;
			case 508:
				onPing(resObj);
				break;
			case 509:
				// The id-renewal handler runs 0.2 s after the event, on a timer task.
				final ISFSObject resObjTemp = resObj;
				Timer.Task taskLoadtimeRenewsfsid = new Timer.Task() {
					@Override
					public void run() {
						onRenewsfsid(resObjTemp);
					}
				};
				new Timer().scheduleTask(taskLoadtimeRenewsfsid, 0.2f);
				break;
			case 519:
				labelInfo.setText("");
				isPlaying = true;
				// A seated player (myPosition above 0) gets the full deal. Anyone else only sees
				// the other players' card-count stacks.
				if (myPosition > 0) {
					onDealCards(resObj);
				} else {
					paintCardOtherUser();
				}
				groupAutoChiaBai.clear();
				break;
			case 522:
				onRestartRs(resObj);
				break;
			case 2:
				onListUserInLobby(resObj);
				break;
			case 18:
				onInfoPlayers(resObj);
				break;
			case 598:
				onSpec(resObj);
				break;
			case 533:
				OnAnimationChatResponse(resObj);
				break;
			case 524:
				OnBaoSam(resObj);
				break;
			case 526:
				OnKhongBaoSam(resObj);
				break;
			case 13:
				onTimeTour(resObj);
				break;
			}
		}
	}

	/**
	 * Another player declared. The payload under the first key holds that user's id. The timeline
	 * moves to that user, both prompt buttons are hidden, and the panel names the user and fades
	 * out after 2.5 s.
	 */
	private void OnBaoSam(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			int userID = dis.readInt();

			userIdDiDau = userID;
			int vitri = findPlayerById(userID).getIndex();
			setRunTimeLine(vitri);
			gBT_BaoSam.setVisible(false);
			gBT_KhongBaoSam.setVisible(false);
			String nameBaoSam = findPlayerById(userID).getName();
			labelInfo.setText(" !!!      " + nameBaoSam + "      đã báo sâm !!! ");
			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
			groupInfo.addAction(Actions.sequence(Actions.delay(2.5f), Actions.alpha(0.0f)));

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Someone declined. The payload holds an unused id, then the next user's id and a flag. With
	 * the flag set, nobody declared and the phase ends with a notice. Without it, the next user is
	 * asked to decide, or everyone else is told who they are waiting for.
	 */
	private void OnKhongBaoSam(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			dis.readInt();
			int userIDNext = dis.readInt();
			boolean isTurn = dis.readBoolean();
			int vitri = findPlayerById(userIDNext).getIndex();
			setRunTimeLine(vitri);
			if (isTurn) {
				gBT_BaoSam.setVisible(false);
				gBT_KhongBaoSam.setVisible(false);
				labelInfo.setText(" !!! Không Ai Báo Sâm !!! ");
				labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
				groupInfo.addAction(Actions.sequence(Actions.delay(2.5f), Actions.alpha(0.0f)));
			} else {
				if (myId == userIDNext) {
					gBT_BaoSam.setVisible(true);
					gBT_KhongBaoSam.setVisible(true);
					labelInfo.setText("Bạn có muốn báo Sâm không ?");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);

				} else {
					gBT_BaoSam.setVisible(false);
					gBT_KhongBaoSam.setVisible(false);
					String nameBaoSam = findPlayerById(userIDNext).getName();
					labelInfo.setText("Đang chờ " + nameBaoSam + " báo sâm");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
				}
			}

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Plays a chat emote next to the sender's seat. The sender's screen slot changes the offset:
	 * slots 3 and 4 move it down 100, slot 2 left 75 and slot 5 right 75. The emote removes itself
	 * after 3 s. A sender not found at the table throws inside the try, and the emote is skipped.
	 */
	private void OnAnimationChatResponse(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int iType = dis.readInt();
			int idSend = dis.readInt();
			int pos = Utils.setIndexInScreen(findPlayerById(idSend).getIndex(), this);
			Utils.SetViTri(pos, this);
			if (pos == 3 || pos == 4) {
				tempy -= 100;
			} else if (pos == 2) {
				tempx -= 75;
			} else if (pos == 5) {
				tempx += 75;
			}
			Group groupEmo = Utility.paintSpine_AnimChat(iType, imaBgUser, tempx, tempy);
			groupEmo.addAction(Actions.sequence(Actions.delay(3f), Actions.removeActor()));
			groupAutoChiaBai.addActor(groupEmo);
		} catch (Exception e) {
			System.err.println("Error OnAnimationChatResponse               ");
		}
	}

	/**
	 * Marks the local user as not seated and redraws the seats.
	 */
	private void onSpec(ISFSObject resObj) {
		isChauria = true;
		paintData(mListPlayer);

	}

	/**
	 * Rebuilds the table after a reconnect from the "g", "d" and "n" blocks and then restores the
	 * prompts, buttons and hand.
	 */
	private void onDataResume(ISFSObject resObj) {
		listLabelsCard.clear();
		// One count label per screen slot, each starting at "10". Index posAligned - 1 finds a
		// slot's label in onDanhRS and paintCardOtherUser.
		for (int i = 0; i < 5; i++) {
			Label label = new Label("10", Utility.textLabel_bf0);
			listLabelsCard.add(label);
		}
		isReconnect = true;
		mListPlayer.clear();
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			if (keys.get(k).equals("g")) {
				try {
					isVongbaosam = dis.readBoolean();
					idBaoSam = dis.readInt();

				} catch (IOException e1) {
					e1.printStackTrace();
					System.out.println("bi loi ne " + isChauria + "---- " + e1.getMessage());

				}
			} else if (keys.get(k).equals("d")) {
				try {
					int size = dis.readInt();
					// A player record: an unused int, a zero-based seat (stored plus one), exp,
					// sfsId, name, money, tournament money, avatar, utype, platform and one more
					// unused int. That last int is what sets it apart from the record onData
					// reads.
					for (int i = 0; i < size; i++) {
						dis.readInt();
						int index = dis.readInt() + 1;
						int exp = dis.readInt();
						int sfsId = dis.readInt();
						if (myId == sfsId && isPlaying) {
							isReconnect = true;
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
						dis.readInt();

						Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour,
								isWaiting, platform);

						mListPlayer.add(player);

					}
				} catch (IOException e1) {
					e1.printStackTrace();
					System.out.println("bi loi ne " + isChauria + "---- " + e1.getMessage());

				}
			} else if (keys.get(k).equals("n")) {
				// The local player's own record carries the hand as a bracketed string, which
				// becomes IdsCardOnHand.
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
					IdsCardOnHand = converStringToArrayList(tempCard);
					int platform = dis.readInt();
					Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour, isWaiting,
							platform);

					mListPlayer.add(player);
					isPlaying = true;
				} catch (IOException e) {
					System.out.println("bi loi ne " + isChauria + "---- " + e.getMessage());
					e.printStackTrace();
				}
			}
		}

		// Brings back the declaration prompt if the server was still in that phase: the two
		// buttons if the local user is asked, or a waiting message otherwise. Outside that phase
		// the panel is faded out.
		if (isVongbaosam) {
			groupInfo.addAction(Actions.alpha(1.0f));
			if (idBaoSam != -1) {
				if (idBaoSam == myId) {
					gBT_BaoSam.setVisible(true);
					gBT_KhongBaoSam.setVisible(true);
					labelInfo.setText("Bạn có muốn báo Sâm không ?");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);

				} else {
					String nameBaoSam = findPlayerById(idBaoSam).getName();
					labelInfo.setText("Đang chờ " + nameBaoSam + " báo sâm");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
				}

			}
		} else {
			groupInfo.addAction(Actions.alpha(0.0f));
		}

		gBT_BoLuot.setVisible(true);
		gBT_Danh.setVisible(true);
		
		paintData(mListPlayer);
		paintCardOnHand();
		groupKick1.clear();
		groupKick2.clear();
		groupKick3.clear();
		groupKick4.clear();
		groupKick5.clear();
		DataMgr.getInstance().getBoardInfo();
	}

	/**
	 * Updates the tournament countdown. The first key holds the seconds left as a double, and it
	 * is formatted only in zone 3.
	 */
	private void onTimeTour(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		if (keys.size() != 0) {
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			try {
				Constant.DTIMEGIAIDAU = dis.readDouble();
				if (BoardInfo.idZone == 3) {
					// Splits the seconds into padded fields: 3725 gives hour 1, minutes 125 / 60 =
					// 2 and sec 3725 - 3720 = 5, shown as "01 : 02 : 05".
					int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
					String shour = String.valueOf(hour);
					if (shour.length() == 1) {
						shour = "0" + shour;
					}
					int minutes = (int) ((Constant.DTIMEGIAIDAU % 3600) / 60);
					String sminutes = String.valueOf(minutes);
					if (sminutes.length() == 1) {
						sminutes = "0" + sminutes;
					}
					int sec = (int) (Constant.DTIMEGIAIDAU - (hour * 3600 + minutes * 60));
					String ssec = String.valueOf(sec);
					if (ssec.length() == 1) {
						ssec = "0" + ssec;
					}
					String timeD = "" + shour + " : " + sminutes + " : " + ssec;
					Utility.lb_timeGiaiDauGame.setText(timeD);
					// At one second or less the clock is cleared; a table that is not playing goes
					// back to the lobby and the tournament ranking is shown there.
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
	 * Ends a game. It hides the turn controls, parses the results and then reveals the hands. The
	 * money labels are scheduled at 3 s and the summary window at 7 s.
	 */
	private void onUserDataEnd(ISFSObject resObj) {
		paintFooter(false, false);
		isPlaying = false;
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacDanhBai.setVisible(false);

		groupCardUserOther.clear();
		groupTimeline.clear();
		gBT_BoLuot.setVisible(false);
		gBT_Danh.setVisible(false);
		gBT_BaoSam.setVisible(false);
		gBT_KhongBaoSam.setVisible(false);
		removeListImageUpbo();
		int idToiTrang = -1;
		groupFinish.clear();
		table.setHideBGTran(true);
		tableListCard.clear();
		groupInfo.addAction(Actions.alpha(0.0f));
		if (img_Timeline != null) {
			group.removeActor(img_Timeline);
		}
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			int iElementData = keys.size();
			listEndMatchInfo.clear();
			listEndMatchInfoEndData.clear();
			int k = 0;
			while (k < iElementData) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);

				// "e" holds each player's final cards and "d" each player's money result. Both
				// begin with a count, and the Utils parsers read the records.
				if (keys.get(k).equals("e")) {
				
					int sizePlayer = dis.readInt();
					for (int i = 0; i < sizePlayer; i++) {
						new EndMatchInfoEndData();
						EndMatchInfoEndData endData = Utils.parseBarrCardEnd(dis);
						listEndMatchInfoEndData.add(endData);

					}
				} else if (keys.get(k).equals("d")) {
					int sizePlayer = dis.readInt();
					for (int i = 0; i < sizePlayer; i++) {
						new EndMatchInfo();
						EndMatchInfo endMatchInfo = Utils.parseBarrData(dis);
						listEndMatchInfo.add(endMatchInfo);
					}
				} else if (keys.get(k).equals("g")) {
					imageTamGiacBoLuot.setVisible(false);
					imageTamGiacDanhBai.setVisible(false);
					// The first int of "g" picks the case: 1 for a winning hand with its user and
					// type, 8 for the declarer and catcher ids with -1 meaning none, and anything
					// else for a chain of optional sections.
					int i = dis.readInt();
					System.err.println("iType == " + i);
					if (i == 1) {
						// tới trắng
						int user_TOITRANG = dis.readInt();
						iTypeANTRANG = dis.readInt();
						System.out.println("user_TOITRANG == " + user_TOITRANG
								+ "      iType Toi Trang ============     " + iTypeANTRANG);

						Player playerAnTrang = findPlayerById(user_TOITRANG);
						idToiTrang = user_TOITRANG;
						int indexTOITRANG = playerAnTrang.getIndex();
						Utils.SetViTri(Utils.setIndexInScreen(indexTOITRANG, this), this);

					} else if (i == 8) {
						// lấy tên báo sâm và bắt sâm
						int user_BaoSam = dis.readInt();
						int user_BatSam = dis.readInt();
						System.out.println(
								"user_BaoSam == " + user_BaoSam + "                                 user_BatSam == "
										+ user_BatSam);
						// With no catcher, a declarer gets the success label. With a catcher, the
						// declarer gets the failed label and the catcher a label of their own.
						if (user_BatSam == -1) {
							if (user_BaoSam != -1) {
								Label label = new Label("Sâm Thành Công", Utility.textLabel_bf9);
								paint_BAOSAM(user_BaoSam, label);
							}
						} else {
							if (user_BaoSam != -1) {
								Label label = new Label("Bị Bắt Sâm", Utility.textLabel_bf0);
								paint_BAOSAM(user_BaoSam, label);
							}
							if (user_BatSam != -1) {
								Label label = new Label("Bắt Sâm", Utility.textLabel_bf9);
								paint_BAOSAM(user_BatSam, label);
							}
						}

					} else {
						// cóng
						if (i == 6) {
							paint_CONG(dis);
						}

						// thối hàng
						if (dis.readInt() == 7) {
							paint_THOIHANG(dis);

						}
						if (dis.readInt() == 5) {
							// xếp thứ tự
							paint_NHAT_NHI_BA_BET(dis);
						}

					}
				}
				k++;
			}
			// With the stream parsed, the hand and deal pile are cleared. The winning-hand
			// player's cards are shown with their type, when the list is not empty; every other
			// player's cards are shown normally.
			tableListCardCenter.clear();
			tableListCard.clear();
			for (int i = 0; i < listEndMatchInfoEndData.size(); i++) {
				if (idToiTrang != (listEndMatchInfoEndData.get(i).getSfsId())) {
					int indexTemp = findPlayerById(listEndMatchInfoEndData.get(i).getSfsId()).getIndex();
					samAction.showAllCard(indexTemp, listEndMatchInfoEndData.get(i).getCardList(), this);

				} else {
					if (listEndMatchInfoEndData.get(i).getCardList().length() > 0) {
						int indexTemp = findPlayerById(listEndMatchInfoEndData.get(i).getSfsId()).getIndex();
						samAction.showCardAnTrang(indexTemp, iTypeANTRANG, listEndMatchInfoEndData.get(i).getCardList(),
								this);
					}
				}
			}

			// Sorted before the timer reads the list, so the labels are added in that order.
			listEndMatchInfo = Utility.sortDecListResultInfo(listEndMatchInfo);

			Timer.Task taskimageTime = new Timer.Task() {

				@Override
				public void run() {
					Utility.paintTimeNewGame(groupCardInRound, 1f);

					int sizeList = listEndMatchInfo.size();
					for (int i = 0; i < sizeList; i++) {
						// Adds 1 to the result's index, the same +1 applied to seat indices when
						// players are parsed.
						int indexPlayer = Utils.setIndexInScreen(listEndMatchInfo.get(i).getIndex() + 1, SamScreen.this);
						Utils.SetViTri(indexPlayer, SamScreen.this);

						float[] xyPosition = new float[] { tempx, tempy };
						String txtMoney = StringHelper
								.formatMoney(listEndMatchInfo.get(i).getMoneyChange().doubleValue());
						boolean isWin = false;
						// Only a gain above zero counts as a win; a zero change uses the loss
						// style.
						if (listEndMatchInfo.get(i).getMoneyChange() > 0) {
							isWin = true;
						}
						Group group = Utility.addGroupConverStringToImage(txtMoney, isWin);
						// Each label starts 100 below the seat, rises for 3 s, stays for 3 s and
						// fades out over 2 s. The horizontal offset depends on the slot. In the
						// default branch the win or loss sound plays unless the user is not
						// seated.
						if (Utils.posAligned == 2) {
							group.setX(xyPosition[0] - 100);
							group.setY(xyPosition[1] - 100);
							group.addAction(Actions.sequence(
									Actions.moveTo(xyPosition[0] - 100, xyPosition[1] + imaBgUser.getHeight(), 3f),
									Actions.delay(3f), Actions.alpha(0.0f, 2f)));

						} else if (Utils.posAligned == 3) {
							group.setX(xyPosition[0] + 50);
							group.setY(xyPosition[1] - 100);

							group.addAction(Actions.sequence(
									Actions.moveTo(xyPosition[0] + 50, xyPosition[1] + imaBgUser.getHeight(), 3f),
									Actions.delay(3f), Actions.alpha(0.0f, 2f)));
						} else if (Utils.posAligned == 4) {
							group.setX(xyPosition[0] - 100);
							group.setY(xyPosition[1] - 100);

							group.addAction(Actions.sequence(
									Actions.moveTo(xyPosition[0] - 100, xyPosition[1] + imaBgUser.getHeight(), 3f),
									Actions.delay(3f), Actions.alpha(0.0f, 2f)));
						} else if (Utils.posAligned == 5) {
							group.setX(xyPosition[0]);
							group.setY(xyPosition[1] - 100);
							group.addAction(Actions.sequence(
									Actions.moveTo(xyPosition[0], xyPosition[1] + imaBgUser.getHeight(), 3f),
									Actions.delay(3f), Actions.alpha(0.0f, 2f)));
						} else {
							if (!isChauria) {
								Utility.setSoundEndData(isWin);
							}
							group.setX(xyPosition[0] + imaBgUser.getWidth());
							group.setY(xyPosition[1] - 100);
							group.addAction(Actions.sequence(Actions.moveTo(xyPosition[0] + imaBgUser.getWidth(),
									xyPosition[1] + imaBgUser.getHeight() + 50, 3f), Actions.delay(3f),
									Actions.alpha(0.0f, 2f)));
						}
						group.setTouchable(Touchable.disabled);
						lb_tienThangThuaList.add(group);
						groupCardInRound.addActor(lb_tienThangThuaList.get(lb_tienThangThuaList.size() - 1));

					}
				}
			};
			Timer timerimageTime = new Timer();
			timerimageTime.scheduleTask(taskimageTime, 3f);

			Timer.Task taskShowEndMatch = new Timer.Task() {
				@Override
				public void run() {
					// The summary window opens only when isHideEndMatch has been set to false.
					if (!isHideEndMatch) {
						addActor(Utility.createWindown.CW_EndMatch(SamScreen.this, listEndMatchInfo,
								listEndMatchInfoEndData));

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
	 * Starts true, which keeps the end-of-game summary hidden until something clears it.
	 */
	public static boolean isHideEndMatch = true;

	/**
	 * Shows a player's profile, requested by tapping an avatar. The window waits 0.5 s so that the
	 * avatar download can finish first.
	 */
	private void onInfoPlayers(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			String nameUser = dis.readUTF();
			String avatar = dis.readUTF();
			double money = dis.readDouble();
			int exp = dis.readInt();
			dis.readInt();
			dis.readInt();
			int tamtayid = dis.readInt();

			// This int and string pair is optional; a failure reading it is ignored and parsing
			// goes on.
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

			GetImageFromURL getAvatar = new GetImageFromURL(avatar);
			Timer.Task task = new Timer.Task() {

				@Override
				public void run() {

					DataMgr.getInstance().getMyInfo();
					Image image_avatar = getAvatar.getImg();
					image_avatar.setWidth(80);
					image_avatar.setHeight(80);
					addActor(Utility.createWindown.CW_ViewInfo(SamScreen.this, nameUser, money, exp,
							Utility.getLevelFromExp(exp), tamtayid, groupName, image_avatar));
				}
			};
			Timer timer = new Timer();
			timer.scheduleTask(task, 0.5f);
		} catch (Exception e1) {
			System.out.println("lloo");
		}

	}

	/**
	 * Reads a count and then a (user, kind) pair per entry. Kinds 0, 1 and 2 get their own label;
	 * any other kind gets no label and is skipped. Each label is placed by the seat's screen slot.
	 */
	private void paint_THOIHANG(DataInputStream dis) {
		try {
			int count = dis.readInt();
			System.out.println("THOI HANG  ====================  " + count);
			for (int j = 0; j < count; j++) {
				int user_THOIHANG = dis.readInt();
				int iType_THOIHANG = dis.readInt();

				Player playerTHOIHANG = findPlayerById(user_THOIHANG);
				Label labelTHOIHANG = null;
				if (iType_THOIHANG == 0) {
					// thối heo
					labelTHOIHANG = new Label("Thối Heo", Utility.textLabel_bf0);
				} else if (iType_THOIHANG == 1) {
					// thối hàng
					labelTHOIHANG = new Label("Thối Hàng", Utility.textLabel_bf0);
				} else if (iType_THOIHANG == 2) {
					// thối hàng + thối heo
					labelTHOIHANG = new Label("Thối Heo + Thối Hàng", Utility.textLabel_bf0);
				}

				if (labelTHOIHANG != null) {
					Utils.SetViTri(Utils.setIndexInScreen(playerTHOIHANG.getIndex(), this), this);

					float x = 0, y = 0;
					float pad = 10f;
					switch (Utils.posAligned) {
					case 1:
						x = Constant.SCREEN_WIDTH / 2;
						y = 50 + pad + labelTHOIHANG.getHeight();
						break;
					case 2:

						x = 1130 - labelTHOIHANG.getWidth();
						y = 220 + pad - labelTHOIHANG.getHeight();
						break;
					case 3:

						x = Constant.SCREEN_WIDTH / 2 + 250;
						y = 540 - pad - labelTHOIHANG.getHeight();
						break;
					case 4:

						x = Constant.SCREEN_WIDTH / 2 - 250;
						y = 540 + pad - labelTHOIHANG.getHeight();
						break;
					case 5:

						x = 160;
						y = 220 + pad - labelTHOIHANG.getHeight();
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
	 * Reads a count and then one user id per entry. Each user's label is placed by screen slot and
	 * animated 4 s later.
	 */
	private void paint_CONG(DataInputStream dis) {
		try {
			int count = dis.readInt();
			for (int j = 0; j < count; j++) {
				int user_CONG = dis.readInt();
				System.out.println("user_CONG == " + user_CONG);

				Player playerCONG = findPlayerById(user_CONG);
				Label labelCONG = new Label("CÓNG", Utility.textLabel_bf0);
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
						y = 220;
						break;
					case 3:
						x = Constant.SCREEN_WIDTH / 2 + 250;
						y = 540;
						break;
					case 4:
						x = Constant.SCREEN_WIDTH / 2 - 250;
						y = 540;
						break;
					case 5:
						x = 50;
						y = 220;
						break;
					default:
						break;
					}
					labelCONG.setPosition(x, y);

					Table tableTemp = new Table();
					tableTemp.add(labelCONG);
					tableTemp.setPosition(x, y);

					Timer.Task taskImageBad = new Timer.Task() {
						@Override
						public void run() {
							tableTemp.setTransform(true);
							tableTemp.setOrigin(tableTemp.getWidth() / 2, tableTemp.getHeight() / 2);
							Utility.getAnimationTienLen_Bad(groupFinish, tableTemp, labelCONG);
						}
					};
					new Timer().scheduleTask(taskImageBad, 4f);

				}

			}
		} catch (Exception e) {
			e.getMessage();
		}

	}

	/**
	 * Stores a task that reads the ranking JSON from the still-open stream 4.5 s later. Each entry
	 * holds "sfsId" and "rank" as strings. Rank 1 plays the spine animation, rank 2 the good
	 * animation and any other rank the bad one.
	 */
	private void paint_NHAT_NHI_BA_BET(final DataInputStream dis) {
		try {
			Timer.Task taskImageStar = new Timer.Task() {
				@Override
				public void run() {
					try {
						String s_thutu = dis.readUTF();
						JSONArray arrayCompare = new JSONArray(s_thutu);
						for (int i = 0; i < arrayCompare.length(); i++) {
							String UserID = arrayCompare.getJSONObject(i).getString("sfsId");
							String rank = arrayCompare.getJSONObject(i).getString("rank");
							int iRank = Integer.parseInt(rank);
							if (labelKQ != null) {
								Utils.SetViTri(Utils.setIndexInScreen(findPlayerById(Integer.valueOf(UserID)).getIndex(), SamScreen.this), SamScreen.this);
								float x_KQ = 0, y_KQ = 0;
								switch (Utils.posAligned) {
								case 1:
									x_KQ = Constant.SCREEN_WIDTH / 2;
									y_KQ = 100;
									break;
								case 2:
									x_KQ = 1130;
									y_KQ = 220;
									Utils.SetViTri(Utils.posAligned, SamScreen.this);
									break;
								case 3:
									x_KQ = Constant.SCREEN_WIDTH / 2 + 250;
									y_KQ = 540;
									break;
								case 4:
									x_KQ = Constant.SCREEN_WIDTH / 2 - 250;
									y_KQ = 540;
									break;
								case 5:
									x_KQ = 50;
									y_KQ = 220;
									break;
								default:
									break;
								}
								labelKQ.setPosition(x_KQ, y_KQ);
								// 1 - nhất
								// 2 - nhì
								// 3 - ba
								// 4 - bét

								if (iRank == 1) {
									SpineAnimation spineNhat = new SpineAnimation("anim/thang/thang", "nhat", false, false,
											false);
									// Slot 5 moves the spine 175 to the right so that it clears
									// the avatar.
									if (Utils.posAligned == 5) {
										spineNhat.root.setPosition(
												x_KQ + 175,
												y_KQ - 50);

									} else {
										spineNhat.root.setPosition(x_KQ, y_KQ - 50);
									}
									groupFinish.addActor(spineNhat);
								} else if (iRank == 2) {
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
							}
						}
					} catch (Exception e) {
						e.getMessage();
					}
				}
			};
			new Timer().scheduleTask(taskImageStar, 4.5f);
		} catch (Exception e) {

		}

	}

	/**
	 * Places a declaration result label next to the given user's seat, chosen by screen slot, and
	 * plays the good animation.
	 */
	private void paint_BAOSAM(int id, Label label) {

		Utils.SetViTri(Utils.setIndexInScreen(findPlayerById(id).getIndex(), this), this);

		float x = 0, y = 0;
		switch (Utils.posAligned) {
		case 1:
			x = Constant.SCREEN_WIDTH / 2;
			y = 50;
			break;
		case 2:
			x = 1130 - label.getWidth();
			y = 220;
			break;
		case 3:
			x = Constant.SCREEN_WIDTH / 2 + 250;
			y = 540;
			break;
		case 4:
			x = Constant.SCREEN_WIDTH / 2 - 250;
			y = 540;
			break;
		case 5:
			x = 10;
			y = 220;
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
	 * Clears the previous game before a new one. In zone 3 a notice appears after 2 s. A seated
	 * user who pressed no action button since the deal is sent back to the lobby.
	 */
	private void onRestartRs(ISFSObject resObj) {
		tableListCard.clear();
		clearUiAnData();
		CreateWindown.group.clear();
		isReconnect = false;
		if (groupPlayerWaitting.getChildren().size > 0) {
			groupPlayerWaitting.clear();
		}
		mListPlayerWaitting.clear();

		if (BoardInfo.idZone == 3) {
			Timer.Task showTextNewGame = new Timer.Task() {
				@Override
				public void run() {
					labelInfo.setText("Hệ thống sẽ tự chia bài sau vài giây");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
				}
			};
			new Timer().scheduleTask(showTextNewGame, 2f);
		}
		if (!isChauria) {
			if (!isCheckAcction) {
				Utility.backToLobby(this, "Bạn bị kích ra khỏi bàn vì không thực hiện thao tác trong ván đấu");
			}

		}

	}

	/**
	 * The sender's name comes from the "userName" field the sender attached, and the sender's id
	 * decides where the bubble is placed.
	 */
	private void publicMessage(BaseEvent event) {
		ISFSObject resObj = ((ISFSObject) event.getArguments().get("data"));
		String msg = event.getArguments().get("message").toString();
		String username = resObj.getUtfString("userName");
		User sender = (User) event.getArguments().get("sender");
		int idPlayer = sender.getId();

		displayMessage(idPlayer, username, msg);
	}

	// SEND public chat message
	public void sendChatMessage(String textChat) {
		if (textChat.length() > 0) {
			String cachUsername = DataMgr.getInstance().getMyInfo().name;
			ISFSObject obj = new SFSObject();
			obj.putUtfString("userName", cachUsername);
			SFSHandler.getInstance().sendPublicMessage(textChat, obj);
		}
	}

	// DISPLAY chat text
	private void displayMessage(int idPlayer, String username, String msg) {
		float[] xyPosition = new float[] { 0, 0 };
		Player player = findPlayerById(idPlayer);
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
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
			listChatContent.clear();
		}
		msg = Utility.centerMessage(msg);
		TextButton textButtonChat = new TextButton(msg, Utility.textBtStyleChat);

		textButtonChat.setHeight(textButtonChat.getHeight() * 1.5f);
		listChatContent.add(textButtonChat);

		if (player != null) {
			if (mListPlayer.size() > 2) {
				Utils.posAligned = Utils.setIndexInScreen(player.getIndex(), this);
			}
			// Placement by slot: slot 1 is centred at y 215, slot 2 sits left of the avatar, slot
			// 4 right of it, and slots 3 and 5 at the avatar's x.
			if (listChatContent.size() > 0) {
				if (Utils.posAligned == 1) {
					listChatContent.get(listChatContent.size() - 1).setX(
							(Constant.SCREEN_WIDTH - listChatContent.get(listChatContent.size() - 1).getWidth()) / 2);
					listChatContent.get(listChatContent.size() - 1).setY(215);
				} else if (Utils.posAligned == 2) {
					listChatContent.get(listChatContent.size() - 1)
							.setX(xyPosition[0] - listChatContent.get(listChatContent.size() - 1).getWidth());
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight() / 2);
				} else if (Utils.posAligned == 3) {
					listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight() / 4);
				} else if (Utils.posAligned == 4) {
					listChatContent.get(listChatContent.size() - 1)
							.setX(xyPosition[0] + imaBgUser.getWidth() + 3);
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight() / 4);
				} else if (Utils.posAligned == 5) {
					listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
					listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1] + imaBgUser.getHeight());
				}
			}
			Timer.Task taskChat = new Timer.Task() {
				@Override
				public void run() {
					removeTextChat();
				}
			};
			new Timer().scheduleTask(taskChat, 2f);
		} else {

			listChatContent.get(listChatContent.size() - 1).setX(xyPosition[0]);
			listChatContent.get(listChatContent.size() - 1).setY(xyPosition[1]);
			Timer.Task taskChat = new Timer.Task() {
				@Override
				public void run() {
					removeTextChat();
				}
			};
			new Timer().scheduleTask(taskChat, 2f);
		}
		if (listChatContent.size() > 0) {
			addActor(listChatContent.get(listChatContent.size() - 1));
		}
		scrollTextChat.setScrollPercentY(1);
		removeActor(scrollTextChat);
	}

	/**
	 * Removes the newest bubble, which is the only one kept in the list.
	 */
	private void removeTextChat() {
		if (listChatContent.size() > 0) {
			removeActor(listChatContent.get(listChatContent.size() - 1));
		}
	}

	/**
	 * Takes every pass label off the stage.
	 */
	private void removeListImageUpbo() {
		if (listLabelUpBo.size() > 0) {
			for (int i = 0; i < listLabelUpBo.size(); i++) {
				removeActor(listLabelUpBo.get(i));
			}

		} else {
			return;
		}
	}

	/**
	 * Registers for server events and joins the room. On failure the client goes back to the lobby
	 * only when ScreenManager.ISTATUS is IS_SAM.
	 */
	private void initSmartFox() {
		try {
			SFSEventMgr.getInstance().addEventListener(this);
			sfsClient = SFSHandler.getInstance().getSFSClient();
			myId = sfsClient.getMySelf().getId();
			joinRoom(DataMgr.getInstance().getBoardInfo().tableName);
		} catch (Exception e) {
			if (ScreenManager.ISTATUS == ScreenManager.IS_SAM) {
				String mess = "Mất kết nối tới Server!!!";
				Utility.backToLobby(this, mess);
			}
		}
	}

	/**
	 * Sends the join request (cmd "20") with the room name.
	 */
	public void joinRoom(String roomName) {
		setTableNameRecon(roomName);

		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("roomName", roomName);
		sfsClient.send(new ExtensionRequest("20", sfso));
	}

	/**
	 * The start request is sent only when at least two players are seated.
	 */
	public void onStartGame() {
		if (mListPlayer.size() >= 2) {

			request.sendStartGame();
		}
	}

	private void setTableNameRecon(String param) {
		param.replaceAll("g", ", Phòng ").replaceAll("b", ", Bàn ");
	}

	/**
	 * Returns the local player's seat index, or -1 when the user is not seated, because the
	 * lookup's failure is swallowed.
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
	 * Offers to rejoin an earlier table. The table number is the text after the last "b" in the
	 * room name, so a name ending in "b12" gives 12, and a name with no digits there throws.
	 */
	private void onCheck_reconnect(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String name = "", content = "";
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
		addActor(Utility.createWindown.CW_Reconnect(SamScreen.this, name, content));
	}

	private void onPing(final ISFSObject resObj) {
		if (!IsOut) {

			// The ping is answered by echoing the same params under "507". Once IsOut is set no
			// reply is sent, and after 10 s the client leaves if ScreenManager.ISTATUS is still
			// IS_SAM and IsOut is still set.
			sfsClient.send(new ExtensionRequest("507", resObj));
		} else {
			Timer.Task taskBackToLobby = new Timer.Task() {
				@Override
				public void run() {
					if (IsOut && ScreenManager.ISTATUS == ScreenManager.IS_SAM) {
						String mess = "Bạn đã xin thôi khỏi bàn chơi";
						Utility.backToLobby(SamScreen.this, mess);
					}
				}
			};
			// Each ping that arrives while IsOut is set schedules another 10 s check; the field
			// keeps only the latest timer.
			timeToDo = new Timer();
			timeToDo.scheduleTask(taskBackToLobby, 10f);
		}
	}

	private Timer timeToDo;

	/**
	 * Builds the invite list. Each record has name, sfsId, zone, game name, level, money, a
	 * logged-in flag and a board id, and only the name, id and formatted money are kept. A parse
	 * failure still opens the window with what was read.
	 */
	private void onListUserInLobby(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int size = dis.readInt();
			listUserInviteInfos = new ArrayList<UserInviteInfo>();
			for (int i = 0; i < size; i++) {
				String name = dis.readUTF();
				int sfsId = dis.readInt();
				int zoneId = dis.readInt();
				String gameName = dis.readUTF();
				int level = dis.readInt();
				Double money = dis.readDouble();
				boolean loggedIn = dis.readBoolean();
				int enterBoardId = dis.readInt();
				String txtMoney = StringHelper.formatMoney(money.doubleValue());
				UserInviteInfo inviteInfo = new UserInviteInfo(i, sfsId, name, txtMoney, false);
				listUserInviteInfos.add(inviteInfo);
			}
		} catch (Exception e) {

		}
		addActor(Utility.createWindown.CW_Invite(SamScreen.this, listUserInviteInfos));
	}

	/**
	 * Replaces a player's old SmartFox id with the new one. With several keys the last pair read
	 * wins, and an unknown old id changes nothing.
	 */
	private void onRenewsfsid(ISFSObject resObj) {
		int oldId = 0;
		int newId = 0;

		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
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
	 * Reads the turn time, the bet and numGa. The bet is cut to a whole number, so 1500.75 becomes
	 * 1500, and both header labels are updated.
	 */
	private void onSetNewConfigRs(ISFSObject resObj) {
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			time = dis.readInt();
			double dtemp = dis.readDouble();

			cuoc = (int) (dtemp);
			numGa = dis.readInt();

			double money = (double) (cuoc);

			String txtMoney = StringHelper.formatMoney(BoardInfo.idZone, money);

			table.lb_GoldTable.setText(txtMoney);
			table.lb_TimeTable.setText(time + " s");
		} catch (Exception e) {
		}
	}

	/**
	 * Handles a server notice: a flag, a command and a message. "503" and "20" return to the
	 * lobby, "16" and "authen_kick" to login, and "510" shows a toast with one message rewritten.
	 * The auto-start chat line shows a clock, and other messages show a toast unless they match
	 * the filtered phrases.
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
			if (cmd.equals("503")) {
				Utility.backToLobby(this, mess);
			} else if (cmd.equals("SERVER_CHAT")) {
				if (mess.equals("Bàn chơi sẽ tự động bắt đầu trong giây lát, chúc các bạn có những giờ phút chơi game vui vẻ ^^!")) {
					labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					timeDownChiaBai = 15;
					Image ima_DongHo = new Image(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/dongho")));
					ima_DongHo.setPosition((Constant.SCREEN_WIDTH - ima_DongHo.getWidth()) / 2,
							((Constant.SCREEN_HEIGHT - ima_DongHo.getHeight()) / 2) - 200);
					Utility.lb_timeAutoChiaBai.setPosition(
							ima_DongHo.getX() + (ima_DongHo.getWidth() - Utility.lb_timeAutoChiaBai.getWidth()) / 2,
							ima_DongHo.getY() + (ima_DongHo.getHeight() - Utility.lb_timeAutoChiaBai.getHeight()) / 2);
					groupAutoChiaBai.addActor(ima_DongHo);
					groupAutoChiaBai.addActor(Utility.lb_timeAutoChiaBai);
				}
			} else if (cmd.equals("510")) {
				if (mess.equals("Hãy chọn quân bài muốn đánh!")) {
					mess = "Bạn phải chọn lá bài nhỏ nhất để đánh";
				}
				Game52.getInstance().api.showToast(mess);
			} else if (cmd.equals("16") || cmd.equals("authen_kick")) {
				Utility.backtoLogin(mess);
			} else if (cmd.equals("20")) {
				Utility.backToLobby(this, mess);
			} else {
				if (!(mess.contains("vào bàn") || mess.contains("rời bàn") || mess.contains("Bàn đang chơi")
						|| mess.contains("F5") || mess.contains("Bàn chơi sẽ tự động bắt đầu"))) {
					Game52.getInstance().api.showToast(mess);
				}
			}
			System.out.println("onMessInfo  ----> CMD == " + cmd + "           Mess == " + mess);
		} catch (Exception e) {
		}
	}

	/**
	 * Removes the floating money labels and empties the list so that the next game starts with
	 * none.
	 */
	private void removeLabelMoney(ArrayList<Group> lb_tienThangThuaList) {
		int size = lb_tienThangThuaList.size();
		for (int i = 0; i < size; i++) {
			removeActor(lb_tienThangThuaList.get(i));
		}
		lb_tienThangThuaList.clear();

	}

	/**
	 * Full refresh of the table between games. It resets state and layers, reads the dealer id, a
	 * first-game flag and the player list, repaints the seats, writes the right prompt and offers
	 * the deal button.
	 */
	private void onData(ISFSObject resObj) {
		listLabelsCard.clear();
		groupAutoChiaBai.clear();
		for (int i = 0; i < 5; i++) {
			Label label = new Label("10", Utility.textLabel_bf0);
			listLabelsCard.add(label);

		}
		resetGameEndMatch();
		clearUiAnData();
		groupInfo.addAction(Actions.alpha(1.0f));

		try {
			listUID.clear();
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			int k = 0;
			while (k < keys.size()) {
				byte[] b = resObj.getByteArray(keys.get(k));
				ByteArrayInputStream bis = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(bis);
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
							int index = dis.readInt() + 1;
							int exp = dis.readInt();
							int sfsId = dis.readInt();
							if (myId == sfsId && isPlaying) {
								isReconnect = true;
							}

							// Records the local seat: biendo is zero-based, and myPosition is the
							// one-based index the deal handler checks.
							if (myId == sfsId) {
								biendo = index - 1;
								myPosition = index;
							}

							if (myId == sfsId && !isReconnect) {
								isChauria = false;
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
							Player player = new Player(index, exp, sfsId, name, utype, money, avatar, money_tour,
									isWaiting, platform);

							mListPlayer.add(player);
						}
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
				k++;
			}
			paintData(mListPlayer);

			// A lone player is told to wait or invite. On the first game the settings window opens
			// once, and the method returns before the deal button is offered.
			if (mListPlayer.size() == 1) {
				if (BoardInfo.idZone != 3) {
					labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					grSetting.clear();
					if (BoardInfo.isFirstGame) {
						grSetting = Utility.createWindown.CW_Setting(this);
						group.addActor(grSetting);
						BoardInfo.isFirstGame = false;
					}
				}
				return;
			} else {
				if (isPlaying) {
					labelInfo.setText("Ván đánh đang diễn ra, vui lòng chờ kết thúc");
					labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					Timer.Task task = new Timer.Task() {
						@Override
						public void run() {
							groupInfo.addAction(Actions.sequence(Actions.delay(2f), Actions.alpha(0.0f, 1f)));
						}
					};
					Timer timer = new Timer();
					timer.scheduleTask(task, 1.5f);

				} else {
					// Someone other than the dealer sees the auto-start text with three or more
					// players and a waiting text otherwise. The dealer is told to press start, or,
					// on the first game, to wait for players.
					if (playerIdChiabai != myId) {
						if (mListPlayer.size() >= 3) {
							labelInfo.setText("Bàn chơi sẽ tự động bắt đầu trong giây lát");
						} else {
							labelInfo.setText("Đang chờ chủ bàn!!!");
						}
						labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					} else {
						if (isVanDauTien) {
							labelInfo.setText("Bạn là chủ phòng, xin chờ người chơi hoặc mời bạn bè");
						} else {
							labelInfo.setText("Bạn là người chia bài, Nhấn nút bắt đầu");
						}
						labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
					}
				}

			}
			addBtnChiaBai();
		} catch (Exception e1) {
			System.err.println("No bi loi ở 416 nè bà con");
			e1.getMessage();
		}

	}

	/**
	 * Applies a play: the player id, the cards as a bracketed string, the cards left, the next
	 * player's id, an unused string and the combination type, in that order.
	 */
	private void onDanhRS(final ISFSObject resObj) {
		groupMoiChoi.setVisible(false);
		listdownCardReceive.clear();
		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());

			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int idNguoiDanh = dis.readInt();
			int pos = findPlayerById(idNguoiDanh).getIndex();
			String listCardDanhRa = dis.readUTF();
			int sobaiconlai = dis.readInt();
			Utils.SetViTri(Utils.setIndexInScreen(pos, this), this);
			// A two-character count such as "10" sits 7.5 further left, so the label moves right
			// when it gets a shorter value.
			if (listLabelsCard.get(Utils.posAligned - 1).getText().length() == 2) {
				listLabelsCard.get(Utils.posAligned - 1).setX(listLabelsCard.get(Utils.posAligned - 1).getX() + 7.5f);
			}
			listLabelsCard.get(Utils.posAligned - 1).setText("" + sobaiconlai);
			if (sobaiconlai == 1) {
				// cảnh báo còn 1 lá
				SpineAnimation spineWarning = new SpineAnimation("anim/warning/warning", "warning", true, false, false);
				spineWarning.root.setPosition(
						15 + listLabelsCard.get(Utils.posAligned - 1).getX(),
						listLabelsCard.get(Utils.posAligned - 1).getY() - 15);
				groupCardUserOther.addActor(spineWarning);
			}
			userIdDiDau = dis.readInt();
			dis.readUTF();
			ArrayList<Integer> arrayList = converStringToArrayList(listCardDanhRa);
			iTypeHang = dis.readInt();
			Label label = null;
			// Types 10, 11, 10000, 12, 14 and 13 get a banner above the centre; other types show
			// none.
			if (iTypeHang == 10) {
				label = new Label("Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 11) {
				label = new Label("Đôi Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 10000) {
				label = new Label("Ba Con Hai nè", Utility.textLabel_bf2);
			} else if (iTypeHang == 12) {// 3 đôi thông
				label = new Label("Ba Đôi Thông nè", Utility.textLabel_bf9);
			} else if (iTypeHang == 14) {// Bốn Đôi Thông
				label = new Label("Bốn Đôi Thông nè", Utility.textLabel_bf9);
			} else if (iTypeHang == 13) {// Tứ Quý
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
			listdownCardReceive = arrayList;
			if (idNguoiDanh == myId) {
				for (int i = 0; i < arrayList.size(); i++) {
					// Elements are Integer objects, so remove(Object) drops the card with that id,
					// not the card at that position.
					IdsCardOnHand.remove(arrayList.get(i));
				}
				listCardsChoice.clear();
				imageTamGiacBoLuot.setVisible(false);
				imageTamGiacDanhBai.setVisible(false);
				groupTimeline.clear();
				paintCardOnHand();
			}
			movedownCardToBoard(pos);

			// On the local turn pass looks usable, play stays dimmed until a card is raised, and
			// the pass arrow appears when nothing beats the table.
			if (userIdDiDau == myId) {
				setVisibleAllButton(false, true);
				if (userIdDiDau == myId && listCardsChoice.size() > 0) {
					checkDanhBai();
					gBT_Danh.addAction(Actions.alpha(1f));
				}
				else{
					gBT_Danh.addAction(Actions.alpha(0.4f));
				}
				checkChanBai();
			} else {

				setVisibleAllButton(false, false);
			}
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			setRunTimeLine(indexDau);

		} catch (Exception e) {
			System.err.println("errr danh bai");
		}

	}

	/**
	 * Moves the newest play to the centre and pushes older plays aside. With more than three
	 * groups the oldest is removed first, so at most four stay on screen. Older groups shrink to
	 * half size, move near (300 + 0..49, 300 - 30 j) and turn grey.
	 */
	private void movedownCardToBoard(int pos) {

		int index = Utils.setIndexInScreen(pos, this);

		Utils.SetViTri(index, this);

		tempxCard = tempx;
		tempyCard = tempy;

		@SuppressWarnings("unchecked")
		ArrayList<Integer> listemp = (ArrayList<Integer>) listdownCardReceive.clone();
		ArrayList<Image> imagesListCardAll = listImagePorkerCard(SamRule.sortAsc(listemp));

		if (groupCardInRound.getChildren().size > 3) {
			groupCardInRound.getChildren().items[0].remove();
		}
		for (int j = 0; j < groupCardInRound.getChildren().size; j++) {
			Random rd = new Random();

			int width = 75;
			int hieght = 75;
			rd.nextInt(90);
			int randomAngle = 0;
			float x = Constant.SCREEN_WIDTH / 2 - 37 + rd.nextInt(width);
			float y = Constant.SCREEN_HEIGHT / 2 - 37 + rd.nextInt(hieght) - j * 10;
			float x1 = 300 + rd.nextInt(50);
			float y1 = 300 - j * 30;

			Group group = (Group) groupCardInRound.getChildren().items[j];
			group.addAction(Actions.sequence(Actions.scaleTo(0.5f, 0.5f), Actions.rotateTo(randomAngle),
					Actions.moveTo(x1, y1),Actions.delay(0.2f)));
			
			for (int i = 0; i < group.getChildren().size; i++) {
				group.getChildren().items[i].setColor(Color.GRAY);
			}
		}
		
		Group groupDanh = new Group();
		for (int i = 0; i < imagesListCardAll.size(); i++) {
			Image img = imagesListCardAll.get(i);
			img.setPosition(tempxCard, tempyCard);
			if (isChauria) {
				System.out.println("chau ria ============ " + index);
			}
			samAction.downCard(imagesListCardAll.size(), img, i, index);
			groupDanh.addActor(img);
		}
		groupCardInRound.addActor(groupDanh);

	}

	/**
	 * Applies a pass: who passed, who plays next, and whether the round ended. An ended round
	 * clears the table cards and labels, and listdownCardReceive becomes empty, so the next player
	 * leads.
	 */
	private void onBoLuotRS(final ISFSObject resObj) {
		groupTimeline.clear();
		try {
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int idBoLuot = dis.readInt();
			userIdDiDau = dis.readInt();
			isHetVong = dis.readBoolean();
			if (idBoLuot == myId) {
				listCardsChoice.clear();
				imageTamGiacBoLuot.setVisible(false);
				imageTamGiacDanhBai.setVisible(false);
				paintCardOnHand();
			}
			if (userIdDiDau == myId) {
				setVisibleAllButton(false, true);
				if (userIdDiDau == myId && listCardsChoice.size() > 0) {
					gBT_Danh.addAction(Actions.alpha(1f));
					checkDanhBai();
				}
				else{
					gBT_Danh.addAction(Actions.alpha(0.4f));
				}
				// The pass arrow is offered only while a round goes on; after a round ends the
				// player must lead.
				if (!isHetVong) {
					checkChanBai();
				}
			} else {
				setVisibleAllButton(false, false);
			}
			int indexDau = findPlayerById(userIdDiDau).getIndex();
			setRunTimeLine(indexDau);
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
					// Seat indices are mapped to screen slots only for a seated, playing user;
					// otherwise the raw index is used.
					if (!isWaiting && !isChauria) {
						pos = Utils.setIndexInScreen(pos, this);
					}
					Utils.SetViTri(pos, this);
					Label label = new Label("Bỏ lượt", Utility.textLabel_bf0);
					// Each pass adds a label to the list. The positioning and stage add below
					// apply to the label already last in the list, so the first pass after the
					// list is emptied shows no label.
					if (listLabelUpBo.size() > 0) {
						if (Utils.posAligned == 2) {
							listLabelUpBo.get(listLabelUpBo.size() - 1)
									.setX(tempx - listLabelUpBo.get(listLabelUpBo.size() - 1).getWidth());
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else if (Utils.posAligned == 3) {
							listLabelUpBo.get(listLabelUpBo.size() - 1)
									.setX(tempx + imaBgUser.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else if (Utils.posAligned == 4) {
							listLabelUpBo.get(listLabelUpBo.size() - 1)
									.setX(tempx + imaBgUser.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight());
						} else {
							listLabelUpBo.get(listLabelUpBo.size() - 1).setX(tempx + label.getWidth() + 3);
							listLabelUpBo.get(listLabelUpBo.size() - 1).setY(tempy + imaBgUser.getHeight() + 10);
						}
					}
					if (listLabelUpBo.size() > 0) {
						SpineAnimation spinBad = new SpineAnimation("anim/bad/bad", "bad", false, false, false);
						spinBad.root.setX(listLabelUpBo.get(listLabelUpBo.size() - 1).getX());
						spinBad.root.setY(listLabelUpBo.get(listLabelUpBo.size() - 1).getY());
						spinBad.addAction(Actions.sequence(Actions.delay(2f), Actions.removeActor()));
						groupTimeline.addActor(spinBad);
						addActor(listLabelUpBo.get(listLabelUpBo.size() - 1));
					}
					listLabelUpBo.add(label);
				}
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Redraws every seat from the list: avatar, name, money, platform icon and, for the host, kick
	 * buttons. The local player's own entry only updates the header money, the stored sfs id and
	 * whether the invite button shows.
	 */
	private void paintData(List<Player> mListPlayer) {
		groupCardUserOther.clear();
		isChauria = checkChauRia();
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
			if (isReconnect) {
				paintCardOtherUser();
			}

			if (groupPlayer.getChildren().size > 0) {
				groupPlayer.clear();
			}

			for (int i = 0; i < mListPlayer.size(); i++) {
				if (mListPlayer.get(i).getSfsId() != myId) {
					final int ii = i;
					// Kick holders are looked up by raw seat index, not by screen slot.
					final Group tempGroupKick = getGroupKick(mListPlayer.get(i).getIndex());
					final Group tempGroup = new Group();
					imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));

					img_Kick = new ImageButton(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick")),
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/kick_tap")));

					Utils.SetViTri(Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), this), this);
					final float[] tempXY = new float[] { tempx, tempy };
					imaBgUser.setPosition(tempXY[0], tempXY[1]);

					// In slots 4 and 5 the kick button goes right of the avatar, otherwise to its
					// left.
					if (Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), SamScreen.this) == 4
							|| Utils.setIndexInScreen(mListPlayer.get(i).getIndex(), SamScreen.this) == 5) {
						img_Kick.setX(imaBgUser.getX() + imaBgUser.getWidth());
					} else {
						img_Kick.setX(imaBgUser.getX() - img_Kick.getWidth() - 10);
					}

					img_Kick.setY(imaBgUser.getY() + (imaBgUser.getHeight() - img_Kick.getHeight()) / 2);
					tempGroupKick.addActor(img_Kick);

					String url = mListPlayer.get(i).getUrlAvatar();
					String us = mListPlayer.get(i).getName();

					final int userId = mListPlayer.get(i).getSfsId();
					GetImageFromURL getAvatar = new GetImageFromURL(url);
					// The avatar image is attached 0.5 s later. A tap stores a copy in imgInfo and
					// asks the server for the profile, which comes back to onInfoPlayers.
					Timer.Task task = new Timer.Task() {
						@Override
						public void run() {
							Image imaAvatar = getAvatar.getImg();
							final Drawable d = imaAvatar.getDrawable();
							final Image i = new Image(d);
							imaAvatar.setWidth(imaBgUser.getWidth() - 25);
							imaAvatar.setHeight(imaBgUser.getHeight() - 30);
							imaAvatar.setX(tempXY[0] + 12);
							imaAvatar.setY(tempXY[1] + 22.5f);
							Image imageBG_name = new Image(new TextureRegionDrawable(
									Game52.gameAtlas.findRegion("Image/avatarshade")));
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
					timer.scheduleTask(task, 0.5f);

					// Names over 12 characters are cut and marked, so "abcdefghijklmno" shows as
					// "abcdefghijkl*", then lower-cased.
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
					lbcoin.setOrigin(lbcoin.getWidth() / 2f, lbcoin.getHeight() / 2f);
					lbcoin.setFontScale(0.65f);
					lbcoin.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoin.getWidth() * 0.65f) / 2);
					lbcoin.setY(imaBgUser.getY() - 25);
					if (BoardInfo.idZone == 3) {
						String txtMoneyGD = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
						Label lbcoinGD = new Label("(" + txtMoneyGD + ")", Utility.textNumberCoin_silver);
						float iScaleFont = 0.5f;
						lbcoinGD.setFontScale(iScaleFont);
						lbcoinGD.setWidth(lbcoinGD.getWidth() * iScaleFont);
						lbcoinGD.setHeight(lbcoinGD.getHeight() * iScaleFont);
						lbcoinGD.setX(imaBgUser.getX() + (imaBgUser.getWidth() - lbcoinGD.getWidth()) / 2);
						lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3f);
						tempGroup.addActor(lbcoinGD);
					}

					Image ima = new Image(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Image/platform/" + mListPlayer.get(i).getPlatform())));
					ima.setX(imaBgUser.getX());
					ima.setY(imaBgUser.getY() + imaBgUser.getHeight() - 35);

					tempGroup.addActor(imaBgUser);
					tempGroup.addActor(lbcoin);
					groupPlayer.addActor(tempGroup);
					groupPlayer.addActor(ima);
					groupPlayer.addActor(lbName);

					// The host icon goes on seat index 1, and only a user who is not the host sees
					// it.
					if (!checkBoss() && mListPlayer.get(i).getIndex() == 1) {
						img_Home.setScale(0.7f);
						img_Home.setOrigin(img_Home.getWidth() / 2, img_Home.getHeight() / 2);
						img_Home.setPosition(imaBgUser.getX() + imaBgUser.getWidth() - img_Home.getWidth(),
								imaBgUser.getY() + imaBgUser.getHeight() - 35);
						groupPlayer.addActor(img_Home);
					}

					if (checkBoss() && !isChauria) {
						if (mListPlayer.get(i).getIndex() != 1 && BoardInfo.idZone != 3) {
							// Group.addActorAt with an index past the end appends, so the kick
							// holder draws above the other seat items.
							groupPlayer.addActorAt(100, tempGroupKick);
						}

						img_Kick.addListener(new ClickListener() {
							@Override
							public void clicked(InputEvent event, float x, float y) {
								request.KichUser((mListPlayer.get(ii).getSfsId()));
								super.clicked(event, x, y);
							}
						});

					}

					// In zone 3 only users with Utility.isMod get kick buttons, whoever the host
					// is.
					if (BoardInfo.idZone == 3) {
						if (Utility.isMod) {
							groupPlayer.addActorAt(100, tempGroupKick);
							img_Kick.addListener(new ClickListener() {
								@Override
								public void clicked(InputEvent event, float x, float y) {
									request.KichUser((mListPlayer.get(ii).getSfsId()));
									super.clicked(event, x, y);
								}
							});
						}
					}
				} else {
					DataMgr.getInstance().getMyInfo().money = mListPlayer.get(i).getMoney();
					String txtMoney = StringHelper.formatMoney(DataMgr.getInstance().getMyInfo().money);
					table.lb_GoldUser.setText(txtMoney);
					try {
						String txtMoneyGiaidau = StringHelper.formatMoney(mListPlayer.get(i).getMoney_tour());
						table.lb_GoldUserGiaiDau.setText("(" + txtMoneyGiaidau + ")");
					} catch (Exception e) {
						System.err.println("Không có tiền giải đấu");
					}
					// The invite button shows only for the host, with fewer than five players,
					// outside zone 3.
					DataMgr.getInstance().getMyInfo().setSfsid(mListPlayer.get(i).getSfsId());
					if (checkBoss()) {
						if (mListPlayer.size() < 5 && BoardInfo.idZone != 3) {
							groupMoiChoi.setVisible(true);
						} else {
							groupMoiChoi.setVisible(false);
						}
					}
				}

			}
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}

	// ################ set watting in play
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
								posTemp = 3;
							} else if (i == 2) {
								posTemp = 5;
							}
						} else if (mListPlayer.size() == 3) {
							if (i == 0) {
								posTemp = 2;
							} else if (i == 1) {
								posTemp = 5;
							}
						} else if (mListPlayer.size() == 4) {
							posTemp = 5;
						}

						Player player = new Player(posTemp, exp, sfsId, name, utype, money, avatar, money_tour, true,
								platform);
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
	 * Draws waiting players like seated ones but at half alpha. Their index is passed to SetViTri
	 * as the screen slot itself.
	 */
	private void paintListWaitting() {

		if (groupPlayerWaitting.getChildren().size > 0) {
			groupPlayerWaitting.clear();
		}
		for (int i = 0; i < mListPlayerWaitting.size(); i++) {
			final Group tempGroup = new Group();
			imaBgUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
			Utils.SetViTri(mListPlayerWaitting.get(i).getIndex(), this);
			final float[] tempXY = new float[] { tempx, tempy };
			imaBgUser.setPosition(tempXY[0], tempXY[1]);

			String url = mListPlayerWaitting.get(i).getUrlAvatar();
			String us = mListPlayerWaitting.get(i).getName();

			final int userId = mListPlayerWaitting.get(i).getSfsId();
			GetImageFromURL getAvatar = new GetImageFromURL(url);
			Timer.Task task = new Timer.Task() {
				@Override
				public void run() {
					Image imaAvatar = getAvatar.getImg();
					final Drawable d = imaAvatar.getDrawable();
					final Image i = new Image(d);
					imaAvatar.setWidth(imaBgUser.getWidth() - 25);
					imaAvatar.setHeight(imaBgUser.getHeight() - 30);
					imaAvatar.setX(tempXY[0] + 12);
					imaAvatar.setY(tempXY[1] + 22.5f);

					Image imageBG_name = new Image(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/avatarshade")));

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
			lbcoin.setOrigin(lbcoin.getWidth() / 2f, lbcoin.getHeight() / 2f);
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
				lbcoinGD.setY(lbcoin.getY() - lbcoinGD.getHeight() / 3f);
				tempGroup.addActor(lbcoinGD);
			}

			Image ima = new Image(new TextureRegionDrawable(
					Game52.gameAtlas.findRegion("Image/platform/" + mListPlayerWaitting.get(i).getPlatform())));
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
	 * Slots 2 and 3 use the region "Image/user_card1", every other slot "Image/user_card".
	 */
	private Image addImgCardUser(int index) {
		Image img = null;
		if (index == 2 || index == 3) {
			img = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/user_card1")));
		} else {
			img = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/user_card")));

		}
		return img;
	}

	/**
	 * Returns null for an index outside 1 to 5.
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
	 * Starts a game for a seated user. It reads the first player's id and the hand, deals
	 * placeholders to every seat, arms the turn controls and opens the declaration prompt.
	 */
	private void onDealCards(ISFSObject resObj) {
		groupMoiChoi.setVisible(false);
		imageTamGiacBoLuot.setVisible(false);
		imageTamGiacDanhBai.setVisible(false);

		clearUiAnData();
		groupAutoChiaBai.clear();
		isCheckAcction = false;
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			try {
				userIdDiDau = dis.readInt();
				dis.readInt();
				String listCard = dis.readUTF();
				System.out.println("listCard   " + listCard);
				IdsCardOnHand = converStringToArrayList(listCard);
				IdsCardOnHand = SamRule.sortAsc(IdsCardOnHand);

			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		imagesListCardAllPlayer = listImagePorker(IdsCardOnHand);
		int size = listUID.size();

		ArrayList<Image> listImg = new ArrayList<Image>();
		// Ten placeholders per player, so three players give 30 images stacked at the centre.
		for (int j = 0; j < size * 10; j++) {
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
			int pos = itemListUID[1];
			// Every seat gets the same list object; setPositionPoker decides which entries move to
			// which seat.
			hashtableUserCard.put(itemListUID[1], listImg);
			System.out.println("ccc pos " + pos);
			setPositionPoker(hashtableUserCard, pos, listUID.size(), temp, imagesListCardAllPlayer.get(temp).length);
		}

		gBT_BoLuot.setVisible(true);
		gBT_Danh.setVisible(true);
		// The first player gets the running footer bar; the others get a still footer and dimmed
		// buttons.
		if (userIdDiDau == myId) {
			paintFooter(true, true);
			setVisibleAllButton(true, false);
			setRunTimeLine(1);
		} else {
			paintFooter(false, true);
			setVisibleAllButton(false, false);
		}	
		if (userIdDiDau == myId && listCardsChoice.size() > 0) {
			checkDanhBai();
			gBT_Danh.addAction(Actions.alpha(1f));
		}
		else{
			gBT_Danh.addAction(Actions.alpha(0.4f));
		}
		int indexDau = findPlayerById(userIdDiDau).getIndex();
		
		setRunTimeLine(indexDau);
		// The first player is asked to declare; everyone else is told who they wait for.
		if (userIdDiDau == myId) {
			gBT_BaoSam.setVisible(true);
			gBT_KhongBaoSam.setVisible(true);
			labelInfo.setText("Bạn có muốn báo Sâm không ?");
			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
		} else {
			String nameBaoSam = findPlayerById(userIdDiDau).getName();
			labelInfo.setText("Đang chờ " + nameBaoSam + " báo sâm");
			labelInfo.setX((Constant.SCREEN_WIDTH - labelInfo.getPrefWidth()) / 2);
		}
	}

	/**
	 * Sends the placeholders meant for one seat. For the local seat each placeholder, once its
	 * deal animation ends, is swapped for the real card at its hand slot. pos is the seat index,
	 * size the player count and indexPn this seat's position in listUID.
	 */
	private void setPositionPoker(Hashtable<Integer, ArrayList<Image>> hashtableUserCard2, final int pos, int size,
			final int indexPn, int solabai) {

		final int index = Utils.setIndexInScreen(pos, this);

		for (int j = 0; j < size * 10; j++) {
			final Image img = hashtableUserCard2.get(pos).get(j);
			// Utility.getLevel1 lists which of the shared placeholders belong to this seat; the
			// others are still added to the centre pile below.
			if (Utility.getLevel1(size, pos, indexPn).get(pos).contains(j)) {
				final int tempj = j;
				// Only a user SmartFox marks as a player gets real cards in the animation.
				if (sfsClient.getMySelf().isPlayer()) {
					final int tempindex = getIndexMySefl(listUID);
					try {
						int k = Utility.getElement1(size, j);
						final Image imgTemp = imagesListCardAllPlayer.get(tempindex)[k];
						Action completeAction = new Action() {
							@Override
							public boolean act(float delta) {
								// The swap happens only when the seat maps to screen slot 1.
								if (1 == index) {
									tableListCardCenter.removeActor(img);
									tableListCard.addActor(setPositions((CardSprite) imgTemp, tempj, pos, xstart, size,
											false, tempindex));
								}
								return true;
							}
						};
						samAction.dealFirstCard(img, j, pos, xstart, completeAction, size, false, solabai, indexPn,
								false);
					} catch (Exception e) {
						System.out.println("tttttttttttttt");
					}
				}
			}

			// One second later the final hand is drawn: the other players' counts, the hand sorted
			// by Utility.sapXepBai_so, the selection cleared and the hand repainted. Each loop
			// iteration schedules this task again.
			Timer.Task taskPaintCardUser = new Timer.Task() {
				@Override
				public void run() {
					paintCardOtherUser();
					IdsCardOnHand = Utility.sapXepBai_so(IdsCardOnHand);
					listCardsChoice.clear();
					paintCardOnHand();

				}
			};
			Timer timePaintCardUser = new Timer();
			timePaintCardUser.scheduleTask(taskPaintCardUser, 1f);

			tableListCardCenter.addActorAt(1, img);

		}
	}

	/**
	 * Redraws the hand as sprites spaced 115 apart at y 20 and wires up drag-to-reorder and
	 * tap-to-select.
	 */
	private void paintCardOnHand() {
		tableListCard.clear();
		listCardOnHand.clear();
		listIndexPocker.clear();
		// The row is centred: ten cards span 1150, and card i sits at (SCREEN_WIDTH - 1150) / 2 +
		// 115 i.
		float wCardMySeft = IdsCardOnHand.size() * 115;
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			int temp = IdsCardOnHand.get(i) + 8;
			if (temp > 51)
				temp = temp - 52;
			final CardSprite imgTemp = new CardSprite(
					new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
			imgTemp.setWidth(samAction.wCard1);
			imgTemp.setHeight(samAction.hCard1);
			imgTemp.setPosition((Constant.SCREEN_WIDTH - wCardMySeft) / 2 + i * 115, 20);
			imgTemp.setIndex(i);
			imgTemp.setIdCard(IdsCardOnHand.get(i));
			final int tempj = i;
			Float[] arrTemp = new Float[] { imgTemp.getX(), imgTemp.getY() };
			listIndexPocker.add(arrTemp);

			imgTemp.addListener(new ClickListener() {

				@Override
				public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
					x_temp = x;
					y_temp = y;
					ifirst = tempj;
					// Brings the touched card to the top while it is dragged.
					tableListCard.addActorAt(100, imgTemp);
					return super.touchDown(event, x, y, pointer, button);
				}

				@Override
				public void touchDragged(InputEvent event, float x, float y, int pointer) {
					imgTemp.moveBy(x - x_temp, y - y_temp);
					// A dragged card may not rise above the resting line of 20.
					if (imgTemp.getY() > 20) {
						imgTemp.setY(20);
					}
					try {
						for (int i = 0; i < IdsCardOnHand.size(); i++) {
							// A slot is the target when the card's x lies inside the slot's left
							// half. With the slot at 400 and card width w, any x between 400 and
							// 400 + w / 2 counts. The target card is lifted by 20 and the
							// previously lifted one is lowered.
							if (listIndexPocker.get(i)[0] < imgTemp.getX()
									&& listIndexPocker.get(i)[0] + imgTemp.getWidth() / 2 > imgTemp.getX()) {
								listCardOnHand.get(i).setPosition(listIndexPocker.get(i)[0],
										listIndexPocker.get(i)[1] + 20);
								ifirst = i;
								if (tempfirst != -1 && tempfirst != ifirst) {
									listCardOnHand.get(tempfirst).setPosition(listIndexPocker.get(tempfirst)[0],
											listIndexPocker.get(tempfirst)[1]);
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
					// A drop on another slot swaps the two ids and redraws; a drop on the card's
					// own slot counts as a tap.
					if (tempj != ifirst) {
						IdsCardOnHand = Utility.swap1(IdsCardOnHand, tempj, ifirst);
						for (int i = 0; i < listCardOnHand.size(); i++) {
							tableListCard.removeActor(listCardOnHand.get(i));
						}
						listIndexPocker.clear();
						paintCardOnHand();
					} else {
						// A tap snaps the card back to its slot x and toggles it: y 35 and added
						// when unselected, or y 20 and removed when selected.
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
							// On the local turn a first raise tries to complete a combination:
							// against table cards through setEnableSmartSelectCard, or when
							// leading through setCardPerfect.
							if (userIdDiDau == myId && listCardsChoice.size() > 0) {
								checkDanhBai();
								if (userIdDiDau == myId) {
									if (listdownCardReceive.size() > 0) {
										setEnableSmartSelectCard();
									} else {
										try {
											setCardPerfect();
										} catch (Exception e) {
											System.err.println("LỖI CMNR ==================   setCardPerfect ");
										}
										
									}
								}
							}
						} else {
							imgTemp.setY(20);
							imgTemp.isClick = false;
							listCardsChoice = checkRemove(listCardsChoice, imgTemp);
						}
						if (userIdDiDau == myId && listCardsChoice.size() > 0) {
							gBT_Danh.addAction(Actions.alpha(1f));
						} else {
							gBT_Danh.addAction(Actions.alpha(0.4f));
						}
					}

					super.touchUp(event, x, y, pointer, button);

				}
			});

			listCardOnHand.add(imgTemp);
			tableListCard.addActorAt(i, imgTemp);
		}
		// Every redraw drops the selection; callers that want cards raised add them after this
		// call.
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
	 * Compares by card id, not by sprite identity, so a redrawn sprite for the same card still
	 * matches.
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

	public ArrayList<CardSprite> checkRemove(ArrayList<CardSprite> list, CardSprite c) {
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i).getIdCard() == c.getIdCard()) {
				list.remove(list.get(i));
			}
		}

		return list;

	}

	/**
	 * The local seat, while the user is seated, gets the running footer. Any other seat, or a user
	 * not seated, gets the spinning timeline at that seat and a still footer.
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

	/**
	 * Draws the shared timeline spine at a seat. The animation name is the turn length plus "s",
	 * so a 15 s turn plays "15s"; a name the skeleton lacks is caught and logged.
	 */
	private void paintTimeLineUserOther(int vitri) {
		groupTimeline.clear();
		Utils.SetViTri(Utils.setIndexInScreen(vitri, this), this);
		float x = tempx;
		float y = tempy;
		String tempNameAnim = "" + time + "s";

		try {
			spineTimeLine.animationState.setAnimation(0, tempNameAnim, true);
			spineTimeLine.setWidth(spineTimeLine.getWidth() * 0.85f);
			spineTimeLine.setHeight(spineTimeLine.getHeight() * 0.85f);
			spineTimeLine.root.setScale(0.85f);
			spineTimeLine.setPosition(x, y);
			spineTimeLine.root.setPosition(imaBgUser.getWidth() / 2 + x,
					imaBgUser.getHeight() / 2 + y + 5);

			groupTimeline.addActor(spineTimeLine);
		} catch (Exception e) {
			System.err.println("Lỗi CMNR");
			e.printStackTrace();
		}

	}

	/**
	 * Builds one image array per entry in listUID. The local player's entry holds the first ten
	 * ids as real cards, and every other entry holds 13 images of region 52. The list must hold at
	 * least ten ids, and slots 10 to 12 of the local array stay null.
	 */
	public ArrayList<Image[]> listImagePorker(final ArrayList<Integer> json) {
		ArrayList<Image[]> imgAll = new ArrayList<Image[]>();
		Image[] imgDetail = new Image[13];
		ArrayList<Integer> iCard = new ArrayList<Integer>();

		for (int j = 0; j < 10; j++) {
			int temp = json.get(j) + 8;
			if (temp > 51)
				temp = temp - 52;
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
	 * Turns any list of ids into card sprites in order, using the same +8 region shift as the
	 * hand.
	 */
	public ArrayList<Image> listImagePorkerCard(final ArrayList<Integer> json) {
		ArrayList<Image> imgAll = new ArrayList<Image>();
		ArrayList<Integer> iCard = new ArrayList<Integer>();
		for (int j = 0; j < json.size(); j++) {
			int temp = json.get(j) + 8;
			if (temp > 51)
				temp = temp - 52;
			iCard.add(temp);
			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp));

			CardSprite img = new CardSprite(porker_up);
			img.setIdCard(json.get(j));
			img.setIndex(j);
			imgAll.add(img);
		}
		return imgAll;

	}

	/**
	 * Builds an array of the given size, each image using atlas region 52.
	 */
	private Image[] listImagePorker52(int size) {
		Image[] imgDetail = new Image[size];
		for (int i = 0; i < imgDetail.length; i++) {

			TextureRegionDrawable porker_up = new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52));

			imgDetail[i] = new Image(porker_up);

		}
		return imgDetail;

	}

	/**
	 * Clears the player list and game flags and unsets myPosition before a new player list is
	 * parsed.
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
	 * Clears table layers, kick and seat groups, played cards, pass labels and money labels, so
	 * the next game draws on an empty table.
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
	 * Linear search by SmartFox id; returns null when nobody matches, and many callers call
	 * getIndex on the result directly.
	 */
	public Player findPlayerById(int idPlayer) {

		Player p = null;
		Iterator<Player> iterator = mListPlayer.iterator();
		while (iterator.hasNext()) {
			p = iterator.next();
			if (p.getSfsId() == idPlayer)
				return p;
		}
		return null;
	}

	/**
	 * The host is whoever shares the index of the first listed player. An unseated user, including
	 * any user when the list is empty, is never the host.
	 */
	public boolean checkBoss() {
		Player mine = findPlayerById(myId);
		if (mine == null)
			return false;
		int myIndex = mine.getIndex();

		return myIndex == mListPlayer.get(0).getIndex();
	}

	/**
	 * True when the local user has no seat in mPlayerList, which the rest of the screen treats as
	 * watching.
	 */
	public boolean checkChauRia() {
		return findPlayerById(myId) == null;
	}

	/**
	 * Returns the position of the local user in the list, the last one if listed twice, or -1 if
	 * absent.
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
	 * Parses a bracketed id list by dropping the first and last characters and the spaces, then
	 * splitting on commas: "[3, 17, 40]" gives [3, 17, 40]. "[]" leaves an empty string that fails
	 * to parse, so it returns an empty list, as does null.
	 */
	public ArrayList<Integer> converStringToArrayList(String listCard) {
		try {
			ArrayList<Integer> list;
			String st = listCard.substring(1, listCard.length() - 1).replaceAll(" ", "");
			list = new ArrayList<Integer>();
			for (int i = 0; i < st.split(",").length; i++) {
				String temp = st.split(",")[i];
				list.add(Integer.parseInt(temp));
			}
			return list;
		} catch (Exception e) {
			return new ArrayList<Integer>();
		}
	}

	/**
	 * Offers the deal button to the dealer while no game runs. The button is created once and
	 * re-placed above the centre on each call; a press scales it to 1.05 and a release back to 1,
	 * and a click asks to start.
	 */
	public void addBtnChiaBai() {
		if (playerIdChiabai == myId && !isPlaying) {

			CreateWindown.group.clear();

			if (btnChiaBai == null) {
				btnChiaBai = new ImageButton(
						new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai")),
						new TextureRegionDrawable(Game52.gameAtlas.findRegion("Button/Chiabai_tap")));
			}

			btnChiaBai.setPosition(
					(Constant.SCREEN_WIDTH - btnChiaBai.getWidth()) / 2,
					(Constant.SCREEN_HEIGHT - btnChiaBai.getHeight()) / 2 + 65);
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

	/**
	 * Places a dealt card at its hand slot: index is fixed at 0, so whenever flag is false slot k
	 * = Utility.getElement1(size, j) lands at x = 90 k + 175, so k = 3 gives 445. The card is also
	 * added to listCardOnHand.
	 */
	private Image setPositions(CardSprite imgTemp, int j, int pos, float xstart, int size, boolean flag,
			int indexcard) {
		int index = 0;
		if (!flag) {
			int tempj = Utility.getElement1(size, j);
			switch (index) {
			case 0:
				imgTemp.setWidth(samAction.wCard1);
				imgTemp.setHeight(samAction.hCard1);
				imgTemp.setPosition(tempj * 90 + 190 - 15, 20);

				imgTemp.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {

					}
				});
				break;
			}

			
		}
		listCardOnHand.add(imgTemp);
		return imgTemp;
	}

	/**
	 * Raises a whole combination that beats the table, built around the card just tapped, as
	 * chosen by iTypeHang. The found ids map to sprites through IdsCardOnHand.indexOf, which holds
	 * because the hand is redrawn first.
	 */
	protected void setEnableSmartSelectCard() {
		int selectedCard = listCardsChoice.get(listCardsChoice.size() - 1).getIdCard();
		getListCardSave();
		ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
		ArrayList<Integer> listcardsend = new ArrayList<Integer>();
		for (int i = 0; i < listCardsChoice.size(); i++) {
			System.err.println(
					"setEnableSmartSelectCard  listCardsChoice == " + listCardsChoice.get(i).getIdCard() + "  iTypeHang "
							+ iTypeHang);
		}

		switch (iTypeHang) {
		case 2: // đôi
			if (listCardsChoice.size() > 0 && listdownCardReceive.size() > 0) {
				arrayTemp = SamRule.findDoiForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);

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
		case 3: // xám
			if (listCardsChoice.size() > 0 && listdownCardReceive.size() > 0) {
				arrayTemp = SamRule.findBaForChooseAutomatically(selectedCard, listdownCardReceive, listcardgetSave);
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
		case 4: // sảnh
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					// A sprite's index is its slot, and listcardgetSave copies the hand in slot
					// order, so this gets the chosen card's id.
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.findSanh3Higher(SamRule.sortAsc(listcardsend), listcardgetSave,
						listdownCardReceive);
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
		case 10:// hai -> 4 đôi thông -> tứ quý -> 3 đôi thông
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp.size() == 0) {
					arrayTemp = SamRule.get3DoiThong(listcardgetSave, false);
				}

				if (arrayTemp != null && arrayTemp.size() > 0) {
					System.err.println("arrayTemp == " + arrayTemp);
					boolean isOk = false;
					for (int i = 0; i < arrayTemp.size(); i++) {
						// For these types the search ignores the tapped card, so the result is
						// applied only when the first raised card is part of it.
						if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
							isOk = true;
						}
					}
					System.err.println("isOk  ======================= " + isOk);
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
			break;
		case 11:// đôi hai -> 4 đôi thông -> tứ quý
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp != null && arrayTemp.size() > 0) {
					System.err.println("arrayTemp == " + arrayTemp);
					boolean isOk = false;
					for (int i = 0; i < arrayTemp.size(); i++) {
						if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
							isOk = true;
						}
					}
					System.err.println("isOk  ======================= " + isOk);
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
			break;
		case 12: // 3 doi thong -> 4 doi thong -> tu qui
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.GetTuQui(listcardgetSave);
				}
				if (arrayTemp != null && arrayTemp.size() > 0) {
					System.err.println("arrayTemp == " + arrayTemp);
					boolean isOk = false;
					for (int i = 0; i < arrayTemp.size(); i++) {
						if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
							isOk = true;
						}
					}
					System.err.println("isOk  ======================= " + isOk);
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
			break;
		case 13: // tứ quý -> 4 đôi thông -> tứ quý lớn hơn
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.get4DoiThong(listcardgetSave, false);
				if (arrayTemp == null) {
					arrayTemp = SamRule.findTuQuyHigher(SamRule.sortAsc(listcardsend), listcardgetSave,
							listdownCardReceive);
				}
				if (arrayTemp != null && arrayTemp.size() > 0) {
					paintCardOnHand();
					for (int i = 0; i < arrayTemp.size(); i++) {
						CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
						imgTemp.setY(30);
						imgTemp.isClick = true;
						listCardsChoice.add(imgTemp);
					}
				}
			}
			break;
		case 14: // Bốn đôi thông -> 4 đôi thông lớn hơn
			if (listCardsChoice.size() > 0) {
				for (int i = 0; i < listCardsChoice.size(); i++) {
					listcardsend.add(listcardgetSave.get(listCardsChoice.get(i).getIndex()));
				}
				arrayTemp = SamRule.find4DoiThongHigherForChooseAutomatically(SamRule.sortAsc(listcardsend),
						listdownCardReceive, listcardgetSave);

				if (arrayTemp != null && arrayTemp.size() > 0) {
					System.err.println("arrayTemp == " + arrayTemp);
					boolean isOk = false;
					for (int i = 0; i < arrayTemp.size(); i++) {
						if (arrayTemp.get(i) == listCardsChoice.get(0).getIdCard()) {
							isOk = true;
						}
					}
					System.err.println("isOk  ======================= " + isOk);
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
			break;
		}

	}

	/**
	 * Completes a lead from one or two raised cards. With one card it looks for four of a kind.
	 * With two cards of the same value it tries four pairs, then three pairs, then three of a
	 * kind; with two different values it looks for a straight.
	 */
	protected void setCardPerfect() {
		int selectedCard = listCardsChoice.get(listCardsChoice.size() - 1).getIdCard();
		getListCardSave();
		ArrayList<Integer> arrayTemp = new ArrayList<Integer>();
		if (listCardsChoice.size() == 1) {
			arrayTemp = SamRuleAuto.find_TuQuy(selectedCard, listcardgetSave);
		} else if (listCardsChoice.size() == 2) {
			// Values are compared after adding 3 to each, which keeps the order and only affects
			// the logged numbers.
			int idCard1 = listCardsChoice.get(0).getValueCard() + 3;
			int idCard2 = listCardsChoice.get(1).getValueCard() + 3;
			System.err.println("idCard1 == " + idCard1 + "    idCard2 == " + idCard2);
			// 2 con giống nhau
			if (idCard1 == idCard2) {
				arrayTemp = SamRuleAuto.find_4DoiThong(listCardsChoice.get(0).getIdCard(),
						listCardsChoice.get(1).getIdCard(), listcardgetSave);
				if (arrayTemp.size() == 0) {
					arrayTemp = SamRuleAuto.find_3DoiThong(listCardsChoice.get(0).getIdCard(),
							listCardsChoice.get(1).getIdCard(), listcardgetSave);
					if (arrayTemp.size() == 0) {
						arrayTemp = SamRuleAuto.find_Xam(selectedCard, listcardgetSave);
					}
				}
			} else {
				// 2con khác nhau
				arrayTemp = SamRuleAuto.find_Sanh(listCardsChoice.get(0).getIdCard(),
						listCardsChoice.get(1).getIdCard(), listcardgetSave);
			}
		}
		if (arrayTemp == null) {
			return;
		} else if (arrayTemp.size() > 0) {
			paintCardOnHand();
			for (int i = 0; i < arrayTemp.size(); i++) {
				CardSprite imgTemp = listCardOnHand.get(IdsCardOnHand.indexOf(arrayTemp.get(i)));
				imgTemp.setY(35);
				imgTemp.isClick = true;
				listCardsChoice.add(imgTemp);
			}
		}
	}

	/**
	 * Gives the rule helpers their own copy of the hand.
	 */
	protected void getListCardSave() {
		listcardgetSave = new ArrayList<Integer>();
		for (int i = 0; i < IdsCardOnHand.size(); i++) {
			listcardgetSave.add(IdsCardOnHand.get(i));
		}
	}

	/**
	 * Handles the back key each frame. The api flag is cleared right away so that a held key is
	 * handled once. A user who is not seated or not playing gets the leave window. A playing user
	 * with at least two players flips between asking to leave after this game and cancelling that,
	 * and chat tells the table each time.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);

		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			if (Game52.getInstance().getApi().getIsKeyBack()) {
				Game52.getInstance().getApi().setIsKeyBack(false);
				if (findPlayerById(myId) == null || !isPlaying) {
					addActor(Utility.createWindown.CW_ExitBoard(this));
				} else {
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
				}
			}
		}
	}

	/**
	 * Rebuilds the bottom bar. With isPaint the bar slides left by its own width over time
	 * seconds. Only with isMe are the moving bar and its glow shown; otherwise a still cover hides
	 * it. Without isPaint the footer is only cleared.
	 */
	public static void paintFooter(boolean isMe, boolean isPaint) {
		groupFooter.clear();
		if (isPaint) {

			int iTime = time;
			timeDown = time;

			final Image imageLight = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Image/blueglow1")));
			final Image ima_TimeLine = Utility.getAnimationTimeLineBINH();
			ima_TimeLine.setX(147.5f);
			ima_TimeLine.setY(17);
			ima_TimeLine.addAction(Actions.moveTo(147.5f - ima_TimeLine.getWidth(), 20, iTime));

			Image ima_TimeLineBG = new Image(
					new TextureRegionDrawable(Game52.gameAtlas.findRegion("Timeline/bottomtimeline")));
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
			ima_DongHo.setPosition(ima_TimeLine.getX() - ima_DongHo.getWidth(), -10);
			groupFooter.addActor(ima_DongHo);

			imageLight.setOrigin(imageLight.getWidth() / 2, imageLight.getHeight() / 2);
			imageLight.setX(ima_TimeLine.getX() + ima_TimeLine.getWidth() - imageLight.getWidth() / 2);
			imageLight.setY(ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2);
			Utility.effectImage(imageLight, 7, 0.25f);
			imageLight.addAction(
					Actions.moveTo(147.5f - imageLight.getWidth() / 2,
							ima_TimeLine.getY() - imageLight.getHeight() / 2 + ima_TimeLine.getHeight() / 2, iTime));

			if (isMe) {
				groupFooter.addActor(imageLight);
			}
			groupFooter.setTouchable(Touchable.disabled);
		}
	}

	/**
	 * label all user giữ bài
	 */
	private void paintCardOtherUser() {
		float scale =0.6f;
		groupCardUserOther.clear();
		for (int m = 0; m < mListPlayer.size(); m++) {
			float xyPosition[] = new float[2];
			// Only screen slots 2 to 5 are drawn. Each gets a card stack and a circle holding
			// count label slot - 1, so the labels from onData or onDataResume must exist first.
			switch (Utils.setIndexInScreen(mListPlayer.get(m).getIndex(), this)) {
			case 2:
				Utils.SetViTri(2, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer2 = addImgCardUser(2);
				cardPlayer2.setPosition(xyPosition[0] - cardPlayer2.getWidth() + 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer2);
				Image img_VongTron2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron2.setWidth(img_VongTron2.getWidth()*scale);
				img_VongTron2.setHeight(img_VongTron2.getHeight()*scale);
				img_VongTron2.setX(xyPosition[0] - img_VongTron2.getWidth() - 10);
				img_VongTron2.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron2.getHeight()) / 2);
				listLabelsCard.get(1).setX(img_VongTron2.getX()+(img_VongTron2.getWidth()-listLabelsCard.get(1).getPrefWidth())/2);
				listLabelsCard.get(1).setY(img_VongTron2.getY()+(img_VongTron2.getHeight()-listLabelsCard.get(1).getPrefHeight())/2+15);
				groupCardUserOther.addActor(img_VongTron2);
				groupCardUserOther.addActor(listLabelsCard.get(1));
				break;
			case 3:
				Utils.SetViTri(3, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer3 = addImgCardUser(3);
				cardPlayer3.setPosition(xyPosition[0] - cardPlayer3.getWidth() + 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer3);
				Image img_VongTron3 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron3.setWidth(img_VongTron3.getWidth()*scale);
				img_VongTron3.setHeight(img_VongTron3.getHeight()*scale);
				img_VongTron3.setX(xyPosition[0] - img_VongTron3.getWidth() - 10);
				img_VongTron3.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron3.getHeight()) / 2);
				listLabelsCard.get(2).setX(img_VongTron3.getX()+(img_VongTron3.getWidth()-listLabelsCard.get(2).getPrefWidth())/2);
				listLabelsCard.get(2).setY(img_VongTron3.getY()+(img_VongTron3.getHeight()-listLabelsCard.get(2).getPrefHeight())/2+15);
				groupCardUserOther.addActor(img_VongTron3);
				groupCardUserOther.addActor(listLabelsCard.get(2));
				break;
			case 4:
				Utils.SetViTri(4, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer4 = addImgCardUser(4);
				cardPlayer4.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer4);
				Image img_VongTron4 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron4.setWidth(img_VongTron4.getWidth()*scale);
				img_VongTron4.setHeight(img_VongTron4.getHeight()*scale);
				img_VongTron4.setX(xyPosition[0] + imaBgUser.getWidth() );
				img_VongTron4.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron4.getHeight()) / 2);
				listLabelsCard.get(3).setX(img_VongTron4.getX()+(img_VongTron4.getWidth()-listLabelsCard.get(3).getPrefWidth())/2);
				listLabelsCard.get(3).setY(img_VongTron4.getY()+(img_VongTron4.getHeight()-listLabelsCard.get(3).getPrefHeight())/2+15);

				groupCardUserOther.addActor(img_VongTron4);
				groupCardUserOther.addActor(listLabelsCard.get(3));
				break;
			case 5:
				Utils.SetViTri(5, this);
				xyPosition[0] = tempx;
				xyPosition[1] = tempy;
				Image cardPlayer5 = addImgCardUser(5);
				cardPlayer5.setPosition(xyPosition[0] + imaBgUser.getWidth() - 50, xyPosition[1]);
				groupCardUserOther.addActor(cardPlayer5);
				Image img_VongTron5 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/normal_btn")));
				img_VongTron5.setWidth(img_VongTron5.getWidth()*scale);
				img_VongTron5.setHeight(img_VongTron5.getHeight()*scale);
				img_VongTron5.setX(xyPosition[0] + imaBgUser.getWidth() );
				img_VongTron5.setY(xyPosition[1] + (imaBgUser.getHeight() - img_VongTron5.getHeight()) / 2);
				listLabelsCard.get(4).setX(img_VongTron5.getX()+(img_VongTron5.getWidth()-listLabelsCard.get(4).getPrefWidth())/2);
				listLabelsCard.get(4).setY(img_VongTron5.getY()+(img_VongTron5.getHeight()-listLabelsCard.get(4).getPrefHeight())/2+15);

				groupCardUserOther.addActor(img_VongTron5);
				groupCardUserOther.addActor(listLabelsCard.get(4));
				break;

			default:
				break;
			}

		}

	}

}
