/*
 * Lobby screen for the TaiXiu game, built on libGDX scene2d and the SmartFox client. The
 * constructor registers the screen as a SmartFox listener, loads host, port and zone from
 * LobbyInfo and DataController, and then either connects or reuses a live connection. It paints
 * the background, the cached table list, the user panel and the header. onMessage dispatches
 * SmartFox events, and extension responses are routed by their "cmd" string to handlers. Those
 * handlers decode byte arrays with DataInputStream in a fixed field order and update the DataMgr
 * profile, LobbyInfo and Constant statics, and shared Utility labels. joinTable removes the
 * listener, so this screen gets no events after that.
 */
package com.garbelor.lobby.Taixiu;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Timer;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.ReceiveInvite;
import com.garbelor.data.UserInfo;
import com.garbelor.data.apps.AppsInfo;
import com.garbelor.data.apps.ParamsApp;
import com.garbelor.entity.TableInfo;
import com.garbelor.helper.PreferencesData;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.lobby.LobbyRequest;
import com.garbelor.lobby.ToolHeader;
import com.garbelor.lobby.giaidau.UserInfo_BXH;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.DataController;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;

/**
 * Holds the table rows, the user panel and the play button, and reacts to lobby, tournament,
 * invite and balance messages from the server.
 */
public class LobbyScreenTaiXiu extends BaseScreen
{

	/**
	 * This is static, so every instance shares it. Only updateJoinZone and onUserInfo set it.
	 * It stays 0 until one of them runs.
	 */
	private static double money;
	/**
	 * Sorts tables ascending by getIdTable, so ids 3, 1, 2 are drawn as 1, 2, 3; onLobbyHandler
	 * sorts with it before storing the list.
	 */
	private static Comparator<TableInfo> COMPARATOR = new Comparator<TableInfo>() {
		@Override
		public int compare(TableInfo t1, TableInfo t2) {
			return t1.getIdTable() - t2.getIdTable();
		}
	};

	/**
	 * The profile avatar image, or a default atlas image when the profile has none; paintInfo
	 * sizes it to 80x80.
	 */
	private Image image_avatar;
	/**
	 * Set by updateJoinZone and onUserInfo and copied into the profile's idBrabezo;
	 * sendPushRegedit puts it in the push registration URL.
	 */
	public int brabezoId;
	/**
	 * Root group of the screen; everything else is added to it, or directly to the screen for
	 * popups.
	 */
	private Group group = new Group();
	/**
	 * Receives the header tool's popups; checkGifGold_250 clears it when it opens the add-gold
	 * window.
	 */
	private Group groupPopUpNapTien = new Group();
	/**
	 * User panel, rebuilt from scratch by every paintInfo call.
	 */
	private Group groupInfor = new Group();
	/**
	 * Table rows; displayListTable clears it and refills it.
	 */
	private Group groupTable = new Group();

	/**
	 * onLobbyHandler replaces it, showTempListTable resets it to empty, and the cmd "18" branch
	 * redraws from it.
	 */
	public List<TableInfo> listTables = new ArrayList<TableInfo>();
	/**
	 * Leaderboard entries, cleared and refilled each time a "d" key is parsed in onBXHTour.
	 */
	private List<UserInfo_BXH> listUserInfo_BXHs = new ArrayList<UserInfo_BXH>();

	/**
	 * Controls checkDisconnect: true reconnects through initSmartFox, and false sends the user
	 * back to login. It starts true, cmd "1" sets it false and cmd "18" sets it true again.
	 */
	private boolean isBackLogin = true;
	/**
	 * Row builder for the table list; field initializers run before the constructor body, so it
	 * already exists when the constructor calls displayListTable.
	 */
	TableRowTaiXiu tb = new TableRowTaiXiu(this);

	/**
	 * Registers the listener and may start connecting before any painting, so connection events
	 * reach onMessage. Child groups are added in draw order, with groupPopUpNapTien last so header
	 * popups sit on top.
	 */
	public LobbyScreenTaiXiu() {
		group.clear();

		// The same call ends every onMessage and onLobbyHandler; initSmartFox is the place that
		// calls showProcess.
		Game52.getInstance().getApi().killProcess("");
		loadConfig();

		addActor(group);

		paintBG();

		// Draws the list cached in BoardInfo by an earlier onLobbyHandler, so rows show before the
		// server sends a fresh list.
		if (DataMgr.getInstance().getBoardInfo().listTable.size() > 0) {
			displayListTable(DataMgr.getInstance().getBoardInfo().listTable);
		}

		// Added after paintBG's actors, so the rows draw above the background and the play button.
		group.addActor(groupTable);

		paintInfo();
		group.addActor(groupInfor);

		// The header tool gets this screen twice and draws its popups into groupPopUpNapTien.
		ToolHeader header = new ToolHeader();
		header.paintTool(this, this, groupPopUpNapTien);
		group.addActor(groupPopUpNapTien);
	}

	/**
	 * The listener must be registered before loadPreferences, because that call may connect at
	 * once and the CONNECTION event has to reach onMessage.
	 */
	private void loadConfig() {
		SFSEventMgr.getInstance().addEventListener(this);
		loadPreferences();
	}

