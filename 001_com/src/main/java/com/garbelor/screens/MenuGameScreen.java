/*
 * Builds the main game-selection menu: a user panel, a scrolling news ticker, one button per
 * configured game and a header tool, all inside one root group. The constructor makes sure the app
 * list is loaded and returns to login if it stays empty, then paints the screen and schedules a
 * one-off update check. Clicking a game stores its id, logo and button in the shared board info.
 * For a fixed set of ids it then picks a zone from that game's config and switches the
 * ScreenManager to the matching lobby. act() keeps the ticker looping and opens a logout window on
 * the back key, and onMessage returns to login on connection or login failures.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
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
import com.garbelor.constant.Message;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.UserInfo;
import com.garbelor.data.apps.AppsInfo;
import com.garbelor.data.apps.ParamsApp;
import com.garbelor.entity.Config;
import com.garbelor.lobby.ToolHeader;
import com.garbelor.utils.DataController;
import com.garbelor.utils.GetImageFromURL;
import com.garbelor.utils.StringHelper;
import com.garbelor.utils.Utility;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;
import com.brabezo.game52.Game52;

import java.util.Vector;

import sfs2x.client.core.BaseEvent;

public class MenuGameScreen extends BaseScreen {

	/**
	 * Background strip behind the news ticker, stretched to the full screen width.
	 */
	private Image ima_newsfeed;
	/**
	 * Ticker label; paintNewfeed starts it moving and act() wraps it back to the right edge.
	 */
	private Label lb_newFeed;
	/**
	 * User panel; paintInfoUser clears and refills it, and the constructor adds it to the root
	 * group.
	 */
	private Group groupInfor = new Group();
	/**
	 * Passed to ToolHeader.paintTool and added to the root group after the header, so its content
	 * is drawn above the header.
	 */
	private Group groupPopUpNapTien = new Group();
	/**
	 * Root group added to the screen; every other actor of this screen is placed inside it.
	 */
	private Group group = new Group();

	/**
	 * Order matters: the app list must be loaded before initGUI, because paintListGame builds its
	 * buttons from it.
	 */
	public MenuGameScreen() {
		System.err.println("AppsInfo.getInstance().appList.size() =============    "
				+ AppsInfo.getInstance().appList.size());
		if (AppsInfo.getInstance().appList.size() == 0) {
			Utility.loadConfigMenuGame();
		}
		loadConfig();
		initGUI();
		addActor(group);

		Game52.getInstance().getApi().killProcess("");

		// Added after initGUI has filled the root group, so the user panel is drawn above all the
		// other children.
		group.addActor(groupInfor);// hien thi thong tin khi da co du lieu
									// game
		Timer.Task task_checkUpdate = new Timer.Task() {
			@Override
			public void run() {
				Utility.checkUpdate(MenuGameScreen.this);

				if (Utility.isInitMatrex) {
					Game52.getInstance().api.setMatrix();
					Utility.isInitMatrex = false;
				}
			}
		};
		new Timer().scheduleTask(task_checkUpdate, 0.2f);
	}

	/**
	 * Even after backtoLogin the constructor still calls initGUI; with an empty list paintListGame
	 * simply adds no buttons.
	 */
	private void loadConfig() {
		AppsInfo.getInstance().loadAppsInfo();
		System.err.println("appList ========== " + AppsInfo.getInstance().appList.size());
		if (AppsInfo.getInstance().appList.size() == 0) {
			AppsInfo.getInstance().isLoadInfo = false;
			Utility.backtoLogin("Không tải được dữ liệu");
		}
	}

	/**
	 * Each element is placed relative to the previous one: background at the top, avatar frame
	 * inside it, name to the right of the frame, gold icon under the name, money label to the
	 * right of the gold. For example, the background y is SCREEN_HEIGHT minus its height plus 10.
	 */
	private void paintInfoUser() {
		groupInfor.clear();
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
		lb_name.setX((image_LineAvatar.getX() + image_LineAvatar.getWidth()));
		lb_name.setY(image_LineAvatar.getY() + image_LineAvatar.getHeight() - lb_name.getHeight() + 5);
		groupInfor.addActor(lb_name);

		// ------------------------------------------------------------------------------

		Image image_gold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		image_gold.setX(lb_name.getX());
		image_gold.setY(lb_name.getY() - image_gold.getHeight() + 2);

		groupInfor.addActor(image_gold);

		double money = DataMgr.getInstance().getMyInfo().money;
		String txtMoney = StringHelper.formatMoney(money);// double to format
															// string hàng nghìn
		System.out.println("money == " + txtMoney);
		// lb_MyMoney is a shared label from Utility; adding it here takes it out of any group that
		// held it before, so only one screen shows it at a time.
		Utility.lb_MyMoney.setText(txtMoney);
		Utility.lb_MyMoney.setX(image_gold.getX() + image_gold.getWidth() + 10f);
		Utility.lb_MyMoney.setY(image_gold.getY() + 10f);
		Utility.lb_MyMoney.setColor(Color.YELLOW);
		groupInfor.addActor(Utility.lb_MyMoney);

		// ------------------------------------------------------------------------------

		// Draw đại diện
		if (DataMgr.getInstance().getMyInfo().imagevatar == null) {
			DataMgr.getInstance().getMyInfo().imagevatar = new Image(new TextureRegionDrawable(
					Game52.firstScreenAtlas.findRegion("Image/default")));
		}
		DataMgr.getInstance().getMyInfo().imagevatar.setWidth(80);
		DataMgr.getInstance().getMyInfo().imagevatar.setHeight(80);
		DataMgr.getInstance().getMyInfo().imagevatar.setX(image_LineAvatar.getX() + 10);
		DataMgr.getInstance().getMyInfo().imagevatar.setY(image_LineAvatar.getY() + 18);
		groupInfor.addActor(DataMgr.getInstance().getMyInfo().imagevatar);

		// hien thi anh canh bao khi nopass = 1
		if (DataMgr.getInstance().getMyInfo().nopass.equals("1")) {
			try {
				Image image_Canhbao = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/canh-bao")));
				image_Canhbao.setX(DataMgr.getInstance().getMyInfo().imagevatar.getX()
						+ DataMgr.getInstance().getMyInfo().imagevatar.getWidth() - image_Canhbao.getWidth() + 5);
				image_Canhbao.setY(image_LineAvatar.getY());
				Utility.effectImage(image_Canhbao, 10, 0.5f);
				groupInfor.addActor(image_Canhbao);

			} catch (Exception e) {
			}
		}

		// ------------draw star user
		Group groupStar = new Group();

		int level = DataMgr.getInstance().getMyInfo().level;
		int countStart = Utility.getCountStar(level);
		String res = Utility.getImageStar(level);
		int i = 1;
		// Five grey star slots are drawn first, each 8 px left of the one before: x = goldX + 35 -
		// (i - 1) * 8, so slot 1 is at goldX + 35 and slot 5 at goldX + 3.
		for (i = 1; i < 5 + 1; i++) {
			Image temp = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/Star_grayscale")));
			temp.setPosition(image_gold.getX() - (i - 1) * 8 + 35, image_gold.getY() - temp.getHeight() - 7.5f);
			groupStar.addActor(temp);
		}

		// Coloured stars are drawn over the grey ones and shifted left by tempX. With countStart
		// 5, tempX is 0 and each star sits exactly on a slot. With countStart 2, star 1 lands at
		// goldX + 3 and star 2 at goldX - 5. A count outside 1 to 5 uses tempX 0.
		for (i = 1; i < countStart + 1; i++) {
			int tempX = 0;

			if (countStart == 1)
				tempX = 40;
			else if (countStart == 2)
				tempX = 32;
			else if (countStart == 3)
				tempX = 16;
			else if (countStart == 4)
				tempX = 8;
			else if (countStart == 5)
				tempX = 0;

			Image img_star = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/" + res)));

			img_star.setPosition(image_gold.getX() - (i - 1) * 8 + 35 - tempX, image_gold.getY() - img_star.getHeight()
					- 7.5f);
			groupStar.addActor(img_star);
		}

		// The percentage picks the region "Image/exp/<index>". Zero or negative values are raised
		// to 1, so at least the first fill frame is used; no upper limit is applied here.
		int index = Utility.getPerCent(level, UserInfo.exp);
		if (index <= 0) {
			index = 1;
		}
		Image expbase = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/expbase")));
		// The fill image uses the same x as the bar and sits 2 px higher.
		expbase.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 8);
		Image expPerCent = new Image(new TextureRegion(Game52.firstScreenAtlas.findRegion("Image/exp/" + index)));
		expPerCent.setPosition(image_gold.getX() + 42, img_BG.getY() + expbase.getHeight() + 10);
		groupInfor.addActor(expbase);
		groupInfor.addActor(expPerCent);

		groupInfor.addActor(groupStar);

		// lb level

		Label lb_level = new Label("LV : " + level, Utility.textMyriadProBold25);
		lb_level.setFontScale(0.75f);
		lb_level.setPosition(expbase.getX() + expbase.getWidth() + 3, expbase.getY() - 4);
		groupInfor.addActor(lb_level);

		groupInfor.setX(-10);

		// A click on the panel starts an avatar fetch from the user's avatar URL. The image is
		// read 0.5 s later, then the view-info window is added to the root group.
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
						group.addActor(Utility.createWindown.CW_ViewInfo(MenuGameScreen.this,
								DataMgr.getInstance().getMyInfo().name, DataMgr.getInstance().getMyInfo().money,
								UserInfo.exp, DataMgr.getInstance().getMyInfo().level,
								DataMgr.getInstance().getMyInfo().idBrabezo,
								DataMgr.getInstance().getMyInfo().nameGroup, image_avatar));
					}
				};
				new Timer().scheduleTask(task, 0.5f);
			}
		});

		// The panel starts just above the screen and moves to (-10, 10) over 0.75 s. Since x is
		// already -10, the slide is vertical only.
		groupInfor.setY(Constant.SCREEN_HEIGHT);
		groupInfor.addAction(Actions.moveTo(-10, 10, 0.75f));

	}

	/**
	 * Children are drawn in the order they are added: ticker, game buttons, slide bar, logo,
	 * header, then the header's popup group. paintInfoUser only fills groupInfor; the constructor
	 * attaches it.
	 */
	public void initGUI() {

		paintInfoUser();
		paintNewfeed();

		paintListGame(AppsInfo.getInstance().appList);

		paintSlideBar();

		// add logo game
		Image imageLogo = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("LogoGame/52la")));
		imageLogo.setPosition(0, 0);
		group.addActor(imageLogo);

		// ---------------------------------------------------------------------
		// add header tool
		ToolHeader header = new ToolHeader();
		header.paintTool(this, group, groupPopUpNapTien);
		group.addActor(groupPopUpNapTien);

	}

	private void paintNewfeed() {
		// Background strip for the ticker, sitting 10 px below the bottom edge.
		ima_newsfeed = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/newsfeed")));
		ima_newsfeed.setWidth(Constant.SCREEN_WIDTH);
		ima_newsfeed.setX(0);
		ima_newsfeed.setY(-10);
		group.addActor(ima_newsfeed);

		lb_newFeed = new Label(Message.MSG_TIMELINE, Utility.textMyriadProBold35);
		// The label starts just off the right edge and moves left 100 px every 0.75 s forever;
		// act() resets it once it has fully left the screen.
		lb_newFeed.setX(Constant.SCREEN_WIDTH);
		lb_newFeed.setY(2);
		group.addActor(lb_newFeed);
		lb_newFeed.addAction(Actions.forever(Actions.moveBy(-100, 0, 0.75f)));
	}

	// ---------------------------------------------------------------------------------

	private void paintSlideBar() {

		// Empty group that only runs a slide-in from x = SCREEN_WIDTH to 0 over 0.5 s.
		Group groupSlideBar = new Group();

		group.addActor(groupSlideBar);

		// slide in from the right
		groupSlideBar.setX(Constant.SCREEN_WIDTH);
		groupSlideBar.addAction(Actions.moveTo(0, 0, 0.5f));
	}

	// ---------------------------------------------------------------------------------------------
	// list game

	private void paintListGame(final Vector<ParamsApp> appList) {

		// One group per app entry. Positions exist only for indices 0 to 6; a higher index matches
		// no switch case and keeps the button's default position.
		for (int i = 0; i < appList.size(); i++) {
			final Group groupGame = new Group();

			// A final copy of the index, so the click listener reads the entry it was built for.
			final int tempI = i;

			// This runs on every pass, so after the loop idGame holds the last entry's id until a
			// click overwrites it.
			DataMgr.getInstance().getBoardInfo().idGame = appList.get(tempI).idName;

			// Any exception while building one entry is caught and logged with its idName; that
			// entry is skipped and the loop goes on.
			try {
				TextureRegionDrawable textureRegionDrawable1 = new TextureRegionDrawable(
						Game52.firstScreenAtlas.findRegion("LogoGame/" + appList.get(i).imageName));
				// The pressed state uses the same region name with a "_tap" suffix.
				TextureRegionDrawable textureRegionDrawable2 = new TextureRegionDrawable(
						Game52.firstScreenAtlas.findRegion("LogoGame/" + appList.get(i).imageName + "_tap"));
				final ImageButton btn_Game = new ImageButton(textureRegionDrawable1, textureRegionDrawable2);
				// The origin is set before the size is scaled, so touchUp sets it again from the
				// scaled size before scaling back.
				btn_Game.setOrigin(btn_Game.getWidth() / 2f, btn_Game.getHeight() / 2f);

				final Image ima_NameGame = new Image(new TextureRegionDrawable(
						Game52.firstScreenAtlas.findRegion("NameGame/" + appList.get(i).imageName)));

				final Image imgLogoGame = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("LogoGame/"
						+ appList.get(i).imageName)));

				float iScale = 0.85f;

				// The 0.85 factor changes width and height, not the scale property, so the press
				// animation still scales from 1.
				btn_Game.setWidth(btn_Game.getWidth() * iScale);
				btn_Game.setHeight(btn_Game.getHeight() * iScale);

				float xTemp = 200;

				// Indices 0, 1, 2 and 6 form the top row (y 375), and 3, 4 and 5 the lower row (y
				// 105 or 110). For example, with scaled width w, case 0 gives x = 150 and case 1
				// gives x = 350 + w - 20 - 200 + 50 = 180 + w.
				switch (i) {
				case 0:

					btn_Game.setX(350 - xTemp);
					btn_Game.setY(375);

					break;

				case 1:

					btn_Game.setX(350 + btn_Game.getWidth() - 20 - xTemp + 50);
					btn_Game.setY(375);
					break;

				case 2:

					btn_Game.setX(350 + (btn_Game.getWidth() * 2) - 70 - xTemp + 90);
					btn_Game.setY(375);
					break;

				case 3:

					btn_Game.setX(335 - xTemp + 110);
					btn_Game.setY(110);
					break;

				case 4:

					btn_Game.setX(335 + (btn_Game.getWidth() * 2) - 70 - xTemp + 230);
					btn_Game.setY(105);
					break;

				case 5:

					btn_Game.setX(335 + btn_Game.getWidth() - xTemp + 180);
					btn_Game.setY(110);
					break;

				case 6:

					btn_Game.setX(350 + (btn_Game.getWidth() * 3) + 135 - xTemp + 150);
					btn_Game.setY(375);
					break;

				}

				// The name image is centred under the button, 10 px below its bottom edge.
				ima_NameGame.setX(btn_Game.getX() + (btn_Game.getWidth() - ima_NameGame.getWidth()) / 2);
				ima_NameGame.setY(btn_Game.getY() - ima_NameGame.getHeight() - 10);
				groupGame.addActor(btn_Game);

				btn_Game.addListener(new ClickListener() {
					@Override
					public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
						// Press feedback: the button scales to 1.05 with a swing-out and the name
						// turns yellow; touchUp undoes both.
						btn_Game.addAction(Actions.scaleTo(1.05f, 1.05f, 0.1f, Interpolation.swingOut));
						ima_NameGame.setColor(Color.YELLOW);
						return super.touchDown(event, x, y, pointer, button);
					}

					@Override
					public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
						btn_Game.setOrigin(btn_Game.getWidth() / 2f, btn_Game.getHeight() / 2f);
						btn_Game.addAction(Actions.sequence(Actions.scaleTo(1, 1, 0.1f)));
						ima_NameGame.setColor(Color.WHITE);
						super.touchUp(event, x, y, pointer, button);
					}

					@Override
					public void clicked(InputEvent event, float x, float y) {
						super.clicked(event, x, y);

						// The clicked game's id, logo image and button are stored in the shared
						// board info.
						DataMgr.getInstance().getBoardInfo().idGame = appList.get(tempI).idName;

						DataMgr.getInstance().getBoardInfo().ImageNameGame = null;

						DataMgr.getInstance().getBoardInfo().ImageNameGame = imgLogoGame;
						DataMgr.getInstance().getBoardInfo().ImageButtonGame = btn_Game;

						// Only these seven ids open a lobby; any other id just shows a toast.
						if (DataMgr.getInstance().getBoardInfo().idGame.equals("TALA")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("BINH")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("TLMN_DEMLA")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("XITO")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("SAM")
								|| DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
							// The game atlas is loaded only when it is still null, so later clicks
							// reuse it.
							if (Game52.gameAtlas == null) {
								Utility.loadGameAtlas();
							}

							DataMgr.getInstance().getBoardInfo().autoJoinZone();

							Config config = DataController.getInstance().getConfigByIDGame(
									DataMgr.getInstance().getBoardInfo().idGame);
							String nameZone = "";
							int indexZone = 0;

							// TAIXIU always uses the first zone. Other games use BoardInfo.idZone
							// as the index into both the zone-name list and the zone-index list,
							// so the two lists must line up and idZone must be in range.
							if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
								nameZone = config.getListZones().get(0);
								indexZone = Integer.valueOf(config.getListZoneIndex().get(0));
							} else {
								nameZone = config.getListZones().get(BoardInfo.idZone);
								indexZone = Integer.valueOf(config.getListZoneIndex().get(BoardInfo.idZone));
							}

							SendClientJoinGame(nameZone, indexZone);
						} else {

							System.err.println("Game đang được cập nhật, xin vui lòng quay lại sau");
							Game52.getInstance().api.showToast("Game đang được cập nhật, xin vui lòng quay lại sau");
						}

					}
				});

				// Staggered fade-in: entry i waits 0.1 * i s, then fades in over 0.2 * i s. Entry
				// 0 appears at once; entry 3 waits 0.3 s and fades over 0.6 s.
				groupGame.addAction(Actions.sequence(Actions.alpha(0), Actions.delay(0.1f * i),
						Actions.alpha(1, 0.2f * i)));

				group.addActor(groupGame);
			} catch (Exception e) {
				System.out
						.println("Loi Game ===                   ........................                              "
								+ appList.get(i).idName);
			}
		}

	}

	@Override
	public void act(float delta) {
		// The colour buffer is cleared with an olive colour on every frame.
		super.act(delta);

		Gdx.gl.glClearColor(0.5f, 0.5f, 0.0f, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// Together with the endless moveBy, this turns the ticker into a loop: once the label's
		// right edge passes x = 0, it jumps back to the right screen edge.
		if (lb_newFeed.getX() <= -lb_newFeed.getWidth()) {
			lb_newFeed.setX(Constant.SCREEN_WIDTH);
		}

		// The API flag is cleared after the logout window opens, so holding the back key does not
		// add more windows until the flag is set again.
		if (Gdx.input.isKeyPressed(Keys.BACK) && Game52.getInstance().getApi().getIsKeyBack()) {
			group.addActor(Utility.createWindown.CW_LogOut(this));
			Game52.getInstance().getApi().setIsKeyBack(false);
		}
	}

	@Override
	public void onMessage(BaseEvent event) {
		System.err.println("onMessage   MenuGame     " + event.getType());
		if (event.getType().equalsIgnoreCase("connection")) {
		} else if (event.getType().equalsIgnoreCase("connectionLost")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, "
					+ "hoặc tài khoản này đã được đăng nhập ở một máy khác ";

			Utility.backtoLogin(mess);
		} else if (event.getType().equalsIgnoreCase("login")) {
		} else if (event.getType().equalsIgnoreCase("loginError")) {
			String mess = "Mất kết nối, xin kiểm tra lại đường truyền, "
					+ "hoặc tài khoản này đã được đăng nhập ở một máy khác ";

			Utility.backtoLogin(mess);

		}

		else if (event.getType().equalsIgnoreCase("roomJoin")) {
		} else if (event.getType().equalsIgnoreCase("connectionAttemptHttp")) {
		} else if (event.getType().equals("connectionLost")) {
		}
	}

	// show the lobby for the selected zone
	private void SendClientJoinGame(String zoneName, int indexZone) {
		ISFSObject sfso = new SFSObject();
		sfso.putUtfString("zoneName", zoneName);
		sfso.putInt("indexZone", indexZone);

		System.err.println("zoneName == " + zoneName + " indexZone == " + indexZone);

		// The current Game52 screen must be a ScreenManager for this cast; TAIXIU goes to its own
		// lobby, and every other id goes to the common game lobby.
		if (DataMgr.getInstance().getBoardInfo().idGame.equals("TAIXIU")) {
			((ScreenManager) Game52.getInstance().getScreen()).showLobbyTaiXiu();
		} else
			((ScreenManager) Game52.getInstance().getScreen()).showLobbyGame();

	}
}
