package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.tapText;
import static com.brabezo.game52.desktop.GameHarness.type;
import static com.brabezo.game52.desktop.GameHarness.waitForRegion;
import static com.brabezo.game52.desktop.GameHarness.waitForText;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.GameServer;
import com.garbelor.constant.Message;
import com.garbelor.data.BoardInfo;
import com.garbelor.game.HeaderGamePlay;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.utils.SpineAnimation;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.LoginRequest;

/**
 * The jobs of a table's own tools, the same at every card table, at a Tiến Lên table from the
 * program's start: chat, emoticons, the host's invitations, kicks and settings, the exit dialog
 * and the settings bar.
 */
public class TableJobsTest {
	@BeforeClass
	public static void boot() throws Exception {
		LobbyJobsTest.boot();
	}

	/** From the program's start to a Tiến Lên table, as its host, with stand-in opponents. */
	static GameServer.Session sitDown() throws Exception {
		LobbyJobsTest.player.gold = 500000;
		LobbyJobsTest.openLobby("logo_tlmn");
		tap("Button/Choingay");
		waitForView(ScreenManager.IS_TL);
		waitUntil("the seats show", () -> TienLenSamJobsTest.me() != null && TienLenSamJobsTest.me().table != null);
		GameHarness.drawFrames(30);
		return TienLenSamJobsTest.me();
	}

	@After
	public void leaveTheTable() {
		new TienLenSamJobsTest().leaveTheTable();
	}

	/** The header of the Tiến Lên table on screen. */
	static HeaderGamePlay header() {
		return ((TienLenScreen) ScreenManager.grPanelLayout.getChildren().first()).table;
	}

	/** Opens the settings bar under the header's settings button and waits for it to unfold. */
	static void openSettingsBar() throws Exception {
		tap("Button/Setting");
		Thread.sleep(400);
	}

	private static boolean emoticonShows(Group group, String animation) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof SpineAnimation
					&& ((SpineAnimation) actor).animationState.getCurrent(0).getAnimation().getName().equals(animation)
					|| actor instanceof Group && emoticonShows((Group) actor, animation)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void chatQuickChatAndEmoticonsReachTheTable() throws Exception {
		sitDown();
		tap("Button/chat");
		waitForRegion("chat/gui");
		type("Xin chào cả bàn");
		tap("chat/gui");
		waitForText("Xin chào cả bàn");
		tap("Button/chat");
		tap("chat/quickchat");
		tapText(Message.TEXT_QUICKCHAT[0]);
		waitForText(Message.TEXT_QUICKCHAT[0]);
		tap("Button/chat");
		tapText(Message.TEXT_EMONCHAT[2]);
		waitUntil("the emoticon shows", () -> emoticonShows(ScreenManager.stage.getRoot(), "emo2"));
	}

	@Test
	public void theHostKicksAnOpponentAndInvitesAPlayerFromTheLobby() throws Exception {
		GameServer.Session me = sitDown();
		assertEquals(4, me.table.players.size());
		tap("Button/kick");
		waitUntil("the opponent has left", () -> me.table.players.size() == 3);

		Account guest = GameHarness.servers.accounts.byName("guest1");
		if (guest == null) {
			guest = GameHarness.servers.accounts.register("guest1", "secret1");
		}
		SmartFox other = new SmartFox(false);
		CompletableFuture<Void> loggedIn = new CompletableFuture<Void>();
		CompletableFuture<String> invitedTo = new CompletableFuture<String>();
		other.addEventListener("login", event -> loggedIn.complete(null));
		other.addEventListener("extensionResponse", event -> {
			if ("25".equals(event.getArguments().get("cmd"))) {
				invitedTo.complete(me.table.name);
			}
		});
		other.connect("127.0.0.1", GameHarness.servers.gameServer.getPort());
		ISFSObject params = new SFSObject();
		params.putUtfString("sidAuthen", GameHarness.servers.accounts.newSession(guest));
		other.send(new LoginRequest("", "", "TLMN0", params));
		loggedIn.get(10, TimeUnit.SECONDS);
		try {
			tap("Button/normal_btn");
			waitForText("guest1");
			tap("Button/DongY");
			waitForToast("Vui lòng chọn bạn bè để mời chơi");
			tapText("guest1");
			tap("Button/DongY");
			assertEquals(me.table.name, invitedTo.get(10, TimeUnit.SECONDS));
		} finally {
			other.disconnect();
		}
	}

