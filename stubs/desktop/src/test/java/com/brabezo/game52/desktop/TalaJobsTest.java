package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.tapActor;
import static com.brabezo.game52.desktop.GameHarness.tapText;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.BotTable;
import com.brabezo.game52.standin.GameServer;
import com.brabezo.game52.standin.TalaGame;
import com.garbelor.data.DataMgr;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tala.playing.TalaDoiPhom;
import com.garbelor.game.tala.playing.TalaScreen;
import com.garbelor.screens.ScreenManager;
import com.garbelor.utils.Utility;

/**
 * The Tá Lả table's jobs, each from the program's start through the lobby, against the stand-in
 * table with three stand-in opponents; the dealer is the opponent after the player, so the player
 * moves last in each round. The decks are stacked: the dealer's ten cards, nine for each next
 * player, then the draws in turn order.
 */
public class TalaJobsTest {
	/**
	 * The player: four 2s, the 10♥ (39) that fits the dealer's three 10s, and cards no discard can
	 * join; the player's draws are the aces 0 to 3.
	 */
	static final List<Integer> LAY_DOWN_DECK = Arrays.asList(
			36, 37, 38, 8, 13, 18, 23, 25, 30, 35,
			9, 14, 19, 20, 26, 31, 32, 40, 45,
			10, 15, 17, 21, 27, 28, 33, 41, 47,
			4, 5, 6, 7, 39, 16, 29, 46, 51,
			11, 12, 0, 22, 24, 34, 1, 42, 43, 44, 2, 48, 49, 50, 3);
	/** The third opponent's highest card is the K♠ (48), which the player's K♣ and K♦ take. */
	static final List<Integer> TAKE_DECK = Arrays.asList(
			2, 3, 4, 5, 8, 9, 10, 13, 14, 15,
			18, 19, 20, 21, 23, 24, 25, 26, 28,
			48, 1, 6, 11, 12, 17, 27, 32, 37,
			0, 7, 16, 22, 29, 42, 49, 50, 51);

	static Account player;

	@BeforeClass
	public static void boot() throws Exception {
		AccountJobsTest.boot();
		player = GameHarness.servers.accounts.byName("player1");
	}

	@Before
	public void richEnough() {
		player.gold = 500000;
	}

	/** Leaves the table through the lobby, so that no hand waits for the player. */
	@After
	public void leave() throws Exception {
		leaveTable();
	}

	static void leaveTable() throws Exception {
		if (ScreenManager.ISTATUS == ScreenManager.IS_TALA || ScreenManager.ISTATUS == ScreenManager.IS_BINH) {
			onRenderThread(() -> {
				Game52 game = Game52.getInstance();
				Utility.backToLobby(ScreenManager.ISTATUS == ScreenManager.IS_TALA ? game.talaScreen : game.binhScreen, "");
				return null;
			});
			waitUntil("the player has left the table", () -> me() == null || me().table == null);
		}
	}

	static GameServer server() {
		return GameHarness.servers.gameServer;
	}

	static GameServer.Session me() {
		return server().session("player1");
	}

	static TalaScreen screen() {
		return Game52.getInstance().talaScreen;
	}

	static TalaGame game() {
		return (TalaGame) me().table.tableGame;
	}

	static TalaGame.Seat mySeat() {
		synchronized (server()) {
			return game().seat(me());
		}
	}

	/** Reads the stand-in's state on its lock. */
	static <T> T onServer(Callable<T> read) throws Exception {
		synchronized (server()) {
			return read.call();
		}
	}

	/**
	 * From the program's start to a table of the lobby of logo whose next deal is the stacked deck,
	 * with quick stand-in moves; a prompt to go back to an unfinished table is declined.
	 */
	static void openTable(String logo, String zone, List<Integer> deck) throws Exception {
		LobbyJobsTest.openLobby(logo);
		GameHarness.drawFrames(10);
		if (GameHarness.shows("Image/namePopUp/Thongbao")) {
			tap("Button/Trove");
			GameHarness.drawFrames(10);
		}
		if (zone.endsWith("1")) {
			tap("Button/daigia2");
			waitUntil("the zone is Đại gia", () -> zone.equals(LobbyJobsTest.zone()));
			waitUntil("its tables show", () -> DataMgr.getInstance().getBoardInfo().listTable.get(0).getCuoc() == 1000);
		}
		synchronized (server()) {
			for (GameServer.Table table : server().tables(zone, zone.replaceAll("\\d", ""), zone.charAt(zone.length() - 1) - '0')) {
				BotTable game = (BotTable) table.tableGame;
				game.deck = deck;
				game.startDelay = 500;
				game.botDelay = 300;
			}
		}
		tap("BG/BGLobbyLine");
	}