	/**
	 * Draws the full-screen background and a play button centred horizontally at y = 50, with a
	 * blinking overlay, a caption and a spine animation on it. A click sends a quick-play request.
	 */
	private void paintBG() {

		// BackGround
		Image imageBG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BG_lobby_Taixiu")));
		imageBG.setWidth(Constant.SCREEN_WIDTH);
		imageBG.setHeight(Constant.SCREEN_HEIGHT);
		group.addActor(imageBG);

		// THis Bottom
		final Group groupChoiNgay = new Group();

		// The first drawable is the normal state and the second is the pressed state.
		final ImageButton imageButton = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/mainbtn")),
		new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/mainbtn_tap")));

		Image imageNhapNhay = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/mainbtn_tap")));
		// Fades to 0 over 0.5 s and back to 1 over 0.5 s, repeating forever, so the button blinks
		// once a second.
		imageNhapNhay.addAction(Actions.forever(Actions.sequence(Actions.alpha(0, 0.5f), Actions.alpha(1, 0.5f))));

		// Centres the button: with a screen width of 1280 and a button width of 300, x = (1280 -
		// 300) / 2 = 490.
		imageButton.setX((Constant.SCREEN_WIDTH - imageButton.getWidth()) / 2);

		imageButton.setY(50);

		imageNhapNhay.setPosition(imageButton.getX(), imageButton.getY());

		groupChoiNgay.addActor(imageButton);

		Image imageTextChoiNgay = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/choingay")));

		// Centres the caption inside the button on both axes, using the same half-difference
		// formula as the button.
		imageTextChoiNgay.setX(imageButton.getX() + (imageButton.getWidth() - imageTextChoiNgay.getWidth()) / 2);
		imageTextChoiNgay.setY(imageButton.getY() + (imageButton.getHeight() - imageTextChoiNgay.getHeight()) / 2);

		imageTextChoiNgay.setTouchable(Touchable.disabled);

		final Group groupTemptaixiubtn = new Group();
		// The spine animation is built on the render thread in a later frame and placed at the
		// button's centre. Its holder group is already in the scene, so the animation appears as
		// soon as it is added.
		Gdx.app.postRunnable(new Runnable() {

			@Override
			public void run() {

				SpineAnimation spineTaiXiubtn = new SpineAnimation("anim/taixiubtn/taixiubtn","taixiubtn",true,false,false);
				spineTaiXiubtn.root.setPosition(imageButton.getX() + imageButton.getWidth() / 2, imageButton.getY() + imageButton.getHeight() / 2);
				groupTemptaixiubtn.addActor(spineTaiXiubtn);
			}
		});
		// The add order stacks animation, button, blink overlay and caption from bottom to top.
		// The three layers above the button are not touchable, so clicks go through to it.
		group.addActor(groupTemptaixiubtn);
		group.addActor(groupChoiNgay);
		group.addActor(imageNhapNhay);
		group.addActor(imageTextChoiNgay);
		groupTemptaixiubtn.setTouchable(Touchable.disabled);
		imageNhapNhay.setTouchable(Touchable.disabled);
		imageTextChoiNgay.setTouchable(Touchable.disabled);

		// Sends only the quick-play request; this listener does nothing with the reply.
		imageButton.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				LobbyRequest.sendQuickPlay();
				super.clicked(event, x, y);
			}
		});
	}

	/**
	 * Clears and rebuilds the user panel from the DataMgr profile, so calling it again after new
	 * data (as updateJoinZone does) redraws without duplicates. Every element is placed relative
	 * to the background, the avatar frame or the gold icon.
	 */
	private void paintInfo() {
		groupInfor.clear();
		Image img_BG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/userinfo")));
		img_BG.setX(-40);
		// Puts the panel background at the top of the screen, 10 px past the top edge.
		img_BG.setY(Constant.SCREEN_HEIGHT - img_BG.getHeight() + 10);
		img_BG.setTouchable(Touchable.disabled);

		groupInfor.addActor(img_BG);

		Image image_LineAvatar = new Image(new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/avatar")));
		image_LineAvatar.setWidth(100);
		image_LineAvatar.setHeight(100);
		image_LineAvatar.setX(10);
		image_LineAvatar.setY(img_BG.getY() + 10);

		groupInfor.addActor(image_LineAvatar);

		String name = DataMgr.getInstance().getMyInfo().name;
		Label lb_name = new Label(name, Utility.textMyriadProBold25);
		lb_name.setX(image_LineAvatar.getX() + image_LineAvatar.getWidth());
		lb_name.setY(image_LineAvatar.getY() + image_LineAvatar.getHeight() - lb_name.getHeight() + 5);
		groupInfor.addActor(lb_name);

		// Goll

		Image image_gold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));

		image_gold.setX(lb_name.getX());
		image_gold.setY(lb_name.getY() - image_gold.getHeight() + 2);

		groupInfor.addActor(image_gold);

		double money = DataMgr.getInstance().getMyInfo().money;
		String txtMoney = StringHelper.formatMoney(money);
		System.out.println("money == "+txtMoney);
		// lb_MyMoney is a shared Utility label that other handlers update; adding it here moves it
		// into groupInfor, since scene2d removes an actor from its old parent.
		Utility.lb_MyMoney.setText(txtMoney);
		Utility.lb_MyMoney.setX(image_gold.getX() + image_gold.getWidth() + 10);
		Utility.lb_MyMoney.setY(image_gold.getY() + 10);
		Utility.lb_MyMoney.setColor(Color.YELLOW);
		groupInfor.addActor(Utility.lb_MyMoney);

		// Reuses the image already loaded in the profile; a null image falls back to the default
		// region.
		image_avatar = DataMgr.getInstance().getMyInfo().imagevatar;
		if (image_avatar == null) {
			image_avatar = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/default")));
		}
		image_avatar.setWidth(80);
		image_avatar.setHeight(80);
		image_avatar.setX(image_LineAvatar.getX() + 10);
		image_avatar.setY(image_LineAvatar.getY() + 18);
		groupInfor.addActor(image_avatar);

		// Warning

		if (DataMgr.getInstance().getMyInfo().nopass.equals("1")) {
			Image image_Canhbao = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/canh-bao")));

			image_Canhbao.setX(image_avatar.getX()
					+ image_avatar.getWidth() - image_Canhbao.getWidth() + 5);
			image_Canhbao.setY(image_LineAvatar.getY());

			Utility.effectImage(image_Canhbao, 10, 0.5f);
			groupInfor.addActor(image_Canhbao);
		}
		// LEVEL

		Group groupStar = new Group();

		int level = DataMgr.getInstance().getMyInfo().level;

		int countStart = Utility.getCountStar(level);
		String res = Utility.getImageStar(level);

		// Draws five gray stars at offsets 35, 27, 19, 11 and 3 px from the gold icon's x, each 8
		// px left of the one before.
		for (int i = 1; i < 6; i++) {
			Image temp = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/Star_grayscale")));

			temp.setPosition(image_gold.getX() - (i - 1) * 8 + 35, image_gold.getY() - temp.getHeight() - 7.5f);
			groupStar.addActor(temp);
		}
		// Draws countStart coloured stars over the gray ones, shifted left by tempX. With 5 stars
		// the offsets match the gray ones exactly; with 2 stars tempX is 32, which gives offsets 3
		// and -5. Counts outside 1 to 5 keep tempX at 0.
		for (int i = 1; i < countStart + 1; i++) {
			int tempX = 0;
			if (countStart == 1) {
				tempX = 40;
			} else if (countStart == 2) {
				tempX = 32;
			} else if (countStart == 3) {
				tempX = 16;
			} else if (countStart == 4) {
				tempX = 8;
			} else if (countStart == 5) {
				tempX = 0;
			}
			Image img_star = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/" + res)));
			img_star.setPosition(image_gold.getX() - (i - 1) * 8 + 35 - tempX, image_gold.getY() - img_star.getHeight()
					- 7.5f);
			groupStar.addActor(img_star);
		}

		// The percent value chooses the atlas frame "Image/exp/<index>"; zero or negative values
		// are raised to 1, so frame 1 is the lowest one used.
		int index = Utility.getPerCent(level, UserInfo.exp);

		if (index <= 0) {
			index = 1;
		}

		Image expbase = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/expbase")));
		expbase.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 8);

		// Percent
		Image expPerCent = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/exp/" + index)));
		expPerCent.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 10);

		groupInfor.addActor(expbase);
		groupInfor.addActor(expPerCent);
		groupInfor.addActor(groupStar);

		// LEVEL
		Label lb_level = new Label("LV : " + level, Utility.textMyriadProBold25);

		lb_level.setFontScale(0.75f);
		lb_level.setPosition(expbase.getX() + expbase.getWidth() + 3, expbase.getY() - 4);

		groupInfor.addActor(lb_level);

		groupInfor.setX(-10);

		// Clicking the panel starts an avatar download from the profile URL. A new Timer reads
		// that image 0.5 s later and opens the view-info window with the current profile fields.
		groupInfor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				final GetImageFromURL getAvatar = new GetImageFromURL(DataMgr.getInstance().getMyInfo().avatar);

				Timer.Task task = new Timer.Task() {

					@Override
					public void run() {
						DataMgr.getInstance().getMyInfo();
						Image image_avatar = getAvatar.getImg();
						image_avatar.setWidth(80);
						image_avatar.setHeight(80);
						group.addActor(Utility.createWindown.CW_ViewInfo(LobbyScreenTaiXiu.this, DataMgr.getInstance()
								.getMyInfo().name, DataMgr.getInstance().getMyInfo().money, UserInfo.exp,
								DataMgr.getInstance().getMyInfo().level, DataMgr.getInstance().getMyInfo().idBrabezo,
								DataMgr.getInstance().getMyInfo().nameGroup, image_avatar));
					}
				};
				Timer timer = new Timer();
				timer.scheduleTask(task, 0.5f);
			}
		});

		// The panel starts just above the screen at y = SCREEN_HEIGHT and slides to (-10, 10) over
		// 0.75 s.
		groupInfor.setY(Constant.SCREEN_HEIGHT);
		groupInfor.addAction(Actions.moveTo(-10, 10, 0.75f));
	}

	/**
	 * Dispatches on the event type. A successful CONNECTION logs in to the zone chosen in
	 * loadPreferences, and an unsuccessful one is ignored here. Both CONNECTION_LOST and
	 * CONNECTION_ATTEMPT_HTTP lead to checkDisconnect. EXTENSION_RESPONSE is matched
	 * case-sensitively, while the other types ignore case.
	 */
	@Override
	public void onMessage(BaseEvent event) {
		if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION)) {
			if (event.getArguments().get("success").equals(true)) {
				loginToZone(LobbyInfo.zoneName);
			}
		} else if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {
			System.out.println("On Mess   ==  CONNECTION_LOST");
			checkDisconnect();
		} else if (event.getType().equalsIgnoreCase(SFSEvent.LOGIN)) {
			onLoginSuccess();
		} else if (event.getType().equalsIgnoreCase(SFSEvent.LOGIN_ERROR)) {
			// This default message stays if the event has no errorMessage, because the null
			// toString throws and the catch keeps the default.
			String msg = "M\u1ea5t k\u1ebft n\u1ed1i t\u1edbi Server!!!";
			try {
				msg = event.getArguments().get("errorMessage").toString();
			} catch (Exception e) {
			}
			onLoginError(msg);
		} else if (event.getType().equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
			// isJoinRoom is set before onRoomJoin parses the room name.
			LobbyInfo.isJoinRoom = true;
			onRoomJoin(event);
		} else if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_ATTEMPT_HTTP)) {
			LobbyInfo.isJoinRoom = false;
			checkDisconnect();
		} else if (event.getType().equals(SFSEvent.EXTENSION_RESPONSE)) {
			extensionResponse(event);
		} else if (event.getType().equalsIgnoreCase(SFSEvent.ADMIN_MESSAGE)) {
			displayAdminMess(event);
		}

		Game52.getInstance().api.killProcess("");
	}

	private void displayAdminMess(BaseEvent event) {
		String mess = event.getArguments().get("message").toString();
	}

	/**
	 * Copies sid and idGame from DataMgr and looks up the game's config. Host, port and zone are
	 * read at index 0 of their parallel lists. With a null config nothing connects and the zone
	 * fields are left as they were.
	 */
	private void loadPreferences() {
		LobbyInfo.sid = DataMgr.getInstance().getMyInfo().sid;
		LobbyInfo.idGame = DataMgr.getInstance().getBoardInfo().idGame;
		LobbyInfo.config = DataController.getInstance().getConfigByIDGame(LobbyInfo.idGame);

		if (LobbyInfo.config != null) {
			LobbyInfo.idZone = 0;
			LobbyInfo.ipGame = LobbyInfo.config.getListHosts().get(LobbyInfo.idZone);
			LobbyInfo.port = LobbyInfo.config.getListPorts().get(LobbyInfo.idZone);
			LobbyInfo.zoneName = LobbyInfo.config.getListZones().get(LobbyInfo.idZone);

			checkSmartfoxAlive();
		}
	}

	/**
	 * Shows a progress message and then connects; the result comes back as a CONNECTION event in
	 * onMessage, which calls loginToZone.
	 */
	private void initSmartFox() {
		System.err.println("initSmartFox TaiXiu");
		Game52.getInstance().api.showProcess("\u0110ang k\u1ebft n\u1ed1i b\u1ea1n vui l\u00f2ng ch\u1edd trong gi\u1ea5y l\u00e1t...");
		SFSHandler.getInstance().connect(LobbyInfo.ipGame, LobbyInfo.port);
	}

	/**
	 * With a live connection, connect and login are skipped and the user-update and room-join
	 * requests go out directly. Any exception from them becomes a toast.
	 */
	private void checkSmartfoxAlive() {
		if (!SFSHandler.getInstance().isConnected()) {
			initSmartFox();
		} else {
			try {
				onConnAlive();
			} catch (Exception e) {
				Game52.getInstance().getApi().showToast("Vui l\u00f2ng ki\u1ec3m tra k\u1ebft n\u1ed1i");
			}
		}

	}

	/**
	 * The room id comes from onRoomJoin's earlier parse. Afterwards the zone id and name are
	 * copied from BoardInfo, replacing the index-0 values that loadPreferences set.
	 */
	private void onConnAlive() {
		LobbyRequest.sendUpdateUser(SFSHandler.getInstance().getMySelf().getId());
		LobbyRequest.sendJoinPublicRoom(LobbyInfo.idRoom);

		DataMgr.getInstance().getBoardInfo();
		LobbyInfo.idZone = BoardInfo.idZone;
		LobbyInfo.zoneName = DataMgr.getInstance().getBoardInfo().zoneName;
	}

	/**
	 * flagJoin is never changed, so this overload calls joinTable and returns true for every
	 * input.
	 */
	public boolean checkJoinBoard(String roomName, int bet) {
		boolean flagJoin = true;
		ParamsApp params = AppsInfo.getInstance().getParamsApp(LobbyInfo.idGame);
		int minMoneyJoin = bet * params.numBet;
		if (flagJoin) {
			joinTable(roomName);
		}
		return flagJoin;
	}

	/**
	 * Checks the balance only and does not join. A bet of -1 means the config's minimum bet for
	 * the current zone. For example, a bet of 1000 with numBet 5 needs 5000, so a balance of 4000
	 * shows a toast and returns false.
	 */
	public boolean checkJoinBoard(int bet)
	{
		boolean flagJoin = true;
		int minMoney = bet;
		if (minMoney == -1) {
			minMoney = LobbyInfo.config.getListMinBet().get(LobbyInfo.idZone);
		}
		ParamsApp param = AppsInfo.getInstance().getParamsApp(LobbyInfo.idGame);
		int numBet = param.numBet;
		minMoney *= numBet;
		// This compares the profile money, which onCheckUpdate_Money and onUpdateEndGame also
		// update.
		if (DataMgr.getInstance().getMyInfo().money < minMoney) {
			System.out.println("S\u1ed1 ti\u1ec1n c\u1ee7a b\u1ea1n nh\u1ecf h\u01a1n 5 l\u1ea7n c\u01b0\u1ee3c. Vui l\u00f2ng n\u1ea1p th\u00eam Gold !!!");
			Game52.getInstance().getApi().showToast("S\u1ed1 ti\u1ec1n c\u1ee7a b\u1ea1n nh\u1ecf h\u01a1n 5 l\u1ea7n c\u01b0\u1ee3c. Vui l\u00f2ng n\u1ea1p th\u00eam Gold !!!");
			flagJoin = false;
		}
		return flagJoin;
	}

	/**
	 * Records the zone and table in BoardInfo (the instance fields and the static idZone), calls
	 * establisRoomNoBoardNo and saves the table, server, zone id and zone name to preferences. It
	 * then stops listening, so this screen gets no further SmartFox events. It sends no request
	 * itself.
	 */
	private void joinTable(String idTable){
		LobbyInfo.config.getIdGame();
		String zName = getNameZone(LobbyInfo.idZone);
		DataMgr.getInstance().getBoardInfo().zoneName= LobbyInfo.zoneName;
		DataMgr.getInstance().getBoardInfo().tableName= idTable;
		DataMgr.getInstance().getBoardInfo().aliasZoneName = zName;
		DataMgr.getInstance().getBoardInfo();
		BoardInfo.idZone = LobbyInfo.idZone;
		DataMgr.getInstance().getBoardInfo().establisRoomNoBoardNo();
		PreferencesData.setTABLE_ID(idTable);
		PreferencesData.setSERVER_ID(LobbyInfo.zoneName);
		PreferencesData.setZONE_ID(LobbyInfo.idZone+"");
		PreferencesData.setZONE_NAME (zName);
		SFSEventMgr.getInstance().removeEventListener(this);
	}

	/**
	 * Reads the table name as the first UTF string of the first key's bytes. An empty key set
	 * throws outside the try. The screen switches to the TaiXiu game only when BoardInfo.idGame
	 * equals "TAIXIU".
	 */
	private void onCreateTable(ISFSObject resObj){

		List<String>keys = new ArrayList<String>(resObj.getKeys());
		byte []b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);

		try {
			String tableName = dis.readUTF();
			joinTable(tableName);
			Game52.getInstance().getApi().killProcess("");
			SFSEventMgr.getInstance().removeEventListener(this);
			if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
				((ScreenManager)Game52.getInstance().getScreen()).showTAIXIUGame();
			}
		}
		catch(IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Maps zones 0, 1 and 2 to their own labels; every other id, including 3 and negative values,
	 * gets the last label.
	 */
	private String getNameZone(int idZone){
		String zName = "";
		if(idZone==0)// người chơi bình dân
		{
			zName = "B\u00ccNH D\u00c2N";
		}else if(idZone==1) // người chơi đại gia
		{
			zName = "\u0110\u1ea0I GIA";
		}else if(idZone==2)// người có VIP
		{
			zName = "VIP";
		}else
		{
			zName = "Gi\u1ea3i \u0111\u1ea5u";
		}
		return zName;
	}

	/**
	 * Logs in with an empty user name and password, the given zone and a parameter object holding
	 * sidAuthen, domain and mobile. The server answers with a LOGIN or LOGIN_ERROR event.
	 */
	private void loginToZone(String nameServer) {
		ISFSObject sParam = new SFSObject();
		sParam.putUtfString("sidAuthen", LobbyInfo.sid);
		sParam.putUtfString("domain", "52labai");
		sParam.putBool("mobile", true);
		SFSHandler.getInstance().sendLogin("", "", nameServer, sParam);
	}

	private void setUserInfo(String us, String ava) {
		String temp = us;
		if (us.length() > 15) {
			temp = us.substring(0, 15) + "...";
		}
	}

	private void setUserInfo(int lvl, double money, int exp) {

	}

	/**
	 * Routes by the cmd string. Only cmd "13" is left out of the log; it is the tournament timer
	 * handled by onTimeTour.
	 */
	private void extensionResponse(BaseEvent event) {
		String cmd = event.getArguments().get("cmd").toString();
		ISFSObject resObj = (ISFSObject) event.getArguments().get("params");

		if (!cmd.equals("13")) {
			System.err.println("extensionResponse  Lobby  ===  " + cmd);
		}

		if (cmd.equalsIgnoreCase("0")) {
			onError(resObj);
		} else if (cmd.equalsIgnoreCase("1")) {
			onLobbyHandler(resObj);
			// Once a table list has arrived, a later connection loss sends the user to login
			// instead of reconnecting.
			isBackLogin = false;
			// Also runs after cmd "18", so the low-balance check follows both the table list and
			// user info.
			checkGifGold_250();
		} else if (cmd.equalsIgnoreCase("6")) {
			// Commands "6" and "8" share one handler.
			onCreateTable(resObj);
		} else if (cmd.equalsIgnoreCase("8")) {
			onCreateTable(resObj);
		} else if (cmd.equalsIgnoreCase("11")) {
			onModInfo(resObj);
		} else if (cmd.equalsIgnoreCase("13")) {
			onTimeTour(resObj);
		} else if (cmd.equalsIgnoreCase("15")) {
			onBXHTour(resObj);
		} else if (cmd.equalsIgnoreCase("18")) {
			onUserInfo(resObj);

			// This redraws from the field list, which onLobbyHandler fills and showTempListTable
			// resets to empty.
			displayListTable(listTables);
			isBackLogin = true;
			checkGifGold_250();
		} else if (cmd.equalsIgnoreCase("25") ) {
			onInvite(resObj);
		} else if (cmd.equalsIgnoreCase("32")) {
			onCheckReConnect(resObj);
		} else if (cmd.equalsIgnoreCase("33")) {
			updateJoinZone(resObj);
		} else if (cmd.equalsIgnoreCase("35")) {
			onCheckUpdate_Money(resObj);
		} else if (cmd.equalsIgnoreCase("36")) {
			onUpdateEndGame(resObj);
		}
	}

	/**
	 * The flag is static; updateJoinZone checks it before showing the "not listed in tournament"
	 * toast.
	 */
	private void onModInfo(ISFSObject resObj) {
		Utility.isMod = true;
	}

	/**
	 * Parses only the "d" key: a user count, then for each user a name, avatar, money and win
	 * count. Avatar and wins are read only to move the stream forward, and ranks are assigned as i
	 * + 1. A read error stops the list part-way without notice. The window is added once per key,
	 * whatever that key is.
	 */
	private void onBXHTour(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());

		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			if (keys.get(k).equals("d")) {
				try {
					int countUser = dis.readInt();
					System.err.println("S\u1ed1 l\u01b0\u01a1ng User === " + countUser);
					int i = 0;
					listUserInfo_BXHs.clear();
					while (i < countUser) {
						String userName = dis.readUTF();
						String userAvatar = dis.readUTF();
						double userMoney = dis.readDouble();
						int countWin = dis.readInt();

						UserInfo_BXH userInfo_BXH = new UserInfo_BXH(i + 1, userName, userMoney);
						listUserInfo_BXHs.add(userInfo_BXH);
						i++;
					}
				} catch (Exception e) {

				}
			}
			addActor(Utility.createWindown.CW_BXHGiaiDau(this, listUserInfo_BXHs));
		}
	}

	/**
	 * Reads the remaining tournament time in seconds; it is formatted only when ITYPEGIAIDAU is 1.
	 * For example, 3725.0 gives hour 1, minutes 125 / 60 = 2 and seconds 3725 - 3720 = 5, shown as
	 * "01 : 02 : 05". Hours from 100 up print with three digits.
	 */
	private void onTimeTour(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());

		if (keys.size() == 0) {
			return;
		}

		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			Constant.DTIMEGIAIDAU = dis.readDouble();
			if (Constant.ITYPEGIAIDAU == 1) {
				int hour = (int) (Constant.DTIMEGIAIDAU / 3600);
				String shour = String.valueOf(hour);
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

				Utility.lb_timeGiaiDauLobby.setText(shour + " : " + sminutes + " : " + ssec);
				// At 1 s or less, the zone is chosen by balance: below 1,000,000 gives 0, below
				// 5,000,000 gives 1, and anything else gives 2. A logout for that zone is sent,
				// the type is reset to -1 and both labels are cleared.
				if (Constant.DTIMEGIAIDAU <= 1) {
					String mess = "\u0110\u00e3 h\u1ebft th\u1eddi gian Gi\u1ea3i \u0110\u1ea5u";
					Game52.getInstance().api.showToast(mess);
					System.err.println(mess);

					double money = DataMgr.getInstance().getMyInfo().money;

					if (money < 1000000) {
						LobbyInfo.idZone = 0;
					} else if (money >= 1000000 && money < 5000000) {
						LobbyInfo.idZone = 1;
					} else {
						LobbyInfo.idZone = 2;
					}
					BoardInfo.idZone = LobbyInfo.idZone;
					LobbyRequest.sendRequestLogout(BoardInfo.idZone);
					Constant.ITYPEGIAIDAU = -1;
					Utility.lb_timeGiaiDauLobby.setText("");
					Utility.lb_infoGiaiDau.setText("");
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The payload is a single double that becomes the new profile balance; the static money field
	 * is not touched. onUpdateEndGame does the same for cmd "36".
	 */
	private void onCheckUpdate_Money(ISFSObject resObj) {

		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);

		try {
			double coin = dis.readDouble();

			DataMgr.getInstance().getMyInfo().money = coin;

			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);

		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void onUpdateEndGame(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);

		try {
			double coin = dis.readDouble();

			DataMgr.getInstance().getMyInfo().money = coin;

			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);

		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs only when the balance is at most 50000. It sends a request synchronously on the calling
	 * thread and branches on the JSON status field. Status 0 opens the add-gold window if the
	 * version check passes, and status 1 opens the invite window; other statuses do nothing.
	 */
	private void checkGifGold_250() {
		try {
			if (DataMgr.getInstance().getMyInfo().money <= 50000) {
				String sJson = Utility.sendRequest.send_Check_ShareFace();
				JSONObject json = new JSONObject(sJson);
				int iStatus = json.getInt("status");

				if (iStatus == 0) {
					String versionTest = DataMgr.getInstance().getDataConfig().test_version_android;
					String versionApp = Game52.getInstance().api.getVersion();
					if (Utility.checkVersionTest(versionTest, versionApp)) {
						// These window flags are set before CW_AddGold builds the window.
						Utility.createWindown.iShowAdd = 1;
						Utility.createWindown.isCard = false;
						Utility.createWindown.isSMS = true;
						group.addActor(Utility.createWindown.CW_AddGold(LobbyScreenTaiXiu.this,
								DataMgr.getInstance().getMyInfo().idBrabezo, false));
						groupPopUpNapTien.clear();
					}
				}
				else if (iStatus == 1) {
					group.addActor(Utility.createWindown.CW_Invite_Face(0, "<50k",
							"B\u1ea1n c\u00f3 mu\u1ed1n m\u1eddi b\u1ea1n b\u00e8 c\u00f9ng ch\u01a1i cardgame.example \u0111\u1ec3 nh\u1eadn th\u00eam Gold t\u1eeb ban qu\u1ea3n tr\u1ecb kh\u00f4ng ?"));
				}
			}
		} catch (Throwable thrown) {
			// JSON and request errors are passed on unchanged
			throw rethrow(thrown);
		}
	}

	/**
	 * Reads a name and then a content string. If reading fails, whatever was read so far (empty
	 * strings by default) is still shown in the reconnect window.
	 */
	private void onCheckReConnect(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());

		String content = "";
		String name = "";
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			name = dis.readUTF();
			content = dis.readUTF();
		} catch (IOException e) {
			e.printStackTrace();
		}

		addActor(Utility.createWindown.CW_Reconnect(this, name, content));

	}

	/**
	 * Each key is parsed separately: "t" holds tournament state and any other key holds the
	 * player's profile. The reads must follow the server's field order exactly, because
	 * DataInputStream has no field markers.
	 */
	private void updateJoinZone(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());

		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			if (keys.get(k).equals("t")) {
				try {
					// Logs the raw bytes decoded as UTF-8; the binary reads below start from
					// position 0 of a separate stream.
					String s = new String(b, "UTF-8");
					System.out.println("Text Decryted : " + s);
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}
				try {

					// The room id, coin and room name sit in their own try, so a payload that ends
					// after the skipped string still keeps the time and type.
					Constant.DTIMEGIAIDAU = dis.readDouble();
					Constant.ITYPEGIAIDAU = dis.readInt();
					dis.readUTF();
					try {
						Constant.IDROOMGIAIDAU = dis.readInt();
						Double coin = dis.readDouble();
						String room = dis.readUTF();
						System.err.println("Giai DAU ............. " + "Time " + Constant.DTIMEGIAIDAU + " iGiaiDau == "
								+ Constant.ITYPEGIAIDAU + " idRoom == " + Constant.IDROOMGIAIDAU + " room  ==  " + room
								+ "  coin == " + coin);
					} catch (Exception e) {
					}

					System.err.println("Giai DAU ............. " + "Time " + Constant.DTIMEGIAIDAU + " iGiaiDau == "
							+ Constant.ITYPEGIAIDAU);

					// Type -1 clears the info text, 0 turns it cyan and 1 turns it red. With type
					// 1 in zone 3, a room id other than -1 opens the join window, and otherwise a
					// non-mod user gets a toast.
					switch (Constant.ITYPEGIAIDAU) {
					case -1:
						Utility.lb_infoGiaiDau.setText("");
						break;
					case 0:
						Utility.lb_infoGiaiDau.setColor(Color.CYAN);
						break;
					case 1:
						Utility.lb_infoGiaiDau.setColor(Color.RED);

						if (BoardInfo.idZone == 3) {
							if (Constant.IDROOMGIAIDAU != -1) {
								String mess = "B\u1ea1n \u0111\u00e3 v\u00e0o Gi\u1ea3i \u0110\u1ea5u. B\u00e0n thi \u0111\u1ea5u c\u1ee7a b\u1ea1n l\u00e0 b\u00e0n s\u1ed1 "
										+ Constant.IDROOMGIAIDAU;
								addActor(Utility.createWindown.CW_VaoGiaiDau(mess));
							} else if (!Utility.isMod) {
								String mess = "B\u1ea1n kh\u00f4ng c\u00f3 t\u00ean trong danh s\u00e1ch Gi\u1ea3i \u0110\u1ea5u";
								System.out.println(mess);
								Game52.getInstance().api.showToast(mess);
							}
						}
						break;
					default:
						break;
					}
					// Both tournament labels are hidden only for type -1 and shown for every other
					// type.
					if (Constant.ITYPEGIAIDAU == -1) {
						Utility.lb_timeGiaiDauLobby.setVisible(false);
						Utility.lb_infoGiaiDau.setVisible(false);
					} else {
						Utility.lb_timeGiaiDauLobby.setVisible(true);
						Utility.lb_infoGiaiDau.setVisible(true);
					}

				} catch (IOException e) {
					e.printStackTrace();
				}
			} else {
				try {
					// The name is lowercased and then trimmed before it is stored.
					DataMgr.getInstance().getMyInfo().name = dis.readUTF();// name
					DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.toLowerCase();
					DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.trim();
					DataMgr.getInstance().getMyInfo().avatar = dis.readUTF();// avatar

					setUserInfo(DataMgr.getInstance().getMyInfo().name, DataMgr.getInstance().getMyInfo().avatar);

					// This string is only logged.
					System.out.println("getIp " + dis.readUTF());
					brabezoId = dis.readInt();// idtamtay
					DataMgr.getInstance().getMyInfo().idBrabezo = brabezoId;
					Utility.checkMyPlayer(brabezoId);
					int manCount = dis.readInt();
					dis.readInt();

					dis.readUTF();
					dis.readUTF();
					dis.readInt();

					dis.readBoolean();
					dis.readBoolean();
					dis.readBoolean();
					money = dis.readDouble();
					DataMgr.getInstance().getMyInfo().money = money;
					int idPhone = dis.readInt();
					int countPlay = dis.readInt();

					DataMgr.getInstance().getMyInfo().level = dis.readInt();
					UserInfo.exp = dis.readInt();
					// The level read from the stream is replaced by the one computed from exp, and
					// a computed 0 becomes 1. paintInfo then redraws the panel with the new
					// values.
					DataMgr.getInstance().getMyInfo().level =Utility.getLevelFromExp(UserInfo.exp);
					if (DataMgr.getInstance().getMyInfo().level == 0) {
						DataMgr.getInstance().getMyInfo().level = 1; 
					}
					System.out.println("level ============= "+DataMgr.getInstance().getMyInfo().level);
					paintInfo();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * A push id is requested only when none is stored, and an empty result is not saved, so the
	 * next call asks again.
	 */
	private void sendPushRegedit() {
		if (PreferencesData.getRIG_ID_PUSH().equals("")) {
			Constant.rigID = Game52.getInstance().api.regeditPushNotification();
			System.out.println("Constant.rigID " + Constant.rigID);
			if (Constant.rigID.length() > 0) {
				PreferencesData.setRIG_ID_PUSH(Constant.rigID);
			}
		}
		// The token is sent until a request gets HTTP 200. The placeholders x0001x, x0002x and
		// x0003x are replaced by push id, app version and brabezoId.
		if (!PreferencesData.getBOOL_ID_PUSH()) {
			String temp = "http://203.0.113.10:8094/api/tk?method=storeToken&appid=YOUR_APP_ID&token=x0001x&platform=ANDROID&version=x0002x&uid=x0003x";
			temp = temp.replace("x0001x", PreferencesData.getRIG_ID_PUSH());
			temp = temp.replace("x0002x", Game52.getInstance().api.getVersion());
			temp = temp.replace("x0003x", "" + brabezoId);
			sendWSRegIDPush(temp);
		}
	}

	/**
	 * Sends a GET with a 10 s connect timeout. On HTTP 200 it marks the token as sent and returns
	 * the body lines joined without line breaks. Any other status returns an empty string, and so
	 * does an exception, which clears the buffer. The finally block disconnects even on error, and
	 * the call blocks the calling thread.
	 */
	private String sendWSRegIDPush(String urlReg) {
		String url = urlReg;
		StringBuilder buf = new StringBuilder();
		HttpURLConnection conn = null;
		System.out.println("cccc " + url);
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.connect();
			if (conn.getResponseCode() == 200) {
				PreferencesData.setBOOL_ID_PUSH(true);
				InputStream is = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(is, "UTF-8"));
				String str;
				while ((str = in.readLine()) != null) {
					buf.append(str);
				}
			} else {
				System.out.println("dddd " + url);
			}

		} catch (Exception e) {
			System.out.println("fffff " + e.toString());
			buf.setLength(0);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return buf.toString();
	}

	/**
	 * The total player count comes from the config's man count, or 0 without a config. Each key
	 * holds an int count followed by that many records, each with name, id, timer, bet, password
	 * flag, message and player count. A failed count read counts as 0. Records from all keys go
	 * into one sorted list.
	 */
	private void onLobbyHandler(ISFSObject resObj) {
		Game52.getInstance().api.killProcess("");
		int totalPlayer = 0;
		if (LobbyInfo.config != null)
			totalPlayer = LobbyInfo.config.getManCount();

		List<TableInfo> listTables = new ArrayList<TableInfo>();
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0; k < keys.size(); k++) {
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int size = 0;
			try {
				size = dis.readInt();
			} catch (Exception e) {
			}
			for (int i = 0; i < size; i++) {
				try {
					String tableName = dis.readUTF();
					int idTable = dis.readInt();
					int timer = dis.readInt();
					int cuoc = dis.readInt();
					boolean hasPass = dis.readBoolean();
					String mess = dis.readUTF();
					int lengthPlayer = dis.readInt();

					TableInfo objTable = new TableInfo(i, tableName.trim(), cuoc, timer, lengthPlayer, totalPlayer, mess);
					listTables.add(objTable);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		Collections.sort(listTables, COMPARATOR);
		this.listTables = listTables;
		// Also stored in BoardInfo, so the next constructor can draw the list before the server
		// answers.
		DataMgr.getInstance().getBoardInfo().listTable = listTables;
		displayListTable(listTables);
	}
	/**
	 * Clears the rows and builds one row per table, passing the list index to getDataRow.
	 */
	private void displayListTable(List<TableInfo> listTables){
		groupTable.clear();
		for (int i = 0; i < listTables.size(); i++) {
			Group groupTb = tb.getDataRow(listTables.get(i),i,0,0);
			groupTable.addActor(groupTb);
		}

	}

	/**
	 * Hides the soft keyboard and parses the invite. The confirm popup opens only when neither the
	 * invite flag nor the global popup flag is set; otherwise the invite is dropped.
	 */
	private void onInvite(ISFSObject resObj) {
		Gdx.input.setOnscreenKeyboardVisible(false);
		ReceiveInvite dataInvite = new ReceiveInvite();
		dataInvite.setData(resObj);
		dataInvite.getMsg(LobbyInfo.idZone);

		if ((!LobbyInfo.isShowMoiChoi) && (!CreateWindown.isShowPopUp)) {
			addActor(Utility.createWindown.CW_ConfirmInvite(dataInvite.username, dataInvite.money,
					dataInvite.tableName, dataInvite.bet, dataInvite.time, dataInvite.tableNameTemp));
		}
	}

	/**
	 * Only records the table through joinTable; this method does not switch screens.
	 */
	public void onQuickPlay(ISFSObject resObj)
	{
		String nameTable = resObj.getUtfString("tbn");
		joinTable(nameTable);
	}
	/**
	 * Skips a leading boolean and reads a command and a message. If reading fails, both stay empty
	 * and the else branch shows an empty toast. Code "20" shows its toast only while
	 * isShowToastGiaiDau is true and then clears that flag.
	 */
	private void onError(ISFSObject resObj) {
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);

		String cmd = "";
		String msg = "";
		try {
			dis.readBoolean();
			cmd = dis.readUTF();

			msg = dis.readUTF();
		} catch (Exception e) {
		}

		if (cmd.equals("20")) {
			Constant.isGIAIDAU = true;
			if (Constant.isShowToastGiaiDau) {
				Game52.getInstance().api.showToast(msg);
				Constant.isShowToastGiaiDau = false;
			}
		} else if (cmd.equals("26") || cmd.equals("FAIL")) {
			LobbyInfo.isJoinRoom = true;
			System.err.println("CMD_26   mess == " + msg);
			addActor(Utility.createWindown.CW_PopupBackLogin(msg));
		} else {
			Game52.getInstance().api.showToast(msg);
		}

		System.out.println("onMessInfo  Lobby ----> CMD == " + cmd + "           Mess == " + msg);
	}

	/**
	 * Field order is name, avatar, money, exp, other exp, level, id and play count. Any exception
	 * is swallowed, and fields written before it keep their new values. Both the static money
	 * field and the profile balance are set.
	 */
	private void onUserInfo(ISFSObject resObj) {

		try {
			List<String> keys = new ArrayList<String>(resObj.getKeys());
			byte[] b = resObj.getByteArray(keys.get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);

			DataMgr.getInstance().getMyInfo().name = dis.readUTF();
			DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.toLowerCase();
			DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.trim();
			String name = DataMgr.getInstance().getMyInfo().name;

			DataMgr.getInstance().getMyInfo().avatar = dis.readUTF();

			String avatar = DataMgr.getInstance().getMyInfo().avatar;

			money = dis.readDouble();
			DataMgr.getInstance().getMyInfo().money = money;

			// ======= money

			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);


			setUserInfo(name, avatar);

			// ========= exp
			int exp = dis.readInt();

			int otherExp = dis.readInt();

			int level = dis.readInt();
			brabezoId = dis.readInt();
			DataMgr.getInstance().getMyInfo().idBrabezo = brabezoId;

			int totalPlay = dis.readInt();

			setUserInfo(level, money, exp);

		} catch (Exception e) {

		}
	}

	/**
	 * Only rooms whose name contains "cho" set idRoom, built from every digit in the name: "cho12"
	 * gives 12 and "ab3cho4" gives 34. A matching name with no digits makes parseInt throw.
	 */
	private void onRoomJoin(BaseEvent event) {
		Room room = (Room) event.getArguments().get("room");
		String name = room.getName();
		if (name.contains("cho")) {
			LobbyInfo.idRoom = Integer.parseInt(name.replaceAll("\\D+", ""));
		}
	}

	/**
	 * The branch taken depends on isBackLogin, which the cmd "1" and "18" handlers switch.
	 */
	private void checkDisconnect() {
		System.err.println("checkDisconnect   ======== " + isBackLogin);
		if (!isBackLogin) {
			LobbyInfo.isJoinRoom = false;
			Utility.backtoLogin("M\u1ea5t k\u1ebft n\u1ed1i, xin ki\u1ec3m tra l\u1ea1i \u0111\u01b0\u1eddng truy\u1ec1n, ho\u1eb7c t\u00e0i kho\u1ea3n n\u00e0y \u0111\u00e3 \u0111\u01b0\u1ee3c \u0111\u0103ng nh\u1eadp \u1edf m\u1ed9t m\u00e1y kh\u00e1c");
		} else {
			initSmartFox();
		}
	}

	/**
	 * Resets only the field list; groupTable is not cleared, so rows already drawn stay until
	 * displayListTable runs again.
	 */
	public void onLoginSuccess() {
		LobbyInfo.isJoinRoom = true;
		showTempListTable();

	}

	private void showTempListTable() {
		listTables = new ArrayList<TableInfo>();
	}

	/**
	 * In zone 3, the message is shown as a toast, autoJoinZone runs and then a logout is sent with
	 * BoardInfo.idZone, which autoJoinZone may have changed. Other zones get the back-to-login
	 * popup.
	 */
	private void onLoginError(String msg) {

		LobbyInfo.isJoinRoom = false;
		System.err.println("onLoginError   mess == " + msg);
		if (BoardInfo.idZone == 3) {
			System.out.println(msg);
			Game52.getInstance().api.showToast(msg);
			DataMgr.getInstance().getBoardInfo().autoJoinZone();

			LobbyRequest.sendRequestLogout(BoardInfo.idZone);
		} else {
			addActor(Utility.createWindown.CW_PopupBackLogin(msg));
		}
	}

	/**
	 * Checks the BACK key every frame; the API flag is cleared right after navigating, so a held
	 * key leads to one navigation until the flag is set again.
	 */
	@Override
	public void act(float delta) {
		super.act(delta);
		
		if (Gdx.input.isKeyPressed(Keys.BACK)) {
			if (Game52.getInstance().getApi().getIsKeyBack()) {
				Utility.backtoMenuGame();
				Game52.getInstance().getApi().setIsKeyBack(false);
			}
		}
	}

	// Throws any throwable without wrapping it or declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so nothing is checked at run time; T is inferred as
		// RuntimeException at the call site, which lets callers write "throw rethrow(x)" for
		// checked exceptions too.
		throw (T) thrown;
	}

}