	@Test
	public void theHostKicksAPlayerAfterAHandAnOpponentWon() throws Exception {
		TienLenSamJobsTest.sitAndDeal("logo_sam", ScreenManager.IS_SAM, Arrays.asList(0, 5, 10, 15, 17, 22, 27, 29, 34, 39));
		tapText("Báo Sâm");
		TienLenSamJobsTest.tapCard(0);
		tapText("Đánh");
		// The next seat beats the 3 and so catches the Sâm: it wins the hand.
		waitUntil("the hand is over", () -> !TienLenSamJobsTest.me().table.tableGame.playing());
		// The next hand waits for the host.
		waitForRegion("Button/Chiabai");
		tap("Button/kick");
		waitUntil("the opponent has left", () -> TienLenSamJobsTest.me().table.players.size() == 4);
	}

	@Test
	public void theHostSetsTheBetWithinTheZonesLimits() throws Exception {
		GameServer.Session me = sitDown();
		openSettingsBar();
		tap("Button/Setting1");
		waitForRegion("Button/Trove");
		type("60000");
		tap("Button/DongY");
		waitForToast("Bạn chỉ được đặt được bằng 1/10 số tiền bạn có");
		type("50");
		tap("Button/DongY");
		waitForToast("Cược phải là bội số của 1000");
		type("3000");
		tap("Button/DongY");
		waitForToast("Bạn chỉ được cược từ 5,000 - 20,000 tại Bình Dân !");
		type("10000");
		tap("Button/DongY");
		waitUntil("the table's bet is 10,000", () -> me.table.bet == 10000);
		waitForText("10,000");
		// The header's table number, zone, time and bet each stand on screen, clear of the others.
		List<Rectangle> texts = onRenderThread(() -> {
			List<Rectangle> boxes = new ArrayList<Rectangle>();
			for (Actor label : header().lb_GoldTable.getParent().getChildren()) {
				boxes.add(GameHarness.glyphs((Label) label));
			}
			return boxes;
		});
		assertEquals(4, texts.size());
		for (Rectangle text : texts) {
			assertTrue(text + " on screen", GameHarness.onScreen(text));
			for (Rectangle other : texts) {
				assertTrue(text + " clear of " + other, text == other || !text.overlaps(other));
			}
		}
	}

	@Test
	public void theExitDialogTakesAnIdlePlayerBackToTheLobby() throws Exception {
		GameServer.Session me = sitDown();
		tap("Button/logOut");
		waitForText("Bạn thực sự muốn rời bàn chơi?");
		tap("Button/DongY");
		waitForView(ScreenManager.IS_LOBBY);
		waitUntil("the player has left the table", () -> me.table == null);
	}

	@Test
	public void theSettingsBarMutesTakesAScreenshotAndChangesTheTable() throws Exception {
		sitDown();
		boolean sound = BoardInfo.isSound;
		openSettingsBar();
		tap(sound ? "Button/unmute" : "Button/Mute");
		waitUntil("the sound is switched", () -> BoardInfo.isSound != sound);
		// Setting stays above the rebuilt bar and folds it up.
		tap("Button/Setting");
		assertEquals("the bar folds", 1, (int) onRenderThread(() -> {
			Field state = HeaderGamePlay.class.getDeclaredField("iState");
			state.setAccessible(true);
			return state.getInt(header());
		}));
		openSettingsBar();
		tap("Button/Match_history");
		waitForToast("Chưa có dữ liệu");

		openSettingsBar();
		tap("Button/Screenshot");
		waitUntil("the screenshot is written", () -> Gdx.files.local("screenshots/screenshot1.png").exists());
		onRenderThread(() -> Gdx.files.local("screenshots").deleteDirectory());

		tap("Button/bt-doi-ban");
		tap("ban-3");
		waitUntil("the table shows background 3",
				() -> "ban-3".equals(((AtlasRegion) ((TextureRegionDrawable) header().image_BG.getDrawable()).getRegion()).name));
	}
}