	/** The card of the player's hand with that id. */
	static CardSprite handCard(int id) {
		for (CardSprite card : screen().listCardOnHand) {
			if (card.getIdCard() == id) {
				return card;
			}
		}
		return null;
	}

	static void tapHandCard(int id) throws Exception {
		tapActor("the card " + id, () -> handCard(id));
	}

	/** The ids of the player's hand as the screen keeps them; read on the render thread. */
	static List<Integer> hand() {
		return new ArrayList<Integer>(screen().IdsCardOnHand);
	}

	static boolean myTurn() throws Exception {
		return onServer(() -> game().running && game().seats.get(game().turn).session == me());
	}

	/** Draws from the deck and discards the card drawn, on the player's turn. */
	static void drawAndDiscard(int drawn) throws Exception {
		waitUntil("the player's turn", TalaJobsTest::myTurn);
		tap("Button/card_deck");
		waitUntil("the drawn card is in hand", () -> handCard(drawn) != null);
		tapHandCard(drawn);
		tapText("Đánh");
		waitUntil("the discard is made", () -> !mySeat().hand.contains(drawn) && hand().size() > 0 && !hand().contains(drawn));
	}

	@Test
	public void aTurnDrawsFromTheDeckAndDiscards() throws Exception {
		openTable("logo_tala", "TALA0", LAY_DOWN_DECK);
		waitForView(ScreenManager.IS_TALA);
		waitUntil("the player's turn", TalaJobsTest::myTurn);
		tap("Button/card_deck");
		waitUntil("the drawn ace is in hand", () -> handCard(0) != null);
		assertEquals(10, (int) onRenderThread(() -> hand().size()));
		assertTrue(mySeat().hand.contains(0));
		tapHandCard(0);
		tapText("Đánh");
		waitUntil("the discard reaches the table", () -> mySeat().discards == 1);
		waitUntil("the hand is back to nine", () -> hand().size() == 9);
		assertFalse(onRenderThread(() -> hand().contains(0)));
		assertEquals(onServer(() -> sorted(mySeat().hand)), sorted(onRenderThread(TalaJobsTest::hand)));
	}

	@Test
	public void takingADiscardMakesASetWhoseCardsCanBeSwapped() throws Exception {
		openTable("logo_tala", "TALA0", TAKE_DECK);
		waitForView(ScreenManager.IS_TALA);
		// The client's own check finds that the discarded K♠ makes a set with the K♣ and K♦.
		tap("Button/an");
		waitUntil("the set is taken", () -> mySeat().taken.size() == 1);
		assertEquals(Arrays.asList(48, 49, 50), onServer(() -> mySeat().taken.get(0)));
		waitUntil("the set shows by the player", () -> set() != null && set().getChildren().size >= 3);
		assertTrue(onRenderThread(() -> hand().size() == 7 && !hand().contains(48)));

		// The set's K♣ is dragged onto the K♥ of the hand, and the new set confirmed.
		tapActor("the set", () -> set().getChildren().peek());
		waitUntil("the swap dialog shows", () -> swapDialog() != null);
		dragOnto(() -> swapCard(49), () -> handCard(51));
		tap("Button/DongY");
		waitForToast("Đổi phỏm thành công");
		assertEquals(Arrays.asList(48, 50, 51), onServer(() -> mySeat().taken.get(0)));
		assertEquals(Arrays.asList(48, 50, 51), onRenderThread(() -> screen().MyPhom1Temp.getmPhom()));
		assertTrue(onRenderThread(() -> hand().contains(49) && !hand().contains(51)));
	}

