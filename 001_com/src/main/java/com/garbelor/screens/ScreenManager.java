/*
 * Hosts every app view inside one libGDX Screen. A Stage with a fixed-size stretch viewport holds
 * a background image and two groups, and each show* method swaps the content of grPanelLayout for
 * a freshly built panel. A switch stores that panel in its Game52 field, records its code in
 * ISTATUS, clears the group, adds the panel, resets Y and calls setWidthScreen, which on a
 * 1024x768 display shifts the group and adds black bands. show() must run before any show* method
 * because it creates the groups, and it ends by opening the loading panel. showMenuGame reads
 * Utility.I_GAME and either builds the menu panel or picks a game and opens one of the two
 * lobbies.
 */
package com.garbelor.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.garbelor.constant.Constant;
import com.garbelor.data.BoardInfo;
import com.garbelor.data.DataMgr;
import com.garbelor.data.apps.AppsInfo;
import com.garbelor.data.apps.ParamsApp;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.lobby.LobbyScreen;
import com.garbelor.lobby.Taixiu.LobbyScreenTaiXiu;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class ScreenManager implements Screen {
	/**
	 * Static code of the panel now in grPanelLayout, set by each show* method to one of the IS_
	 * constants; it starts at 0, which no constant uses.
	 */
	public static int ISTATUS = 0;
	public static final int IS_LOADDING = 1;
	public static final int IS_FIRSTSCREEN = 2;
	public static final int IS_LOGIN = 3;
	public static final int IS_REGISTRY = 4;
	public static final int IS_MENUGAME = 5;
	public static final int IS_LOBBY = 6;
	public static final int IS_LOBBY_TAIXIU = 7;
	public static final int IS_BINH = 11;
	public static final int IS_TALA = 12;
	public static final int IS_XITO = 13;
	public static final int IS_TL = 14;
	public static final int IS_SAM = 15;
	public static final int IS_TAIXIU = 16;
	public static final int IS_TESTFONT = 1000;

	/**
	 * Static and replaced by each constructor call, so it always refers to the Stage of the latest
	 * ScreenManager.
	 */
	public static Stage stage;
	private Image ima_BG;
	/**
	 * Built when the class is first loaded, so Game52's instance and its api must already be
	 * usable at that point; every analytics call appends a view name to it.
	 */
	public static String GA_ = "Android Vesion : "
			+ Game52.getInstance().api.getVersion() + " _ Screens : ";

	/**
	 * Both groups are null until show() runs; any show* call before that fails on grPanelLayout.
	 */
	public static Group grPanelLayout, grPanelLayoutBG;

	private Game52 game52 = Game52.getInstance();

	public ScreenManager() {
		// All layout coordinates are in the Constant.SCREEN_WIDTH by SCREEN_HEIGHT space, and the
		// stretch viewport scales them to the real window without keeping aspect ratio.
		stage = new Stage(new StretchViewport(Constant.SCREEN_WIDTH,
				Constant.SCREEN_HEIGHT));
		// The stage gets input only while no other code replaces this processor.
		Gdx.input.setInputProcessor(stage);
		String devideId = Game52.getInstance().getApi().getDeviceId();
		System.err.println("devideId =============== " + devideId);
	}

	@Override
	public void show() {
		ima_BG = new Image(new Texture(Gdx.files.internal("loading-data/BG.png")));
		ima_BG.setWidth(Constant.SCREEN_WIDTH);
		ima_BG.setHeight(Constant.SCREEN_HEIGHT);

		grPanelLayout = new Group();
		grPanelLayoutBG = new Group();

		// The image was just sized to the full screen, so both offsets are 0 and it sits at the
		// origin.
		ima_BG.setPosition((Constant.SCREEN_WIDTH - ima_BG.getWidth()) / 2,
				(Constant.SCREEN_HEIGHT - ima_BG.getHeight()) / 2);
		stage.addActor(ima_BG);

		// Add order is draw order: background image, then grPanelLayoutBG, then grPanelLayout on
		// top.
		stage.addActor(grPanelLayoutBG);
		stage.addActor(grPanelLayout);

		showLoadding();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

		// act() with no argument takes frame time from Gdx.graphics, so the delta parameter is not
		// used.
		stage.act();
		stage.draw();
	}

	@Override
	public void resize(int width, int height) {
		// false keeps the camera where it is rather than recentering it on resize.
		stage.getViewport().update(width, height, false);
	}

	@Override
	public void hide() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

	@Override
	public void dispose() {
		stage.dispose();
	}

	public void showLoadding() {
		// Stores the physical backbuffer size, which setWidthScreen compares against 1024x768 on
		// every later switch.
		Constant.WIDTH = Gdx.graphics.getWidth();
		Constant.HEIGHT = Gdx.graphics.getHeight();

		if (Constant.WIDTH == 1024 && Constant.HEIGHT == 768) {
			// The Y scale is set once here and never reset, so it applies to every panel shown
			// afterwards.
			grPanelLayout.setScaleY(ISCALE);
		}
		System.out.println("W == " + Constant.WIDTH + "   H == "
				+ Constant.HEIGHT);

		// Each switch builds a new panel instead of reusing the old one, so no state carries over
		// from a previous visit.
		game52.loaddingScreenNew = null;
		game52.loaddingScreenNew = new LoaddingScreenNew();

		ISTATUS = IS_LOADDING;

		// clear() removes the previous panel and any black bands the last setWidthScreen added, so
		// bands do not pile up across switches.
		grPanelLayout.clear();
		grPanelLayout.addActor(game52.loaddingScreenNew);
		// Resets Y before setWidthScreen, which may move it again to Y_BEGIN.
		grPanelLayout.setY(0);
		setWidthScreen();
	}

	public void showFirstScreen() {
		game52.firstScreen52la = null;
		game52.firstScreen52la = new FirstScreen52la();

		ISTATUS = IS_FIRSTSCREEN;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.firstScreen52la);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "FirstScreen");
	}

	public void showLoginGame() {
		game52.loginScreen = null;
		game52.loginScreen = new LoginScreen();

		ISTATUS = IS_LOGIN;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.loginScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Login");
	}

	public void showRegistry() {
		game52.registryScreen = null;
		game52.registryScreen = new RegistryScreen();

		ISTATUS = IS_REGISTRY;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.registryScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Registry");
	}

	public void showMenuGame() {
		Game52.getInstance().api.killProcess("");
		try {
			// Config is loaded only when the list is empty; the cases below index it by position 0
			// to 6, so a shorter list makes get() throw, which the catch below prints.
			if (AppsInfo.getInstance().appList.size() == 0) {
				Utility.loadConfigMenuGame();
			}

			// Resets the GIAIDAU flags and clears both GiaiDau labels before any menu or lobby
			// appears.
			Constant.isGIAIDAU = false;
			Constant.isShowToastGiaiDau = true;
			Constant.ITYPEGIAIDAU = -1;
			Utility.lb_timeGiaiDauLobby.setText("");
			Utility.lb_infoGiaiDau.setText("");

			// For example, I_GAME 2 takes appList.get(2), sets idGame from it, builds a logo from
			// region "LogoGame/" plus its imageName, and then falls through to the lobby branch.
			// Values outside 0 to 6 and 100 change nothing here but still reach that branch with
			// the previous idGame.
			switch (Utility.I_GAME) {
			case 0:
				ParamsApp paramsApp_TALA = AppsInfo.getInstance().appList
						.get(0);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_TALA.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_TALA.imageName)));
				break;
			case 1:
				ParamsApp paramsApp_BINH = AppsInfo.getInstance().appList
						.get(1);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_BINH.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_BINH.imageName)));
				break;
			case 2:
				ParamsApp paramsApp_XITO = AppsInfo.getInstance().appList
						.get(2);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_XITO.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_XITO.imageName)));
				break;
			case 3:
				ParamsApp paramsApp_TLMN_DLL = AppsInfo.getInstance().appList
						.get(3);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_TLMN_DLL.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_TLMN_DLL.imageName)));
				break;
			case 4:
				ParamsApp paramsApp_TLMN = AppsInfo.getInstance().appList
						.get(4);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_TLMN.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_TLMN.imageName)));
				break;
			case 5:
				ParamsApp paramsApp_SAM = AppsInfo.getInstance().appList
						.get(5);
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_SAM.idName;
				DataMgr.getInstance().getBoardInfo().ImageNameGame = new Image(
						new TextureRegionDrawable(
								Game52.firstScreenAtlas.findRegion("LogoGame/"
										+ paramsApp_SAM.imageName)));
				break;
			case 6:
				ParamsApp paramsApp_TAIXIU = AppsInfo.getInstance().appList
						.get(6);
				// No logo is built in this case, so ImageNameGame keeps whatever it held before.
				DataMgr.getInstance().getBoardInfo().idGame = paramsApp_TAIXIU.idName;
				break;
			// Only this case swaps the panel directly in this method; every other case reaches a
			// lobby method instead.
			case 100:
				game52.menuGame = null;
				game52.menuGame = new MenuGameScreen();

				ISTATUS = IS_MENUGAME;

				grPanelLayout.clear();
				grPanelLayout.addActor(game52.menuGame);
				break;
			default:
				break;
			}
			// gameAtlas is loaded before either lobby is built.
			if (Utility.I_GAME != 100) {

				if (Game52.gameAtlas == null) {
					Utility.loadGameAtlas();
				}

				// Only the exact id "TAIXIU" opens the Tai Xiu lobby; any other id opens the
				// standard lobby. The cast assumes Game52's current screen is this manager.
				if (DataMgr.getInstance().getBoardInfo().idGame
						.equals("TAIXIU")) {
					((ScreenManager) Game52.getInstance().getScreen())
							.showLobbyTaiXiu();
				} else {
					((ScreenManager) Game52.getInstance().getScreen())
							.showLobbyGame();
				}
			}
			// Runs on both paths; for the menu this is its only positioning step.
			grPanelLayout.setY(0);
			setWidthScreen();

			// Sent on every path that reaches here, including those that opened a lobby.
			Game52.getInstance().api.setScreenAnlytics(GA_ + "MenuGame");

		} catch (Exception e) {
			// An exception stops the switch partway, and ISTATUS and the panel keep whatever state
			// they reached.
			e.printStackTrace();
		}
	}

	public void showLobbyGame() {
		Game52.getInstance().api.killProcess("");
		Utility.lb_timeGiaiDauGame.setText("");
		game52.lobbyScreen = null;
		game52.lobbyScreen = new LobbyScreen();

		ISTATUS = IS_LOBBY;
		// Only the standard lobby sets this flag; the Tai Xiu lobby leaves it unchanged.
		BoardInfo.isFirstGame = true;
		grPanelLayout.clear();
		grPanelLayout.addActor(game52.lobbyScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Lobby");
	}

	public void showLobbyTaiXiu() {
		Game52.getInstance().api.killProcess("");
		Utility.lb_timeGiaiDauGame.setText("");
		game52.lobbyScreenTaiXiu = null;
		game52.lobbyScreenTaiXiu = new LobbyScreenTaiXiu();

		ISTATUS = IS_LOBBY_TAIXIU;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.lobbyScreenTaiXiu);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Lobby Tai Xiu");
	}

	public void showTalaGame() {
		Game52.getInstance().api.killProcess("");
		game52.talaScreen = null;
		game52.talaScreen = new TalaScreen();

		ISTATUS = IS_TALA;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.talaScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Ta La");
	}

	public void showBinhGame() {
		Game52.getInstance().api.killProcess("");
		game52.binhScreen = null;
		game52.binhScreen = new BinhScreen();

		ISTATUS = IS_BINH;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.binhScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Binh");
	}

	public void showXiToGame() {
		Game52.getInstance().api.killProcess("");
		game52.xitoScreen = null;
		game52.xitoScreen = new XiToScreen();

		ISTATUS = IS_XITO;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.xitoScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Xito");
	}

	public void showTLMNGame() {
		Game52.getInstance().api.killProcess("");
		game52.tienlenScreen = null;
		game52.tienlenScreen = new TienLenScreen();

		ISTATUS = IS_TL;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.tienlenScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "TLMN");
	}

	public void showSAMGame() {
		Game52.getInstance().api.killProcess("");
		game52.samScreen = null;
		game52.samScreen = new SamScreen();

		ISTATUS = IS_SAM;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.samScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Sam");
	}

	/**
	 * Unlike the other game switches, this one does not call killProcess before building its
	 * panel.
	 */
	public void showTAIXIUGame() {
		game52.taiXiuScreen = null;
		game52.taiXiuScreen = new TaixiuScreen();

		ISTATUS = IS_TAIXIU;

		grPanelLayout.clear();
		grPanelLayout.addActor(game52.taiXiuScreen);
		grPanelLayout.setY(0);
		setWidthScreen();

		Game52.getInstance().api.setScreenAnlytics(GA_ + "Tai Xiu");
	}

	// On 1024x768 screens, shift the layout and cover the bands above and below it with black
	private void setWidthScreen() {
		if (Constant.WIDTH == 1024 && Constant.HEIGHT == 768) {
			// Shifts the panel up by 84 units. The bands are placed in the group's own
			// coordinates, so they move with it and cover the areas just below and above the
			// panel.
			grPanelLayout.setY(Y_BEGIN);

			Image ima_Black1 = new Image(new TextureRegionDrawable(
					Game52.introAtlas.findRegion("BG/BG_black")));
			ima_Black1.setWidth(Constant.SCREEN_WIDTH);
			// The first band spans y from -149.625 to 0, directly under the panel's origin.
			ima_Black1.setHeight(149.625f);
			ima_Black1.setPosition(0, -ima_Black1.getHeight());
			grPanelLayout.addActor(ima_Black1);

			Image ima_Black2 = new Image(new TextureRegionDrawable(
					Game52.introAtlas.findRegion("BG/BG_black")));
			ima_Black2.setWidth(Constant.SCREEN_WIDTH);
			ima_Black2.setHeight(149.625f);
			// The second band starts at SCREEN_HEIGHT, directly above the panel's top edge.
			ima_Black2.setPosition(0, Constant.SCREEN_HEIGHT);
			grPanelLayout.addActor(ima_Black2);
		}
	}

	/**
	 * ISCALE is read only by showLoadding and Y_BEGIN only by setWidthScreen, both only on
	 * 1024x768 displays.
	 */
	private static final float ISCALE = 0.78125f;
	private static final float Y_BEGIN = 84;
}
