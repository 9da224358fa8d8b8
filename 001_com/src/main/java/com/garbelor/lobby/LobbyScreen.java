/*
 * Runs the lobby of a card-game client: it builds the scene2d lobby (a left column of action
 * buttons, a sliding user-info panel, a scrolling list of tables and a footer of zone buttons) and
 * reacts to SmartFox events routed to onMessage. The constructor calls loadConfig first, which
 * registers the listener, copies the zone's host, port and zone name into LobbyInfo, and either
 * connects or, when already connected, sends a user update and joins the public room. Extension
 * responses are keyed by cmd strings; their payloads are byte arrays read in a fixed order with
 * DataInputStream. The decoded values go into shared static state in LobbyInfo, BoardInfo,
 * Constant, Utility and DataMgr before parts of the UI are repainted. Joining a table writes the
 * board info and preferences, then removes this screen from SFSEventMgr so it stops handling
 * events.
 */
package com.garbelor.lobby;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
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
import com.garbelor.lobby.giaidau.UserInfo_BXH;
import com.garbelor.screens.BaseScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;
import com.garbelor.ui.control.CreateWindown;
import com.garbelor.utils.DataController;
import com.garbelor.utils.GetImageFromURL;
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
import org.json.JSONException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONObject;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.core.SFSEvent;
import sfs2x.client.entities.Room;

public class LobbyScreen extends BaseScreen{

	/**
	 * Root actor of the screen. Every other group and popup window is added under it or directly
	 * to the stage.
	 */
	private Group group = new Group();
	/**
	 * Handed to ToolHeader.paintTool for its popups and added to group after the header tools, so
	 * those popups draw above them. checkGifGold_250 clears it when it opens the add-gold window.
	 */
	private Group groupPopUpNapTien = new Group();
	/**
	 * Holds the user-info panel. paintInfo clears and rebuilds it each time it runs.
	 */
	private Group groupInfor = new Group();

	/**
	 * Receives the column-header bar from paintHeaderTable.
	 */
	private Group groupHeaderTable = new Group();
	/**
	 * Holds the zone buttons and tournament info. displayListTable clears it before each repaint
	 * so the buttons are not stacked twice.
	 */
	private Group groupFooterTable = new Group();


	// ======================= BUTTON =======================
	
	private ImageButton btn_Play, btn_Create, btn_Refresh, btn_TOPXepHang , btn_Giaidau, btn_Vip, btn_DaiGia, btn_BinhDan;

	
	private Image image_avatar;

	/**
	 * Size of the popup background. Also passed to TableRow.getDataRow for every row.
	 */
	int w = 850;
	int h = 590;
	/**
	 * X offset of the popup. The left column uses the strip from 0 to this value, and its buttons
	 * are centred with (padPupup - width) / 2.
	 */
	private float padPupup = 400;

	/**
	 * Set from img_BG's width in paintHeaderTable. It stays 0 until the first table list is
	 * painted, and paintTableRoom reads it after calling paintHeaderTable.
	 */
	private float widthPupup = 0;
	// =============LIST TABLE===================
	public List<TableInfo> listTables = new ArrayList<>();
	/**
	 * Leaderboard rows filled by onBXHTour and passed to the leaderboard window.
	 */
	private List<UserInfo_BXH> listUserInfo_BXHs = new ArrayList<>();
	/**
	 * Builds one row actor per TableInfo for the scrolling list.
	 */
	TableRow tb = new TableRow(this);
	// ================== BACKGROUND =============
	private Image img_BG;
	private Table tb_Item;
	private ScrollPane scroll;

	/**
	 * Shown while a pull-to-refresh on the table list is pending.
	 */
	public Label lb_loadding;
	/**
	 * Static flag read by checkDisconnect. When true, a lost connection reconnects through
	 * initSmartFox; when false, the user is sent back to login. Lobby data (cmd 1) sets it false;
	 * zone switches and cmd 18 set it true.
	 */
	public static  boolean isBackLogin = true;
	/**
	 * State shared by the scroll listener's touchDown, touchDragged and touchUp callbacks to
	 * detect a drag at the end of the list.
	 */
	private float scrollY, scrollOverflow;
	/**
	 * Player id read from the server in updateJoinZone and onUserInfo, and copied into DataMgr's
	 * idBrabezo.
	 */
	public int  brabezoId ;
	
	
	/**
	 * Builds the whole lobby. img_BG must exist before any table data is painted, because
	 * paintHeaderTable and paintTableRoom take their sizes and positions from it.
	 */
	public LobbyScreen() {
		group.clear();
		// Dismisses any process indicator through the platform api; initSmartFox shows one with
		// showProcess while connecting.
		Game52.getInstance().getApi().killProcess("");
		loadConfig();
		// =======BACKGROUND========
		img_BG = new Image(Game52.getMySkin().getDrawable("small_popup"));
		img_BG.setWidth(w);
		img_BG.setHeight(h);
		img_BG.setX(padPupup);
		img_BG.setY(5);

		initGUI();

		addActor(group);



		//		......TABLE ITEM
		tb_Item = new Table();
		// Rows are aligned to the top, and the 120 px top padding keeps the first row clear of the
		// header bar drawn over the list.
		tb_Item.top();
		tb_Item.padTop(120);

		scroll = new ScrollPane(tb_Item);
		scroll.setScrollingDisabled(false, false);
		scroll.setHeight(500);
		scroll.setWidth(Constant.SCREEN_WIDTH );
		scroll.setX(345);
		scroll.setY(50);
		// Pull-to-refresh on the table list. A drag that ends with the table at y == -(tableHeight
		// - paneHeight) counts as a pull at the bottom. Example: with content 800 and pane 500 the
		// overflow is 300, so the refresh fires only when the table's y is exactly -300.
		scroll.addListener(new ClickListener(){
			@Override
			public boolean touchDown(InputEvent event, float x, float y,
					int pointer, int button) {
				// Holds the touch y only until the first drag event overwrites it with the table's
				// own y, so touchUp compares whatever the last drag stored.
				scrollY = y;
				return super.touchDown(event, x, y, pointer, button);
			}
			@Override
			public void touchDragged(InputEvent event, float x, float y,
					int pointer) {
				scrollY = tb_Item.getY();
				scrollOverflow = tb_Item.getHeight() - scroll.getHeight();
				// Exact float comparison: the loading label and the half-alpha fade appear only
				// when the table sits exactly at the overflow limit.
				if (scrollY == -scrollOverflow ) {
					lb_loadding.setVisible(true);
					tb_Item.addAction(Actions.alpha(.5f));

				}
				super.touchDragged(event, x, y, pointer);
			}

			@Override
			public void touchUp(InputEvent event, float x, float y,
					int pointer, int button) {
				//-------------------- Reload GAME ----------------------
				if (scrollY == -scrollOverflow) {
					// Delayed by 0.5 s so the loading label stays visible briefly before the lobby
					// data request is sent and the table alpha is restored.
					Timer.Task taskChat = new Timer.Task() {
						@Override
						public void run() {
							System.out.println("F5");
							lb_loadding.setVisible(false);
							// The lobby group id is "g" followed by the current room id; for
							// example, idRoom 3 gives "g3".
							String groupId = "g" + LobbyInfo.idRoom;
							LobbyRequest.sendGetLobbyData(groupId);
							tb_Item.addAction(Actions.alpha(1f));
						}
					};
					new Timer().scheduleTask(taskChat, 0.5f);
				}
				super.touchUp(event, x, y, pointer, button);
			}

		});
		
		

		// ======================= ADD =================================

		group.addActor(img_BG);
		group.addActor(scroll);
		group.addActor(groupHeaderTable);
		group.addActor(groupFooterTable);
		group.addActor(groupInfor);
		
		// ToolHeader paints its tools into group. groupPopUpNapTien is added right after, so its
		// popups draw above those tools.
		ToolHeader header = new ToolHeader();
		header.paintTool(this,group,groupPopUpNapTien);
		group.addActor(groupPopUpNapTien);
		// Added last, so the loading label draws above the scroll pane and the header.
		lb_loadding = new Label("Đang tải..", Utility.textLabel_bf0);
		lb_loadding.setPosition(800, 500);
		lb_loadding.setVisible(false);
		group.addActor(lb_loadding);
		
	}




	// ======================= LOAD CONIG SMARTFOX =======================
	private void loadConfig() {
		SFSEventMgr.getInstance().addEventListener(this);
		loadPreferences();
	}

	// ======================= PAINT BUTTONS AND INFO ========================