	@Test
	public void theLastRoundLaysDownSendsACardToASetAndEndsWithTheResults() throws Exception {
		openTable("logo_tala", "TALA0", LAY_DOWN_DECK);
		waitForView(ScreenManager.IS_TALA);
		for (int ace = 0; ace < 3; ace++) {
			drawAndDiscard(ace);
		}
		// The fourth round: the dealer has laid down its 10s; after the draw the player lays down the 2s.
		waitUntil("the player's last turn", TalaJobsTest::myTurn);
		TalaGame.Seat dealer = onServer(() -> game().seats.get(0));
		assertEquals(Arrays.asList(Arrays.asList(36, 37, 38)), onServer(() -> dealer.laid));
		tap("Button/card_deck");
		GameHarness.waitForRegion("Image/namePopUp/HaPhom");
		tap("Button/DongY");
		waitUntil("the 2s are laid down", () -> mySeat().laid != null);
		assertEquals(Arrays.asList(Arrays.asList(4, 5, 6, 7)), onServer(() -> mySeat().laid));

		tapText("Gửi Bài");
		waitUntil("the 10♥ joins the dealer's 10s", () -> dealer.laid.get(0).contains(39));
		waitUntil("the 10♥ leaves the hand", () -> !hand().contains(39));
		assertEquals(Arrays.asList(3, 16, 29, 46, 51), onServer(() -> sorted(mySeat().hand)));

		double gold = player.gold;
		tapHandCard(3);
		tapText("Đánh");
		waitUntil("the results", () -> screen().listEndMatchInfo.size() == 4);
		EndMatchInfo mine = onRenderThread(() -> {
			for (EndMatchInfo info : screen().listEndMatchInfo) {
				if (info.getName().equals("player1")) {
					return info;
				}
			}
			return null;
		});
		// 16 + 29 + 46 + 51 are the 5, 8, Q and K: 38 points.
		assertEquals(38, mine.getPoint());
		assertEquals(gold + mine.getMoneyChange(), player.gold, 0.001);
		double total = onRenderThread(() -> screen().listEndMatchInfo.stream().mapToDouble(EndMatchInfo::getMoneyChange).sum());
		assertEquals(0, total, 0.001);
		tap("Button/Setting");
		tap("Button/Match_history");
		GameHarness.waitForRegion("Image/namePopUp/ketquatrantruoc");
	}

	/** The player's set made by taking, drawn by the player's seat. */
	static Group set() {
		for (Actor actor : screen().getGroupEatCard(screen().myPosition).getChildren()) {
			if ("1".equals(actor.getName())) {
				return (Group) actor;
			}
		}
		return null;
	}

	static TalaDoiPhom swapDialog() {
		for (Actor actor : screen().getChildren()) {
			if (actor instanceof TalaDoiPhom && ((TalaDoiPhom) actor).getChildren().size > 0) {
				return (TalaDoiPhom) actor;
			}
		}
		return null;
	}

	static CardSprite swapCard(int id) {
		for (Actor actor : swapDialog().getChildren()) {
			if (actor instanceof CardSprite && ((CardSprite) actor).getIdCard() == id) {
				return (CardSprite) actor;
			}
		}
		return null;
	}

	/**
	 * Drags the card by its middle, in steps, until its position lies 20 right of and 5 above the
	 * target's, and lets go there.
	 */
	static void dragOnto(Callable<Actor> card, Callable<Actor> target) throws Exception {
		Vector2[] from = onRenderThread(() -> {
			Actor actor = card.call();
			Actor onto = target.call();
			Vector2 grab = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
			Vector2 at = actor.getParent().localToStageCoordinates(new Vector2(actor.getX(), actor.getY()));
			Vector2 to = onto.getParent().localToStageCoordinates(new Vector2(onto.getX() + 20, onto.getY() + 5)).add(grab).sub(at);
			Vector2 point = ScreenManager.stage.stageToScreenCoordinates(new Vector2(grab));
			ScreenManager.stage.touchDown((int) point.x, (int) point.y, 0, 0);
			return new Vector2[] { grab, to };
		});
		for (int step = 1; step <= 12; step++) {
			float done = Math.min(1, step / 10f);
			Vector2 at = new Vector2(from[0]).lerp(from[1], done);
			onRenderThread(() -> {
				Vector2 point = ScreenManager.stage.stageToScreenCoordinates(new Vector2(at));
				ScreenManager.stage.touchDragged((int) point.x, (int) point.y, 0);
				return null;
			});
			GameHarness.drawFrames(1);
		}
		onRenderThread(() -> {
			Vector2 point = ScreenManager.stage.stageToScreenCoordinates(new Vector2(from[1]));
			ScreenManager.stage.touchUp((int) point.x, (int) point.y, 0, 0);
			return null;
		});
		GameHarness.drawFrames(2);
	}

	static List<Integer> sorted(List<Integer> cards) {
		List<Integer> sorted = new ArrayList<Integer>(cards);
		sorted.sort(null);
		return sorted;
	}
}
