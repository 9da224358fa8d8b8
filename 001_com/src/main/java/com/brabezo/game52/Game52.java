package com.brabezo.game52;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.bralenor.api.IAndroidAPI;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.helper.SoundManager;
import com.garbelor.lobby.LobbyScreen;
import com.garbelor.lobby.Taixiu.LobbyScreenTaiXiu;
import com.garbelor.screens.FirstScreen52la;
import com.garbelor.screens.IntroScreen;
import com.garbelor.screens.LoaddingScreenNew;
import com.garbelor.screens.LoginScreen;
import com.garbelor.screens.MenuGameScreen;
import com.garbelor.screens.RegistryScreen;
import com.garbelor.smartfox.SFSEventMgr;
import com.garbelor.smartfox.SFSHandler;

import sfs2x.client.core.BaseEvent;
import sfs2x.client.exceptions.SFSValidationException;

/**
 * The game: it starts on IntroScreen, and on every frame hands the queued SmartFox events to
 * SFSEventMgr on the render thread before drawing.
 */
public class Game52 extends Game {
	public static Game52 game;

	/** The intro pack, the first-screen pack and the game pack. */
	public static TextureAtlas introAtlas, firstScreenAtlas, gameAtlas;
	public static Skin mySkin;
	/** Set when the application comes back to the foreground. */
	public static boolean isReSume = false;

	public IAndroidAPI api;
	public SoundManager soundManager;

	public LoaddingScreenNew loaddingScreenNew;
	public FirstScreen52la firstScreen52la;
	public LoginScreen loginScreen;
	public RegistryScreen registryScreen;
	public MenuGameScreen menuGame;
	public LobbyScreen lobbyScreen;
	public LobbyScreenTaiXiu lobbyScreenTaiXiu;
	public TalaScreen talaScreen;
	public BinhScreen binhScreen;
	public XiToScreen xitoScreen;
	public TienLenScreen tienlenScreen;
	public SamScreen samScreen;
	public TaixiuScreen taiXiuScreen;

	public Game52(IAndroidAPI api) {
		this.api = api;
		game = this;
	}

	public static Game52 getInstance() {
		return game;
	}

	public static Skin getMySkin() {
		return mySkin;
	}

	public IAndroidAPI getApi() {
		return api;
	}

	@Override
	public void create() {
		setScreen(new IntroScreen());
	}

	@Override
	public void render() {
		BaseEvent event;
		while ((event = SFSHandler.getInstance().getFromQueue()) != null) {
			try {
				SFSEventMgr.getInstance().onMessage(event);
			} catch (SFSValidationException e) {
				e.printStackTrace();
			}
		}
		super.render();
	}

	@Override
	public void resume() {
		isReSume = true;
		super.resume();
	}

	@Override
	public void dispose() {
		SFSHandler.getInstance().onDestroy();
		super.dispose();
	}
}
