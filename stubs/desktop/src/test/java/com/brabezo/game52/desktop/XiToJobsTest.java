package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.waitForRegion;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.Accounts.Account;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.Player;
import com.garbelor.game.xito.playing.XiToScreen;
import com.garbelor.screens.ScreenManager;

/**
 * The Xì Tố table's jobs, each from the program's start, against the stand-in's table, where a
 * stand-in opponent sits down beside the player. Table 1 of the first zone has a bet of 100, so a
 * buy-in is 1,000 to 10,000. Each test ends with the player standing, so that no stack is left on
 * the table.
 */
public class XiToJobsTest {
	static Account player;

	@BeforeClass
	public static void boot() throws Exception {
		LobbyJobsTest.boot();
		player = GameHarness.servers.accounts.byName("player1");
	}

	@Before
	public void richEnough() {
		player.gold = 500000;
	}

	/** From the program's start to a Xì Tố table, standing, with its seats shown. */
	static XiToScreen openTable() throws Exception {
		LobbyJobsTest.openLobby("logo_xito");
		tap("Button/Choingay");
		waitForView(ScreenManager.IS_XITO);
		XiToScreen screen = onRenderThread(() -> Game52.getInstance().xitoScreen);
		waitUntil("the free seats show", () -> button(ScreenManager.stage.getRoot(), "Ngồi") != null);
		return screen;
	}

	/** Sits down with the buy-in window's amount, which starts at the most. */
	static void sitDown(final XiToScreen screen) throws Exception {
		tapButton("Ngồi");
		tap("Button/DongY");
		waitUntil("the player and the opponent sit", () -> mine(screen) != null && screen.mListPlayer.size() == 2);
	}

	static Player mine(XiToScreen screen) {
		return screen.findPlayerById(screen.myId);
	}

	/** Starts a hand and keeps the second dealt card as the hole card. */
	static void startAndChoose(final XiToScreen screen) throws Exception {
		tap("Button/Chiabai");
		waitUntil("the cards are dealt", () -> screen.isPlaying);
		// The local player's cards are drawn last, so the topmost card is the second one.
		tap("Poker/poker");
		waitUntil("the face-up cards show", () -> mine(screen).getListIdCards().size() == 2);
	}

	static void standUp(final XiToScreen screen) throws Exception {
		tapButton("Đứng Dậy");
		waitUntil("the player stands", () -> mine(screen) == null);
	}

	/** Taps the button that shows the text. */
	static void tapButton(final String text) throws Exception {
		TaiXiuJobsTest.tapActor(() -> button(ScreenManager.stage.getRoot(), text));
	}

	/** The visible button (a label on its group) with the text, topmost last, or null. */
	private static Actor button(Group group, String text) {
		Actor found = null;
		for (Actor actor : group.getChildren()) {
			if (!actor.isVisible()) {
				continue;
			}
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				found = actor.getParent();
			} else if (actor instanceof Group) {
				Actor inner = button((Group) actor, text);
				found = inner != null ? inner : found;
			}
		}
		return found;
	}

	static int cards(XiToScreen screen) throws Exception {
		return onRenderThread(() -> mine(screen).getListIdCards().size());
	}

	@Test
	public void sitsDownWithABuyInAndStandsUp() throws Exception {
		final XiToScreen screen = openTable();
		// A buy-in above the account's money is refused, and the player is told why.
		player.gold = 5000;
		tapButton("Ngồi");
		tap("Button/DongY");
		GameHarness.waitForToast("Bạn cần mang vào bàn từ 1000 đến 10000 Gold và không quá số Gold đang có");
		player.gold = 500000;
		sitDown(screen);
		assertEquals(10000, onRenderThread(() -> mine(screen).getTienConlai()), 0);
		assertEquals(490000, player.gold, 0);
		assertEquals(490000, onRenderThread(() -> DataMgr.getInstance().getMyInfo().money), 0);
		assertTrue(onRenderThread(() -> screen.checkBoss()));
		standUp(screen);
		assertEquals(500000, player.gold, 0);
		waitUntil("the header shows the account's money", () -> DataMgr.getInstance().getMyInfo().money == 500000);
		// The opponent leaves with the player.
		waitUntil("the table is empty", () -> screen.mListPlayer.isEmpty());
	}

	@Test
	public void playsAHandToTheShowdown() throws Exception {
		final XiToScreen screen = openTable();
		sitDown(screen);
		startAndChoose(screen);
		final int hole = onRenderThread(() -> mine(screen).getIdCardTay());
		assertTrue(hole >= 20 && hole < 52);
		// The player opens the first round and checks; the opponent checks and a third card comes.
		tapButton("Không Tố");
		waitUntil("the third card", () -> mine(screen).getListIdCards().size() == 3);
		assertEquals(9900, onRenderThread(() -> mine(screen).getTienConlai()), 0);
		// The opponent opens the second round with a raise of the bet, which the player calls.
		tapButton("Theo");
		waitUntil("the fourth card", () -> mine(screen).getListIdCards().size() == 4);
		assertEquals(9800, onRenderThread(() -> mine(screen).getTienConlai()), 0);
		// The player raises by the bet and the opponent calls.
		tapButton("Tố");
		waitUntil("the fifth card", () -> mine(screen).getListIdCards().size() == 5);
		assertEquals(9700, onRenderThread(() -> mine(screen).getTienConlai()), 0);
		tapButton("Theo");
		// The betting is over: the player shows the hole card and the best hand takes the pot of
		// 800, half of it the player's.
		tapButton("Lật Tẩy");
		waitUntil("the results", () -> screen.listEndMatchInfo.size() == 2);
		EndMatchInfo mine = onRenderThread(() -> screen.listEndMatchInfo.get(0).getSfsId() == screen.myId
				? screen.listEndMatchInfo.get(0) : screen.listEndMatchInfo.get(1));
		assertTrue(Math.abs(mine.getMoneyChange()) == 400 || mine.getMoneyChange() == 0);
		assertFalse(mine.getDescription().isEmpty());
		assertEquals(hole, (int) onRenderThread(() -> mine(screen).getListIdCards().get(0)));
		assertEquals(5, cards(screen));
		// The results window, from the header's match history.
		tap("Button/Setting");
		tap("Button/Match_history");
		waitForRegion("Image/namePopUp/ketquatrantruoc");
		tap("Button/Trove");
		standUp(screen);
		assertEquals(500000 + mine.getMoneyChange(), player.gold, 0);
	}

	@Test
	public void foldingLosesTheAnteAndTheStackIsToppedUp() throws Exception {
		final XiToScreen screen = openTable();
		sitDown(screen);
		startAndChoose(screen);
		tapButton("Úp Bỏ");
		waitUntil("the results", () -> screen.listEndMatchInfo.size() == 2);
		assertEquals(-100, onRenderThread(() -> mine(screen).getMoneyChange()), 0);
		// After the hand, automatic top-up (on in the buy-in window) brings the stack back to the
		// most from the account.
		waitUntil("the stack is topped up", () -> mine(screen).getTienConlai() == 10000);
		assertEquals(489900, player.gold, 0);
		assertEquals(489900, onRenderThread(() -> DataMgr.getInstance().getMyInfo().money), 0);
		standUp(screen);
	}
}