	private void initGUI() {
		paintBG();

		Group groupTemp = new Group();
		group.addActor(groupTemp);

		Group groupButton = new Group();
		group.addActor(groupButton);
		
		// Up and pressed images for the Play button.
		final Drawable drawable1 = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Choingay"));
		final Drawable drawable2 = new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Choingay_tap"));
		btn_Play = new ImageButton(drawable1, drawable2);

		System.out.println("w == " + btn_Play.getWidth() + "    h   ==" + btn_Play.getHeight());
		// Centres the button in the left strip; for example, a 230 px button gets x = (400 - 230)
		// / 2 = 85.
		btn_Play.setX((padPupup - btn_Play.getWidth()) / 2);
		btn_Play.setY(440);
		btn_Play.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				// -1 makes checkJoinBoard use the zone's minimum bet. Quick play is sent only when
				// the balance passes that check; otherwise the check shows a toast.
				if (checkJoinBoard(-1)) {
					LobbyRequest.sendQuickPlay();
				}

				super.clicked(event, x, y);
			}
		});
		groupButton.addActor(btn_Play);




		// ======================= BUTTON TẠO BÀN ========================
		btn_Create = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/room_Taoban")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/room_Taoban_sl")));
		btn_Create.setX((padPupup - btn_Create.getWidth()) / 2);
		// Placed under Play with a 15 px overlap; for example, Play at y 440 with height 100 puts
		// Create at 440 - 100 + 10 - 25 = 325.
		btn_Create.setY(btn_Play.getY() - btn_Create.getHeight() + 10 - 25);
		btn_Create.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				if (checkJoinBoard(-1)) {
					LobbyRequest.sendCreateTable();
				}

				super.clicked(event, x, y);
			}

		});
		groupButton.addActor(btn_Create);


		// ======================= BUTTON REFRESH (not added to the screen) ========================
		btn_Refresh = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Refresh")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Refresh_tap")));
		btn_Refresh.setWidth(230);
		btn_Refresh.setHeight(95);
		btn_Refresh.setX((padPupup - btn_Refresh.getWidth()) / 2);
		btn_Refresh.setY(btn_Create.getY() - btn_Refresh.getHeight() + 10);
		btn_Refresh.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {

				String groupId = "g" + LobbyInfo.idRoom;
				LobbyRequest.sendGetLobbyData(groupId);
				super.clicked(event, x, y);
			}
		});
		// ======================= BUTTON BXH GIAI DAU ========================
		btn_TOPXepHang = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Topgiaidau")),
				new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/Topgiaidau_tap")));
		btn_TOPXepHang.setWidth(230);
		btn_TOPXepHang.setHeight(95);
		btn_TOPXepHang.setX((padPupup - btn_TOPXepHang.getWidth()) / 2);
		// Shares Create's position. paintTableRoom hides Create in zone 3 and hides this button in
		// zones 0 to 2, so only one of them shows.
		btn_TOPXepHang.setY(btn_Create.getY());
		btn_TOPXepHang.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				// The leaderboard is requested only while in the tournament zone (3).
				if(BoardInfo.idZone == 3){
					LobbyRequest.sendGetBXH();
				}

				super.clicked(event, x, y);
			}
		});
		groupButton.addActor(btn_TOPXepHang);
		//========================================================
		Image imgNameGame = DataMgr.getInstance().getBoardInfo().ImageNameGame;
		// The game-title image is optional and is added only when BoardInfo provides one.
		if(imgNameGame != null){
			imgNameGame.setX((padPupup - imgNameGame.getWidth())/2);
			imgNameGame.setY(5);

			groupButton.addActor(imgNameGame);
		}

		// The whole column starts transparent, waits 0.5 s, then fades in over 1 s.
		groupButton.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(.5f), Actions.alpha(1, 1)));

		paintInfo();

	}

	private void paintBG() {
	
	}

	//=================================================
	private void paintHeaderTable(){
		widthPupup = img_BG.getWidth();

		Image img_BGHeader = new Image (new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/bar")));
		img_BGHeader.setWidth(img_BG.getWidth());
		img_BGHeader.setX(padPupup);
		// Aligns the bar to the top inside img_BG: y = 5 + 590 - barHeight.
		img_BGHeader.setY(img_BG.getY() + img_BG.getHeight() - img_BGHeader.getHeight());
		groupHeaderTable.addActor(img_BGHeader);

		Image img_SoPhong = new Image(Game52.getMySkin().getDrawable("9path_golden_subbar"));
		img_SoPhong.setWidth(120);
		img_SoPhong.setX(padPupup + 10);
		img_SoPhong.setY(img_BGHeader.getY() + 5);
		groupHeaderTable.addActor(img_SoPhong);

		Label lb_SoPhong = new Label("Số Phòng", Utility.textMyriadProBold25);
		// The label is narrowed to 75% of its width before centring, so it is centred by that
		// reduced width.
		lb_SoPhong.setWidth(lb_SoPhong.getWidth() * 0.75f);
		lb_SoPhong.setX(img_SoPhong.getX() + (img_SoPhong.getWidth() -lb_SoPhong.getWidth())/2);
		lb_SoPhong.setY(img_SoPhong.getY() + 5);
		groupHeaderTable.addActor(lb_SoPhong);

		Image img_TamgiacSoPhong = new Image(Game52.getMySkin().getDrawable("pointdown"));
		img_TamgiacSoPhong.setX(img_SoPhong.getX() + img_SoPhong.getWidth() + 5);
		img_TamgiacSoPhong.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_TamgiacSoPhong);

		Image img_TenPhong = new Image(Game52.getMySkin().getDrawable("9path_golden_subbar"));
		img_TenPhong.setWidth(250);
		img_TenPhong.setX(img_TamgiacSoPhong.getX() + img_TamgiacSoPhong.getWidth() + 5);
		img_TenPhong.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_TenPhong);

		Label lb_TenPhong = new Label("Tên Phòng", Utility.textMyriadProBold25);
		lb_TenPhong.setX(img_TenPhong.getX() + (img_TenPhong.getWidth() -lb_TenPhong.getWidth())/2);
		lb_TenPhong.setY(img_TenPhong.getY() + 5);
		groupHeaderTable.addActor(lb_TenPhong);

		Image img_TamgiacTenPhong = new Image(Game52.getMySkin().getDrawable("pointdown"));
		img_TamgiacTenPhong.setX(img_TenPhong.getX() + img_TenPhong.getWidth() + 5);
		img_TamgiacTenPhong.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_TamgiacTenPhong);

		Image img_MucCuoc = new Image(Game52.getMySkin().getDrawable("9path_golden_subbar"));
		img_MucCuoc.setWidth(165);
		img_MucCuoc.setX(img_TamgiacTenPhong.getX() + img_TamgiacTenPhong.getWidth() + 5);
		img_MucCuoc.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_MucCuoc);

		Label lb_MucCuoc = new Label("Mức Cược", Utility.textMyriadProBold25);
		lb_MucCuoc.setX(img_MucCuoc.getX() + (img_MucCuoc.getWidth() -lb_MucCuoc.getWidth())/2 + 20);
		lb_MucCuoc.setY(img_MucCuoc.getY() + 5);
		groupHeaderTable.addActor(lb_MucCuoc);

		Image img_TamgiacMucCuoc = new Image(Game52.getMySkin().getDrawable("pointdown"));
		img_TamgiacMucCuoc.setX(img_MucCuoc.getX() + img_MucCuoc.getWidth() + 5);
		img_TamgiacMucCuoc.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_TamgiacMucCuoc);

		Image img_iconCuoc = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/chips")));
		// The chip icon sits directly to the left of the bet label, which is itself shifted 20 px
		// right to make room.
		img_iconCuoc.setX(lb_MucCuoc.getX() - img_iconCuoc.getWidth());
		img_iconCuoc.setY(lb_MucCuoc.getY() + 3);
		groupHeaderTable.addActor(img_iconCuoc);


		Image img_SoNguoi = new Image(Game52.getMySkin().getDrawable("9path_golden_subbar"));
		img_SoNguoi.setWidth(185);
		img_SoNguoi.setX(img_TamgiacMucCuoc.getX() + img_TamgiacMucCuoc.getWidth() + 5);
		img_SoNguoi.setY(img_BGHeader.getY() + 3);
		groupHeaderTable.addActor(img_SoNguoi);

		Label lb_SoNguoi = new Label("Số Người", Utility.textMyriadProBold25);
		lb_SoNguoi.setX(img_SoNguoi.getX() + (img_SoNguoi.getWidth() -lb_SoNguoi.getWidth())/2 + 20);
		lb_SoNguoi.setY(img_SoNguoi.getY() + 5);
		groupHeaderTable.addActor(lb_SoNguoi);

		Image img_iconUser = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/user_icon")));
		img_iconUser.setX(lb_SoNguoi.getX() - img_iconUser.getWidth());
		img_iconUser.setY(lb_SoNguoi.getY() + 5);
		groupHeaderTable.addActor(img_iconUser);

	}

	//---------------------------------------------------

	private void paintTableRoom(int iZone){
		
		paintHeaderTable();

		int yButton = 10;

		float pad_Button = 90;
		// ---------------------------GIẢI ĐẤU --------------------------------------------
		if(iZone == 3){
			btn_Giaidau = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/giaidau1")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/giaidau1_tap")));
		}
		else{
			btn_Giaidau = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/giaidau2")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/giaidau2_tap")));			
		}
		// Rightmost button: x = 400 + 850 - width - 5.
		btn_Giaidau.setX(padPupup + widthPupup - btn_Giaidau.getWidth() - 5);
		btn_Giaidau.setY(yButton);
		btn_Giaidau.addListener(new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
	        	String stemp;
	        	// ITYPEGIAIDAU is -1 when no tournament is held, 0 when it has not started, and
	        	// any other value while it runs. Only the running case switches to zone 3, by
	        	// calling sendRequestLogout with the new zone id.
	        	if(Constant.ITYPEGIAIDAU == -1){
	        		stemp = "Giải đấu không diễn ra";
	        		System.out.println(stemp);
					Game52.getInstance().api.showToast(stemp);
	        	}
	        	else if(Constant.ITYPEGIAIDAU == 0){
	        		stemp = "Giải đấu chưa diễn ra";
	        		System.out.println(stemp);
					Game52.getInstance().api.showToast(stemp);
	        	}
	        	else{
	        		stemp = "Giải đấu đang diễn ra";
	        		LobbyInfo.isShowTOPGIAIDAU = false;
					System.out.println(stemp);
	        		BoardInfo.idZone = 3;
	        		LobbyRequest.sendRequestLogout(BoardInfo.idZone);
	        		isBackLogin = true;
	        	}
	        	
	            
	            super.clicked(event, x, y);
	        }
	    });
		// ---------------------------VIP --------------------------------------------
		if(iZone == 2){
			btn_Vip = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/vip1")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/vip1_tap")));
		}
		else{
			btn_Vip = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/vip2")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/vip2_tap")));
		}

		// Each zone button overlaps its right neighbour by pad_Button (90 px): x = neighbourX -
		// ownWidth + 90.
		btn_Vip.setX(btn_Giaidau.getX() - btn_Vip.getWidth() + pad_Button);
		btn_Vip.setY(yButton);
		btn_Vip.addListener(new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {

	    		// Entering VIP needs the balance accepted by checkMoney(2). On failure the toast
	    		// replaces " %gold%", including its leading space, with a space and the amount
	    		// from getListMoneys().get(2).
	    		if(LobbyRequest.checkMoney(2)){
	    			BoardInfo.idZone = 2;
		        	LobbyRequest.sendRequestLogout(BoardInfo.idZone);
		        	LobbyInfo.isShowTOPGIAIDAU = false;
		        	isBackLogin = true;
	    		}
	    		else{
	    			System.out.println("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace(" %gold%", " " + String.valueOf(LobbyInfo.config.getListMoneys().get(2))));
		            Game52.getInstance().api.showToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace(" %gold%", " " + String.valueOf(LobbyInfo.config.getListMoneys().get(2))));
	    		}
	    		
	            super.clicked(event, x, y);
	        }
	    });
		// ---------------------------TOURNAMENT INFO PANEL --------------------------------------------
		Image ima_BG_InfoGiaiDau = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		ima_BG_InfoGiaiDau.setWidth(widthPupup );
		ima_BG_InfoGiaiDau.setX(img_BG.getX());
		ima_BG_InfoGiaiDau.setY(img_BG.getY() + 65);
		
		// Centres the countdown label in the left strip and puts it near the bottom of the screen.
		Utility.lb_timeGiaiDauLobby.setX(Math.abs(padPupup - Utility.lb_timeGiaiDauLobby.getWidth())/2);
		Utility.lb_timeGiaiDauLobby.setY(50);
		
		// Centres the tournament info label both ways over the info panel.
		Utility.lb_infoGiaiDau.setX(ima_BG_InfoGiaiDau.getX() + (widthPupup - Utility.lb_infoGiaiDau.getWidth() )/2);
		Utility.lb_infoGiaiDau.setY(ima_BG_InfoGiaiDau.getY() + (ima_BG_InfoGiaiDau.getHeight() - Utility.lb_infoGiaiDau.getHeight())/2);
		
		// ---------------------------DAI GIA --------------------------------------------
		if(iZone == 1){
			btn_DaiGia = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/daigia1")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/daigia1_tap")));
		}
		else{
			btn_DaiGia = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/daigia2")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/daigia2_tap")));
		}
		btn_DaiGia.setX(btn_Vip.getX() - btn_DaiGia.getWidth() + pad_Button);
		btn_DaiGia.setY(yButton);
		btn_DaiGia.addListener(new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {

	    		// Same gate as VIP, but for zone 1 and getListMoneys().get(1).
	    		if(LobbyRequest.checkMoney(1)){
	    			BoardInfo.idZone = 1;
	    			LobbyInfo.isShowTOPGIAIDAU = false;
	        		LobbyRequest.sendRequestLogout(BoardInfo.idZone);
		        	isBackLogin = true;
	    		}
	    		else{
	    			System.out.println("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace(" %gold%", " " + String.valueOf(LobbyInfo.config.getListMoneys().get(1))));
		            Game52.getInstance().api.showToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất %gold% Gold !!!".replace(" %gold%", " " + String.valueOf(LobbyInfo.config.getListMoneys().get(1))));
	    		}
	    		
	    		
	            super.clicked(event, x, y);
	        }
	    });
		// ---------------------------BINH DAN --------------------------------------------
		if(iZone == 0){
			btn_BinhDan = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/binhdan1")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/binhdan1_tap")));
		}
		else{
			btn_BinhDan = new ImageButton(
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/binhdan2")),
					new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/binhdan2_tap")));
		}
		// The leftmost button. Entering zone 0 has no balance check.
		btn_BinhDan.setX(padPupup + 2.5f);
		btn_BinhDan.setY(yButton);
		btn_BinhDan.addListener(new ClickListener() {
	        @Override
	        public void clicked(InputEvent event, float x, float y) {
	        	BoardInfo.idZone = 0;
	        	LobbyInfo.isShowTOPGIAIDAU = false;
	        	LobbyRequest.sendRequestLogout(BoardInfo.idZone);
	        	isBackLogin = true;
	            super.clicked(event, x, y);
	        }
	    });
		
		//--------------------------- END -----------------------------------------------------
		if(Constant.ITYPEGIAIDAU >= 0 && Constant.DTIMEGIAIDAU > 1){
			groupFooterTable.addActor(ima_BG_InfoGiaiDau);
		}
		
		// Every button is re-enabled on each paint, and the switch below then disables only the
		// current zone's button.
		btn_Giaidau.setTouchable(Touchable.enabled);
		btn_Vip.setTouchable(Touchable.enabled);
		btn_DaiGia.setTouchable(Touchable.enabled);
		btn_BinhDan.setTouchable(Touchable.enabled);
		
		btn_Create.setVisible(true);
		btn_TOPXepHang.setVisible(true);

		// the current zone's button is added last and disabled
		switch (BoardInfo.idZone) {
		case 0:
			groupFooterTable.addActor(btn_Giaidau);
			groupFooterTable.addActor(btn_Vip);
			groupFooterTable.addActor(btn_DaiGia);
			groupFooterTable.addActor(btn_BinhDan);
			
			btn_BinhDan.setTouchable(Touchable.disabled);
			btn_TOPXepHang.setVisible(false);
			break;
		case 1:
			groupFooterTable.addActor(btn_Giaidau);
			groupFooterTable.addActor(btn_Vip);
			groupFooterTable.addActor(btn_BinhDan);
			groupFooterTable.addActor(btn_DaiGia);
			
			btn_DaiGia.setTouchable(Touchable.disabled);
			btn_TOPXepHang.setVisible(false);
			break;
		case 2:
			groupFooterTable.addActor(btn_Giaidau);
			groupFooterTable.addActor(btn_BinhDan);
			groupFooterTable.addActor(btn_DaiGia);
			groupFooterTable.addActor(btn_Vip);
			
			btn_Vip.setTouchable(Touchable.disabled);
			btn_TOPXepHang.setVisible(false);
			break;
		case 3:
			groupFooterTable.addActor(btn_BinhDan);
			groupFooterTable.addActor(btn_DaiGia);
			groupFooterTable.addActor(btn_Vip);
			groupFooterTable.addActor(btn_Giaidau);
			
			btn_Giaidau.setTouchable(Touchable.disabled);
			btn_Create.setVisible(false);
			break;

		// Any other zone id adds none of the four buttons to the footer.
		default:
			break;
		}
		
		
		// Added after the buttons, so the info text draws above them.
		groupFooterTable.addActor(Utility.lb_infoGiaiDau);

	}

	/**
	 * Rebuilds the user-info panel (frame, avatar, name, gold, stars, exp bar, level) from
	 * DataMgr's current data. It runs from initGUI and again after updateJoinZone reads the
	 * profile. Each call restarts the slide-in from above the screen to (-10, 10) over 0.75 s.
	 */
	public void paintInfo() {
		groupInfor.clear();
		// This local shadows the img_BG field; the panel's layout uses this frame image, not the
		// popup background.
		Image img_BG = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/userinfo")));
		img_BG.setX(-40);
		img_BG.setY(Constant.SCREEN_HEIGHT - img_BG.getHeight() + 10);
		img_BG.setTouchable(Touchable.disabled);
		groupInfor.addActor(img_BG);
		
		Image image_LineAvatar = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/avatar")));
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
		
		Image image_gold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		image_gold.setX(lb_name.getX());
		image_gold.setY(lb_name.getY() - image_gold.getHeight() + 2);
		groupInfor.addActor(image_gold);
		
		double money = DataMgr.getInstance().getMyInfo().money;
		String txtMoney = StringHelper.formatMoney(money);
		System.out.println("money == " + txtMoney); 
		Utility.lb_MyMoney.setText(txtMoney);
		Utility.lb_MyMoney.setX(image_gold.getX() + image_gold.getWidth() + 10);
		Utility.lb_MyMoney.setY(image_gold.getY() + 10);
		Utility.lb_MyMoney.setColor(Color.YELLOW);
		
		groupInfor.addActor(Utility.lb_MyMoney);
		
		// Uses the player's stored avatar Image when one exists. Adding it to groupInfor moves it
		// out of any previous parent.
		image_avatar = DataMgr.getInstance().getMyInfo().imagevatar;
		if(image_avatar == null){
			image_avatar = new Image(new TextureRegionDrawable( Game52.firstScreenAtlas.findRegion("Image/default")));
		}
		image_avatar.setWidth(80);
		image_avatar.setHeight(80);
		image_avatar.setX(image_LineAvatar.getX() + 10);
		image_avatar.setY(image_LineAvatar.getY() + 18);
		
		groupInfor.addActor(image_avatar);
		
		// The warning icon pulses when nopass is "1". equals is called on nopass, so the field
		// must be non-null here.
		if(DataMgr.getInstance().getMyInfo().nopass.equals("1")){
			Image image_Canhbao = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/canh-bao")));
			image_Canhbao.setX(image_avatar.getX() + image_avatar.getWidth() - image_Canhbao.getWidth() + 5);
			image_Canhbao.setY(image_LineAvatar.getY());
			Utility.effectImage(image_Canhbao, 10, .5f);
			groupInfor.addActor(image_Canhbao);
		}
		
		Group groupStar = new Group();
		
		int level =  DataMgr.getInstance().getMyInfo().level;
		int countStart = Utility.getCountStar(level);
		String res =Utility.getImageStar(level);
				
		// Five grey stars at x offsets 35, 27, 19, 11 and 3 from the gold icon (35 - (i - 1) * 8).
		for(int i = 1; i < 6; i++){
			Image temp = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/Star_grayscale")));
			temp.setPosition(image_gold.getX() - (i-1) * 8 + 35, image_gold.getY() - temp.getHeight() - 7.5f);
			
			groupStar.addActor(temp);
		}
		// Coloured stars use the same offsets minus tempX, which depends on the star count. For
		// example, countStart 2 gives tempX 32, placing the stars at offsets 3 and -5. A count
		// outside 1 to 5 keeps tempX at 0.
		for(int i = 1; i < (countStart + 1); i++){
			
			int tempX = 0;
			if(countStart == 1){
				tempX = 40;
			}
			else if(countStart == 2){
				tempX = 32;
			}
			else if(countStart == 3){
				tempX = 16;
			}
			else if(countStart == 4){
				tempX = 8;
			}
			else if(countStart == 5){
				tempX = 0;
			}
			
			
			
			Image img_star = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/" + res)));
			img_star.setPosition(image_gold.getX() - (i-1) * 8 + 35 - tempX, image_gold.getY() - img_star.getHeight() - 7.5f);
			
			groupStar.addActor(img_star);			
		}
		
		// The percent becomes part of the region name "Image/exp/<index>". Values of 0 or below
		// are raised to 1, so 0 loads "Image/exp/1".
		int index = Utility.getPerCent(level, UserInfo.exp );
		if(index <= 0){
			index = 1;
		}
		
		Image expbase = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/expbase")));
		expbase.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 8);
		
		Image expPerCent = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/exp/" + index )));
		expPerCent.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 10);
		
		groupInfor.addActor(expbase);
		groupInfor.addActor(expPerCent);
		groupInfor.addActor(groupStar);
		
		Label lb_level = new Label("LV : " + level, Utility.textMyriadProBold25);
		lb_level.setFontScale(0.75f);
		lb_level.setPosition(expbase.getX() + expbase.getWidth() + 3, expbase.getY() - 4);
		groupInfor.addActor(lb_level);
		groupInfor.setX(-10);
		
		
		
		
		
		// Tapping the panel builds an avatar fetcher right away and opens the profile window 0.5 s
		// later, using the image the fetcher holds at that moment. The name, money, group and
		// level are read from DataMgr only when the task runs.
		groupInfor.addListener(new ClickListener() {
			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				
				final GetImageFromURL getAvatar = new GetImageFromURL(
						DataMgr.getInstance().getMyInfo().avatar);

				Timer.Task task = new Timer.Task() {
					
					@Override
					public void run() {
						String name = "";
						double money = 0;
						int level =  0;
						String nameGroup;
						name = DataMgr.getInstance().getMyInfo().name;
						money = DataMgr.getInstance().getMyInfo().money;
						nameGroup = DataMgr.getInstance().getMyInfo().nameGroup;
						level = DataMgr.getInstance().getMyInfo().level;
						
						Image image_avatar = getAvatar.getImg();
						image_avatar.setWidth(80);
						image_avatar.setHeight(80);
						
						group.addActor(Utility.createWindown.CW_ViewInfo(
								LobbyScreen.this, name, money,
								UserInfo.exp, level, DataMgr.getInstance().getMyInfo().idBrabezo, nameGroup, image_avatar));
						
					}
				};
				new Timer().scheduleTask(task, 0.5f);
				
			}
		});
		// Starts above the screen so the moveTo action below slides the panel into place.
		groupInfor.setY(Constant.SCREEN_HEIGHT);
		groupInfor.addAction(Actions.moveTo(-10, 10, .75f));
	}
	// ======================= NHAN SU KIEN TU SMAR======================

	@Override
	public void onMessage(BaseEvent event) {
		if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION) ) {
			// The "success" argument is compared with an autoboxed Boolean true.
			if (event.getArguments().get("success").equals(true)){
				loginToZone(LobbyInfo.zoneName);
			}
		} else if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_LOST)) {
			System.out.println("On Mess   ==  CONNECTION_LOST");
			checkDisconnect();		
		}
		else if (event.getType().equalsIgnoreCase(SFSEvent.LOGIN)) {
			onLoginSuccess();
		} else if (event.getType().equalsIgnoreCase(SFSEvent.LOGIN_ERROR)) {
			String msg = "Mất kết nối tới Server!!!";
			// Keeps the default message when errorMessage is missing, because toString on null
			// throws and the exception is swallowed.
			try {
				msg = event.getArguments().get("errorMessage").toString();
			} catch (Exception ex) {
			}
			onLoginError(msg);
		} else if (event.getType().equalsIgnoreCase(SFSEvent.ROOM_JOIN)) {
			// isJoinRoom is set before onRoomJoin parses the room id.
			LobbyInfo.isJoinRoom = true;
			onRoomJoin(event);
		}
		else if (event.getType().equalsIgnoreCase(SFSEvent.CONNECTION_ATTEMPT_HTTP)) {
			LobbyInfo.isJoinRoom = false;
			checkDisconnect();
		}

		else if (event.getType().equals(SFSEvent.EXTENSION_RESPONSE)) {
			extensionResponse(event);
		}
		else if (event.getType().equalsIgnoreCase(SFSEvent.ADMIN_MESSAGE)) {
			displayAdminMess(event);
		}

		// Runs after every event, whichever branch was taken, so any process indicator is
		// dismissed.
		Game52.getInstance().api.killProcess("");
	}

	private void displayAdminMess(BaseEvent event) {
		event.getArguments().get("message").toString();

	}
	// ======================= LOAD PRE CLASS=======================
	private void loadPreferences() {
		LobbyInfo.sid = DataMgr.getInstance().getMyInfo().sid;
		LobbyInfo.idGame = DataMgr.getInstance().getBoardInfo().idGame;
		LobbyInfo.config = DataController.getInstance().getConfigByIDGame(LobbyInfo.idGame);
		if (LobbyInfo.config != null) {
			LobbyInfo.idZone = DataMgr.getInstance().getBoardInfo().idZone;
			LobbyInfo.ipGame = LobbyInfo.config.getListHosts().get(LobbyInfo.idZone);
			LobbyInfo.port = LobbyInfo.config.getListPorts().get(LobbyInfo.idZone);
			LobbyInfo.zoneName = LobbyInfo.config.getListZones().get(LobbyInfo.idZone);
			checkSmartfoxAlive();
		}
	}

	// ======================= INIT SMART FOX=========================
	private void initSmartFox() {
		System.err.println("initSmartFox");
		Game52.getInstance().api.showProcess("Đang kết nối bạn vui lòng chờ trong giấy lát...");
		SFSHandler.getInstance().connect(LobbyInfo.ipGame, LobbyInfo.port);
	}

	// ======================= CHECK ALIVE SAMR FOX=========================
	private void checkSmartfoxAlive() {
		if (!SFSHandler.getInstance().isConnected()) {
			initSmartFox();
		} else {
			try {
				onConnAlive();
			} catch (Exception ex) {
				// Nếu xảy ra loi sau khi đã connect OK ==> mạng bị trục
				Game52.getInstance().getApi().showToast("Vui lòng kiểm tra kết nối");
			}
		}
	}

	/**
	 * Sends the user update with the SmartFox user id and joins the current public room. It then
	 * reloads the zone id and zone name from BoardInfo, overriding the zone name taken from the
	 * config list.
	 */
	private void onConnAlive() {
		LobbyRequest.sendUpdateUser(SFSHandler.getInstance().getMySelf().getId());
		LobbyRequest.sendJoinPublicRoom(LobbyInfo.idRoom);
		LobbyInfo.idZone = DataMgr.getInstance().getBoardInfo().idZone;
		LobbyInfo.zoneName = DataMgr.getInstance().getBoardInfo().zoneName;
	}

	/**
	 * Required balance = bet * numBet for the game; for example, 1000 * 5 = 5000. The player joins
	 * only when money is at least that amount; a balance equal to it passes. This overload joins
	 * locally with joinTable and sends no request.
	 */
	public boolean checkJoinBoard(String roomName, int cuoc) {

		ParamsApp params = AppsInfo.getInstance().getParamsApp(LobbyInfo.idGame);
		int minMoney = cuoc;
		System.out.println("Min Cuoc =============    " + minMoney);
		minMoney = minMoney * params.numBet;
		System.out.println("Min Cuoc =============    " + minMoney);
		if (minMoney > DataMgr.getInstance().getMyInfo().money) {
			return false;
		} else {
			joinTable(roomName);
			return true;
		}
	}

	/**
	 * -1 stands for the zone's minimum bet from the config. Example: a minimum of 500 with numBet
	 * 5 requires 2500, so a balance of 2400 shows the toast and returns false.
	 */
	public boolean checkJoinBoard(int bet) {

		int minMoney = bet;
		if (minMoney == -1) {
			minMoney = LobbyInfo.config.getListMinBet().get(LobbyInfo.idZone);
		} 
		
		

		ParamsApp param = AppsInfo.getInstance().getParamsApp(LobbyInfo.idGame);
		int numBet = param.numBet;
		minMoney = minMoney * numBet;

		if (DataMgr.getInstance().getMyInfo().money < minMoney) {
			System.out.println("Số tiền của bạn nhỏ hơn 5 lần cược. Vui lòng nạp thêm Gold !!!");
			Game52.getInstance().getApi().showToast("Số tiền của bạn nhỏ hơn 5 lần cược. Vui lòng nạp thêm Gold !!!");
			return false;
		} else {
			return true;
		}
	}



	/**
	 * Copies the zone and table into BoardInfo (establisRoomNoBoardNo runs after tableName is set)
	 * and into PreferencesData. It then detaches this screen from SFSEventMgr, so later events no
	 * longer reach the lobby.
	 */
	private void joinTable(String idTable) {
		LobbyInfo.config.getIdGame();
		String zName = getNameZone(LobbyInfo.idZone);

		DataMgr.getInstance().getBoardInfo().zoneName = LobbyInfo.zoneName;
		DataMgr.getInstance().getBoardInfo().tableName = idTable;
		DataMgr.getInstance().getBoardInfo().aliasZoneName = zName;
		DataMgr.getInstance().getBoardInfo().idZone = LobbyInfo.idZone;

		DataMgr.getInstance().getBoardInfo().establisRoomNoBoardNo();

		PreferencesData.setTABLE_ID(idTable);
		PreferencesData.setSERVER_ID(LobbyInfo.zoneName);
		PreferencesData.setZONE_ID(LobbyInfo.idZone + "");
		PreferencesData.setZONE_NAME(zName);

		SFSEventMgr.getInstance().removeEventListener(this);
	}

	/**
	 * Handles table creation or join replies (cmd 6 and 8). The first UTF string of the first
	 * key's bytes is the table name. After joining, the game screen is picked by idGame through
	 * the current ScreenManager; an idGame not listed shows no game screen, though the listener is
	 * already removed.
	 */
	private void onCreateTable(ISFSObject resObj) {
		byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
				.getKeys()).get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			String tableName = dis.readUTF();

			joinTable(tableName);
			Game52.getInstance().getApi().killProcess("");
			SFSEventMgr.getInstance().removeEventListener(this);

			if (DataMgr.getInstance().getBoardInfo().idGame.equals("TALA")) {
				((ScreenManager) Game52.getInstance().getScreen()).showTalaGame();
			} 
			else if (DataMgr.getInstance().getBoardInfo().idGame.equals("BINH")) {
				((ScreenManager) Game52.getInstance().getScreen()).showBinhGame();
			} else if (DataMgr.getInstance().getBoardInfo().idGame.equals("XITO")) {
				((ScreenManager) Game52.getInstance().getScreen()).showXiToGame();
			} else if (DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN") || DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN_DEMLA")) {
				((ScreenManager) Game52.getInstance().getScreen()).showTLMNGame();
			}else if (DataMgr.getInstance().getBoardInfo().idGame.equals("SAM")) {
				((ScreenManager) Game52.getInstance().getScreen()).showSAMGame();
			} else if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
				((ScreenManager) Game52.getInstance().getScreen()).showTAIXIUGame();
			} 

		} catch (IOException ex) {
			// If readUTF fails, nothing has been joined yet and the lobby keeps listening.
			ex.printStackTrace();
			return;
		}
	}

	/**
	 * Ids 0, 1 and 2 map to their zone labels; any other id, including 3, gets the tournament
	 * label.
	 */
	private String getNameZone(int idZone) {
		String zName;
		if (idZone == 0) {
			zName = "BÌNH DÂN";
		} else if (idZone == 1) {
			zName = "ĐẠI GIA";
		} else if (idZone == 2) {
			zName = "VIP";
		} else {
			zName = "Giải đấu";
		}

		return zName;
	}

	/** Login */
	private void loginToZone(String nameServer) {
		ISFSObject sParam = new SFSObject();
		sParam.putUtfString("sidAuthen", LobbyInfo.sid);
		sParam.putUtfString("domain", "52labai");
		sParam.putBool("mobile", true);
		SFSHandler.getInstance().sendLogin("", "", nameServer, sParam);
	}

	/** Set user info */

	private void setUserInfo(String us, String ava) {
		// A name longer than 15 characters is cut to its first 15 followed by "..."; for example,
		// a 20-character name becomes 18 characters.
		String name = us;
		if (name.length() > 15) {
			name = name.substring(0, 15);
			name = name + "...";
		}

	}

	private void setUserInfo(int lvl, double money, int exp) {
		System.out.println("lvl  == " + lvl + "  money  == " + money + "   exp == " + exp);

	}

	/** onHandle */
	private void extensionResponse(BaseEvent event) {
		String cmd = event.getArguments().get("cmd").toString();
		ISFSObject resObj = (ISFSObject) event.getArguments().get("params");

		if (!cmd.equals("13")) {
			System.err.println("extensionResponse  Lobby  ===  " + cmd);
		}

		if (cmd.equalsIgnoreCase("0")) {
			onError(resObj);
		} else if (cmd.equalsIgnoreCase("1")) {
			Game52.getInstance().getApi().killProcess("");
			
			onLobbyHandler(resObj);
			isBackLogin = false;
			checkGifGold_250();
			checkShow_TOPGIAIDAU();
			
		} else if (cmd.equalsIgnoreCase("6")) {
			onCreateTable(resObj);
		} else if (cmd.equalsIgnoreCase("8")) {
			onCreateTable(resObj);
		} else if (cmd.equalsIgnoreCase("10")) {
			onReminds(resObj);
		}else if (cmd.equalsIgnoreCase("11") ) {
			onModInfo(resObj);
		}
		else if (cmd.equalsIgnoreCase("13") ) {
			onTimeTour(resObj);
		}
		else if (cmd.equalsIgnoreCase("15") ) {
			onBXHTour(resObj);
		}
		else if (cmd.equalsIgnoreCase("18")) {  
			onUserInfo(resObj);
			isBackLogin = true;
			checkGifGold_250();
		}else if (cmd.equalsIgnoreCase("25")) {
			onInvite(resObj);
		}else if (cmd.equalsIgnoreCase("32")) {
			onCheckReConnect(resObj);
		}else if (cmd.equalsIgnoreCase("33")) {
			updateJoinZone(resObj);
		} else if (cmd.equalsIgnoreCase("35")) {  
			onCheckUpdate_Money(resObj);
		} else if (cmd.equalsIgnoreCase("36")) {  
			onUpdateEndGame(resObj);
		}
	}

	/**
	 * Sets the flag that updateJoinZone checks before warning that the player is not on the
	 * tournament list.
	 */
	private void onModInfo(ISFSObject resObj) {
		Utility.isMod = true;
	}

	/**
	 * Reads the tournament leaderboard. Only the "d" key is parsed: a count, then for each user a
	 * name, a skipped string, money and a skipped int, ranked i + 1. The list is cleared before
	 * reading, so a read error keeps the users read so far. The window is added inside the loop,
	 * once for each key in the response.
	 */
	private void onBXHTour(ISFSObject resObj) {
		String name;
		double money;
		int countUser;
		List<String> keys = new ArrayList<>(resObj.getKeys());
		for(int k = 0 ; k < keys.size(); k++ ){
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			if(keys.get(k).equals("d")){
				try {
					countUser = dis.readInt();

					System.err.println("Số lương User === " + countUser);
					listUserInfo_BXHs.clear();
					for(int i = 0; i < countUser; i++){
						name = dis.readUTF();
						dis.readUTF();
						money = dis.readDouble();
						dis.readInt();

						UserInfo_BXH userInfo_BXH = new UserInfo_BXH(i+1, name, money);

						listUserInfo_BXHs.add(userInfo_BXH);
						System.err.println("userName === " + name + " userMoney == " + money);
					}
				} catch (Exception e) {
				}
			}

			addActor(Utility.createWindown.CW_BXHGiaiDau(this, listUserInfo_BXHs));
		}


	}

	/**
	 * Stores the remaining tournament seconds and, while the tournament runs, shows them as hh :
	 * mm : ss. Example: 3725 s gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 3725 - 3720 = 5
	 * seconds, shown as "01 : 02 : 05". Hours above 99 keep all their digits.
	 */
	private void onTimeTour(ISFSObject resObj) {
		List<String> keys = new ArrayList<>(resObj.getKeys());
		if(keys.size() == 0){
			return;
		}
		byte[] b = resObj.getByteArray(keys.get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			Constant.DTIMEGIAIDAU = dis.readDouble();
			if(Constant.ITYPEGIAIDAU == 1){
				////----------------
				int hour = ((int)(Constant.DTIMEGIAIDAU /3600));
				String shour = String.valueOf(hour);
				if(shour.length() == 1){
					shour = "0" + shour;
				}	
				
				int minutes = ((int)((Constant.DTIMEGIAIDAU%3600)/60));
				String sminutes = String.valueOf(minutes);
				if(sminutes.length() == 1){
					sminutes = "0" + sminutes;
				}
				
				int sec = (int)(Constant.DTIMEGIAIDAU - (hour *3600 + minutes * 60));
				String ssec = String.valueOf(sec);
				if(ssec.length() == 1){
					ssec = "0" + ssec;
				}
				
				Utility.lb_timeGiaiDauLobby.setText(shour +" : " + sminutes +" : " + ssec);

				
				// At 1 second or less, a zone is picked by balance: below 1,000,000 gives zone 0,
				// below 5,000,000 gives zone 1, and anything else gives zone 2. For example,
				// 2,500,000 moves the player to zone 1. Setting the state to -1 afterwards stops
				// further countdown formatting.
				if(Constant.DTIMEGIAIDAU <= 1){
					String mess = "Đã hết thời gian Giải Đấu";
					Game52.getInstance().api.showToast(mess);
					System.err.println(mess);
					
					double money = DataMgr.getInstance().getMyInfo().money;
					if(money < 1000000){
						LobbyInfo.idZone = 0;
					}
					else if(money >= 1000000 && money < 5000000){
						LobbyInfo.idZone = 1;
					}
					else{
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
	 * Cmd 35: the first double replaces the balance, and the shared money label is updated.
	 */
	private void onCheckUpdate_Money(ISFSObject resObj) {
		byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
				.getKeys()).get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		double coin;
		try {
			coin = dis.readDouble();
			DataMgr.getInstance().getMyInfo().money = coin;
			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
	}
	
	// ----------------------------------------------------
	private void onUpdateEndGame(ISFSObject resObj) {
		byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
				.getKeys()).get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		double coin;
		try {
			coin = dis.readDouble();
			DataMgr.getInstance().getMyInfo().money = coin;
			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);
		} catch (IOException ex) {
			ex.printStackTrace();
			return;
		}
	}
	/**
	 * Runs only when the balance is 50,000 or less. Status 0 opens the add-gold window, but only
	 * when checkVersionTest accepts the configured test version against the app version. Status 1
	 * opens the invite window. Malformed JSON and other statuses show nothing.
	 */
	private void checkGifGold_250() {
		if(DataMgr.getInstance().getMyInfo().money <= 50000){
			
			String sJson  = Utility.sendRequest.send_Check_ShareFace();

			try {
				JSONObject jObj = new JSONObject(sJson);
				int iStatus = jObj.getInt("status");
				if(iStatus == 0){
					
					String a = DataMgr.getInstance().getDataConfig().test_version_android;
					String b = Game52.getInstance().api.getVersion();

					if(Utility.checkVersionTest(a, b)){
						
						// chưa chia sẻ (nổ)
						Utility.createWindown.iShowAdd = 1;
						Utility.createWindown.isCard = false;
						Utility.createWindown.isSMS = true;
						group.addActor(Utility.createWindown.CW_AddGold(this, DataMgr.getInstance().getMyInfo().idBrabezo, false ));
						groupPopUpNapTien.clear();
					}
					
				}
				else if(iStatus == 1){
					// Đã chia sẻ (không nổ)
					group.addActor(Utility.createWindown.CW_Invite_Face(0,"<50k", "Bạn có muốn mời bạn bè cùng chơi cardgame.example để nhận thêm Gold từ ban quản trị không ?"));
					
				}
				
			} catch (JSONException e1) {
				
			}
		}
		 
	}
	/**
	 * Requests the leaderboard only when the show flag is set and the player is in zone 3. The
	 * zone buttons clear that flag before switching.
	 */
	private void checkShow_TOPGIAIDAU() {
		if(LobbyInfo.isShowTOPGIAIDAU ==  true && BoardInfo.idZone == 3){
			LobbyRequest.sendGetBXH();
		}
	}
	/**
	 * Reads the name first, then the content. If reading fails, the window still opens with empty
	 * strings.
	 */
	private void onCheckReConnect(ISFSObject resObj) {
		byte[] b = null;
	
		List<String> keys = new ArrayList<>(resObj.getKeys());
		String content = "", name = "";

		b = resObj.getByteArray(keys.get(0));

		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			
			name = dis.readUTF();
			content = dis.readUTF();
			
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		group.addActor(Utility.createWindown.CW_Reconnect(LobbyScreen.this,name,content));
		
	}

	/**
	 * Unlike onCheckReConnect, the content comes before the name in this payload.
	 */
	private void onReminds(ISFSObject resObj) {
		byte[] b = null;

		List<String> keys = new ArrayList<>(resObj.getKeys());
		String content = "", name = "";

		b = resObj.getByteArray(keys.get(0));

		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		try {
			
			content = dis.readUTF();
			name = dis.readUTF();
			System.err.println("name == "+ name +"  content == "+ content);
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		
		group.addActor(Utility.createWindown.CW_Reminds(LobbyScreen.this,name,content));
	}
	/**
	 * Each key's bytes are decoded separately. The "t" key carries tournament state; any other key
	 * carries the player's profile in a fixed field order.
	 */
	private void updateJoinZone(ISFSObject resObj) {
		List<String> keys = new ArrayList<>(resObj.getKeys());
		for(int k = 0 ; k < keys.size(); k++ ){
			byte[] b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			if(keys.get(k).equals("t")){
				try {
					byte encryted[]= b;        

					String s;
					try {
						// The raw bytes are decoded as UTF-8 only for the log line; the values are
						// then read from the separate stream.
						s = new String(encryted,"UTF-8");
						System.out.println("Text Decryted : " + s);
					} catch (UnsupportedEncodingException e1) {
						e1.printStackTrace();
					}
					// Time and state are always read. The room id, coin and room name follow in an
					// inner try, so a shorter payload keeps the time and state. If those reads
					// fail, IDROOMGIAIDAU keeps its previous value.
					Constant.DTIMEGIAIDAU = dis.readDouble();
					Constant.ITYPEGIAIDAU = dis.readInt();
					dis.readUTF();
					try {
						Constant.IDROOMGIAIDAU = dis.readInt();
						Double coin = dis.readDouble();
						String room = dis.readUTF();
						System.err.println("Giai DAU ............. Time " + Constant.DTIMEGIAIDAU +" iGiaiDau == "+ Constant.ITYPEGIAIDAU +" idRoom == "+ Constant.IDROOMGIAIDAU  
								+ " room  ==  " + room + "  coin == " + coin);
						
						
					} catch (Exception e) {
					}
					
					
					
					System.err.println("Giai DAU ............. Time " + Constant.DTIMEGIAIDAU +" iGiaiDau == "+ Constant.ITYPEGIAIDAU);
					
					switch (Constant.ITYPEGIAIDAU) {
					case 0:
						// Giải đấu chưa diễn ra
						Utility.lb_infoGiaiDau.setColor(Color.CYAN);

						break;
					case 1:
						Utility.lb_infoGiaiDau.setColor(Color.RED);
						// In the tournament zone, a room id other than -1 opens the assigned-table
						// window. Otherwise a toast says the player is not listed, unless the mod
						// flag is set.
						if(BoardInfo.idZone == 3){
							if(Constant.IDROOMGIAIDAU != -1){
								String mess = "Bạn đã vào Giải Đấu. Bàn thi đấu của bạn là bàn số " + Constant.IDROOMGIAIDAU;
								addActor(Utility.createWindown.CW_VaoGiaiDau(mess));
							}
							else{
								if(!Utility.isMod){
									String mess = "Bạn không có tên trong danh sách Giải Đấu";
									System.out.println(mess);
									Game52.getInstance().api.showToast(mess);
								}
							}
						}
						// Giải đấu đang diễn ra
						break;

					case -1:
						
						// Giải đấu không diễn ra
						Utility.lb_infoGiaiDau.setText("");
						break;
						
					default:
						break;
					}
					// Both tournament labels are hidden only while no tournament is held.
					if(Constant.ITYPEGIAIDAU == -1){
						Utility.lb_timeGiaiDauLobby.setVisible(false);
						Utility.lb_infoGiaiDau.setVisible(false);
					}
					else{
						Utility.lb_timeGiaiDauLobby.setVisible(true);
						Utility.lb_infoGiaiDau.setVisible(true);
					}
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			
			else{
				try {
					// The name is stored lowercased and trimmed.
					DataMgr.getInstance().getMyInfo().name = dis.readUTF();
					DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.toLowerCase();
					DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.trim();
					DataMgr.getInstance().getMyInfo().avatar = dis.readUTF();
					setUserInfo(DataMgr.getInstance().getMyInfo().name,
							DataMgr.getInstance().getMyInfo().avatar);
					System.out.println("getIp " + dis.readUTF());
					brabezoId = dis.readInt();
					DataMgr.getInstance().getMyInfo().idBrabezo = brabezoId;
					Utility.checkMyPlayer(brabezoId);
					dis.readInt();
					dis.readInt();
					dis.readUTF();
					dis.readUTF();
					dis.readInt();
					dis.readBoolean();
					dis.readBoolean();
					dis.readBoolean();
					DataMgr.getInstance().getMyInfo().money = dis.readDouble();
					dis.readInt();
					dis.readInt();
					
					// The level read here is replaced by the level computed from exp, and a
					// computed level of 0 is raised to 1.
					DataMgr.getInstance().getMyInfo().level = dis.readInt();
					UserInfo.exp= dis.readInt();
					DataMgr.getInstance().getMyInfo().level = Utility.getLevelFromExp(UserInfo.exp);
					if(DataMgr.getInstance().getMyInfo().level == 0){
						DataMgr.getInstance().getMyInfo().level = 1;
					}
					System.out.println("level ============= " + DataMgr.getInstance().getMyInfo().level);
					// Repaints the info panel so it shows the new name, money, level and exp.
					paintInfo();
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
		}
	
	}
	// registers the device for push notifications and builds the token registration URL
	private void sendPushRegedit() {
		
		
		// A push id is requested only when none is stored, and it is saved only when non-empty.
		if(PreferencesData.getRIG_ID_PUSH().equals("")){
			Constant.rigID =  Game52.getInstance().api.regeditPushNotification();
			
			System.out.println("Constant.rigID " + Constant.rigID);
			if(Constant.rigID.length() > 0){
				PreferencesData.setRIG_ID_PUSH(Constant.rigID);
			}
		}
		//-----------------------------------------------------------
		if(!PreferencesData.getBOOL_ID_PUSH()){

			String temp = "http://203.0.113.10:8094/api/tk?method=storeToken&appid=YOUR_APP_ID&token=x0001x&platform=ANDROID&version=x0002x&uid=x0003x";
			temp = temp.replace("x0001x", PreferencesData.getRIG_ID_PUSH());
			temp = temp.replace("x0002x", Game52.getInstance().api.getVersion());
			temp.replace("x0003x", brabezoId + "");
			
		}

	}
	/**
	 * Sends a GET with a 10 s connect timeout. On HTTP 200 it marks the token as stored before
	 * reading the body, and returns the body's lines joined without newlines. Any other status
	 * returns an empty string; an exception clears the buffer and also returns an empty string.
	 * The connection is closed in finally.
	 */
	private String sendWSRegIDPush(String urlReg){

		String url = urlReg;

		StringBuilder buf = new StringBuilder();
		HttpURLConnection conn = null;
		System.out.println("cccc " + url);

		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			conn.connect();
			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				PreferencesData.setBOOL_ID_PUSH(true);
				InputStream is = conn.getInputStream();
				BufferedReader in = new BufferedReader(new InputStreamReader(
						is, "UTF-8"));
				String str;
				while ((str = in.readLine()) != null) {
					buf.append(str);
				}
			}
			else{
				System.out.println("dddd " + url);
			}
		} catch (Exception ex) {
			System.out.println("fffff " + ex.toString());
			buf.setLength(0);
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
		return buf.toString();

	}
	/**
	 * Parses table lists (cmd 1). Each key's bytes hold a count, then for each table a name, a
	 * skipped int, timer, bet, a skipped boolean, a message and the player count. The seat total
	 * comes from the config, or 0 when there is none. The row index i restarts for each key, so
	 * ids can repeat across keys.
	 */
	private void onLobbyHandler(ISFSObject resObj) {
		int bet = 0;
		String tableName = "";

		byte[] b;
		int totalPlayer = 0;
		Game52.getInstance().api.killProcess("");
		if (LobbyInfo.config != null) {
			totalPlayer = LobbyInfo.config.getManCount();
		}

		List<TableInfo> listTables = new ArrayList<>(); 
		List<String> keys = new ArrayList<String>(resObj.getKeys());
		for (int k = 0 ; k < keys.size(); k++ ){
			b = resObj.getByteArray(keys.get(k));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			int size = 0;
			try {
				// If the count cannot be read, size stays 0 and that key adds no tables.
				size = dis.readInt();
			}
			catch (Exception e) {
			}

			// ----
			for (int i = 0; i < size; i++) {
				try {
					tableName = dis.readUTF();
					dis.readInt();
					int timer = dis.readInt();
					bet = dis.readInt();
					dis.readBoolean();
					String mess =  dis.readUTF();
					int lengthPlayer = dis.readInt();

					TableInfo objTable = new TableInfo(i, tableName.trim(), bet, timer, lengthPlayer, totalPlayer, mess);
					listTables.add(objTable);
				} catch (IOException ex) {
					ex.printStackTrace();
				}
			}
			//------------------

		}	
		
		// Sorts by table id ascending before storing the list in BoardInfo and painting it.
		Collections.sort(listTables, COMPARATOR);
		// add new listTables  
		DataMgr.getInstance().getBoardInfo().listTable = listTables;
		displayListTable(listTables, w, h);

	}
	/**
	 * Clears the footer and repaints the zone bar and headers, then rebuilds one expanded row per
	 * table with 50 px between rows. A blank label row ends the content, with 100 px of bottom
	 * padding after it.
	 */
	private void displayListTable(List<TableInfo> listTables, int w, int h) {
		groupFooterTable.clear();
		paintTableRoom(BoardInfo.idZone);

		if(tb_Item == null){
			tb_Item = new Table();
		}
		tb_Item.clear();
		int lsize = listTables.size();

		for (int i = 0; i < lsize; i++) {
			tb_Item.add(tb.getDataRow(listTables.get(i), i, w, h)).expandX().fill();
			tb_Item.row().padTop(50);

		}
		tb_Item.row();
		Label lb = new Label("  ", Utility.textMyriadProBold25);
		tb_Item.add(lb);
		tb_Item.row().padBottom(100);
	}

	/** onInvite */
	private void onInvite(ISFSObject resObj) {
		Gdx.input.setOnscreenKeyboardVisible(false);

		// process data for invite
		ReceiveInvite dataInvite = new ReceiveInvite();
		dataInvite.setData(resObj);

		dataInvite.getMsg(LobbyInfo.idZone);
		// The invite dialog opens only when no invite window and no other popup is showing.
		if(!LobbyInfo.isShowMoiChoi && !CreateWindown.isShowPopUp){
			group.addActor(Utility.createWindown.CW_ConfirmInvite(
					dataInvite.username, dataInvite.money, dataInvite.tableName,
					dataInvite.bet, dataInvite.time, dataInvite.tableNameTemp));
		}

	}
	
	/**
	 * Joins the table named by the "tbn" string through joinTable, which also detaches the lobby
	 * listener.
	 */
	public void onQuickPlay(ISFSObject resObj){
		String nameTable = resObj.getUtfString("tbn");
		joinTable(nameTable);
	}
	
	/** onError */
	private void onError(ISFSObject resObj) {
		byte[] b = resObj.getByteArray(new ArrayList<String>(resObj
				.getKeys()).get(0));
		ByteArrayInputStream bis = new ByteArrayInputStream(b);
		DataInputStream dis = new DataInputStream(bis);
		String cmd = "", msg = "";
		try {
			dis.readBoolean();
			cmd = dis.readUTF();
			msg = dis.readUTF();
		} catch (Exception ex) {
		}
		if (cmd.equals("20")) {
			group.addActor(Utility.createWindown.CW_VaoZoneGiaiDau(msg));			
		}
		else if (cmd.equals("26") || cmd.equals("FAIL")) {
			LobbyInfo.isJoinRoom = true;
			System.err.println("CMD_26   mess == " + msg);
			group.addActor(Utility.createWindown.CW_PopupBackLogin(msg));
			
		} 
		else {
			Game52.getInstance().api.showToast(msg);
		}
		
		System.out.println("onMessInfo  Lobby ----> CMD == " + cmd
				+ "           Mess == " + msg);
	}

	// update user info
	private void onUserInfo(ISFSObject resObj) {
		try{
			byte[] b = resObj.getByteArray(new ArrayList<String>(resObj.getKeys()).get(0));
			ByteArrayInputStream bis = new ByteArrayInputStream(b);
			DataInputStream dis = new DataInputStream(bis);
			DataMgr.getInstance().getMyInfo().name = dis.readUTF();
			DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.toLowerCase();
			DataMgr.getInstance().getMyInfo().name = DataMgr.getInstance().getMyInfo().name.trim();
			String name = DataMgr.getInstance().getMyInfo().name;
			DataMgr.getInstance().getMyInfo().avatar = dis.readUTF();
			String avatar = DataMgr.getInstance().getMyInfo().avatar;
			DataMgr.getInstance().getMyInfo().money = dis.readDouble();
			double money = DataMgr.getInstance().getMyInfo().money;
			String txtMoney = StringHelper.formatMoney(money);
			Utility.lb_MyMoney.setText(txtMoney);
			setUserInfo(name, avatar);

			int exp = dis.readInt();
			dis.readInt();
			int level = dis.readInt();
			brabezoId = dis.readInt();
			DataMgr.getInstance().getMyInfo().idBrabezo = brabezoId;
			dis.readInt();
			setUserInfo(level, money, exp);

		}
		catch(Exception e){

		}

	}


	/** onRoomJoin */
	private void onRoomJoin(BaseEvent event) {
		Room room = (Room) event.getArguments().get("room");
		String name = room.getName();
		if (name.contains("cho")) {
			String idcho = name.replaceAll("\\D+", "");
			LobbyInfo.idRoom = Integer.parseInt(idcho);
		}

	}

	// ========================CHECK DISCONNECT======================
	private void checkDisconnect() {
		System.err.println("checkDisconnect   ======== " + isBackLogin);
		if (!isBackLogin) {
			// Trường hợp đang chơi game
			LobbyInfo.isJoinRoom = false;
			Utility.backtoLogin("Mất kết nối, xin kiểm tra lại đường truyền, hoặc tài khoản này đã được đăng nhập ở một máy khác");
		} else {
			initSmartFox();
		}
	}

	/**
	 * Marks the room as joined and resets the table list; this method sends no request of its own.
	 */
	public void onLoginSuccess() {
		LobbyInfo.isJoinRoom = true;
		showTempListTable();
	}

	private void showTempListTable() {
		listTables = new ArrayList<TableInfo>();
	}

	/**
	 * In the tournament zone, the error is toasted, BoardInfo.autoJoinZone runs, and a logout
	 * request is sent with whatever BoardInfo.idZone holds afterwards. Other zones show the
	 * back-to-login popup.
	 */
	private void onLoginError(String msg) {
		LobbyInfo.isJoinRoom = false;
		System.err.println("onLoginError   mess == " + msg);
		if(BoardInfo.idZone == 3){
			System.out.println(msg);
			Game52.getInstance().api.showToast(msg);
			DataMgr.getInstance().getBoardInfo().autoJoinZone();
			LobbyRequest.sendRequestLogout(BoardInfo.idZone);
		}
		else{
			group.addActor(Utility.createWindown.CW_PopupBackLogin(msg));	
		}
	}

	/**
	 * Orders tables by id ascending. Collections.sort is stable, so tables with equal ids keep
	 * their parsing order.
	 */
	private static Comparator<TableInfo> COMPARATOR = new Comparator<TableInfo>() {

		@Override
		public int compare(TableInfo o1, TableInfo o2) {
			return o1.getIdTable() - o2.getIdTable();
		}
	};

	@Override
	public void act(float delta) {
		super.act(delta);
		// Handles BACK only while the api flag is set. The flag is cleared right after, so a held
		// key triggers backtoMenuGame only once.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
			Utility.backtoMenuGame();
			Game52.getInstance().getApi().setIsKeyBack(false);
		}
	}

}
