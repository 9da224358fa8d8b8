package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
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

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.GameServer;
import com.brabezo.game52.standin.TienLenGame;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.CardSprite;
import com.garbelor.game.sam.playing.SamScreen;
import com.garbelor.game.tienlen.playing.TienLenScreen;
import com.garbelor.screens.ScreenManager;

/**
 * Tiến Lên and Sâm at a table with stand-in opponents, each from the program's start through the
 * lobby. Card ids: rank id / 4 from 0 for the 3 to 12 for the 2, suit id % 4.
 */
public class TienLenSamJobsTest {
	/** The 3 to the ace of spades (ids 0 to 44) and the 2 of hearts. */
	static final List<Integer> STRAIGHT_HAND = Arrays.asList(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 51);

	@BeforeClass
	public static void boot() throws Exception {
		LobbyJobsTest.boot();
	}

	/** From the program's start to a table of the game whose tile shows logo, dealt with deck. */
	static void sitAndDeal(String logo, int view, List<Integer> deck) throws Exception {
		LobbyJobsTest.player.gold = 500000;
		LobbyJobsTest.openLobby(logo);
		tap("Button/Choingay");
		waitForView(view);
		TienLenGame.nextDeck = deck;
		tap("Button/Chiabai");
		waitUntil("the hand is dealt", () -> cards().size() == (view == ScreenManager.IS_SAM ? 10 : 13));
		// The client redraws the hand, without a selection, a second after the deal.
		Thread.sleep(1500);
	}

	/** Leaves the table on the server, so that the next test's start finds no game to come back to. */
	@After
	public void leaveTheTable() {
		synchronized (GameHarness.servers.gameServer) {
			if (me() != null) {
				GameHarness.servers.gameServer.leaveTable(me());
			}
		}
	}

	static GameServer.Session me() {
		return GameHarness.servers.gameServer.session("player1");
	}

	/** The cards of the player's hand on screen; on the render thread. */
	static List<CardSprite> cards() {
		List<CardSprite> cards = new ArrayList<CardSprite>();
		collect(ScreenManager.stage.getRoot(), cards);
		return cards;
	}

	private static void collect(Group group, List<CardSprite> cards) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof CardSprite && actor.isVisible() && actor.getTouchable() == com.badlogic.gdx.scenes.scene2d.Touchable.enabled
					&& actor.getListeners().size > 0) {
				cards.add((CardSprite) actor);
			} else if (actor instanceof Group) {
				collect((Group) actor, cards);
			}
		}
	}

	static void tapCard(final int id) throws Exception {
		GameHarness.tapActor("card " + id, () -> {
			for (CardSprite card : cards()) {
				if (card.getIdCard() == id) {
					return card;
				}
			}
			return null;
		});
	}

	/** The ids of the raised, selected cards; on the render thread. */
	static List<Integer> selected() {
		List<Integer> ids = new ArrayList<Integer>();
		for (CardSprite card : cards()) {
			if (card.isClick) {
				ids.add(card.getIdCard());
			}
		}
		return ids;
	}

	@Test
	public void aPlayerSitsDownAndStartsAGame() throws Exception {
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, null);
		assertEquals(4, me().table.players.size());
	}

	@Test
	public void tappingTwoCardsSuggestsTheStraightAndPlaysIt() throws Exception {
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, STRAIGHT_HAND);
		tapCard(0);
		tapCard(4);
		waitUntil("the straight is selected", () -> selected().size() == 12);
		assertEquals(STRAIGHT_HAND.subList(0, 12), onRenderThread(() -> selected()));
		tapText("Đánh");
		waitUntil("the straight is played", () -> cards().size() == 1);
	}

	@Test
	public void aPlayerPassesAndTheServerRefusesAPlayThatIsNoCombination() throws Exception {
		// A stand-in opponent holds the 3 of spades, so it leads.
		List<Integer> deck = new ArrayList<Integer>(Arrays.asList(4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 48, 51, 0));
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, deck);
		waitUntil("the player's turn", () -> myTurn());
		tapCard(8);
		tapCard(40);
		tapText("Đánh");
		waitForToast("Bạn phải chọn lá bài nhỏ nhất để đánh");
		tapText("Bỏ Lượt");
		waitUntil("the pass is passed on", () -> cards().stream().noneMatch(card -> card.isClick));
	}

	static boolean myTurn() {
		return ((TienLenGame) me().table.tableGame).turnId() == me().id;
	}

	@Test
	public void aTwoBeatsASingleAndAPairOfTwosAPair() throws Exception {
		// The player leads, with the 3 of spades, the only pair of 4s and three 2s; the next seat
		// holds the pair of 5s.
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, Arrays.asList(0, 4, 5, 12, 20, 24, 28, 32, 36, 40, 49, 50, 51, 8, 9));
		tapCard(0);
		tapText("Đánh");
		waitUntil("a single is on the 3 at the player's turn", () -> cards().size() == 12 && myTurn());
		tapCard(49);
		tapText("Đánh");
		waitUntil("the 2 is played and the player leads again", () -> cards().size() == 11 && myTurn());
		tapCard(4);
		tapCard(5);
		tapText("Đánh");
		waitUntil("a pair is on the 4s at the player's turn", () -> cards().size() == 9 && myTurn());
		// The pair of 2s is chosen from one of them.
		tapCard(50);
		tapText("Đánh");
		waitUntil("the pair of 2s is played", () -> cards().size() == 7);
	}

	@Test
	public void samIsDeclaredOrDeclined() throws Exception {
		sitAndDeal("logo_sam", ScreenManager.IS_SAM, Arrays.asList(0, 4, 8, 12, 16, 20, 24, 28, 32, 36));
		tapText("Báo Sâm");
		GameHarness.waitForText(" !!!      player1      đã báo sâm !!! ");
		tapCard(0);
		tapCard(4);
		waitUntil("the straight is selected", () -> selected().size() == 10);
		tapText("Đánh");
		waitUntil("the game ends", () -> LobbyJobsTest.player.gold > 500000);
		long ended = System.currentTimeMillis();
		// Once the hand's results would have shown (7 s, if set to), the settings bar's history
		// shows them and sets them to show after each hand.
		GameHarness.waitForRegion("Button/Chiabai");
		Thread.sleep(Math.max(0, ended + 7500 - System.currentTimeMillis()));
		TableJobsTest.openSettingsBar();
		tap("Button/Match_history");
		tapText("Không hiển thị kết quả ván sau");
		try {
			assertFalse(SamScreen.isHideEndMatch);
			tap("Button/Trove");
			GameHarness.drawFrames(5);
			assertFalse(GameHarness.shows("Image/namePopUp/ketquatrantruoc"));
			TienLenGame.nextDeck = Arrays.asList(0, 5, 10, 15, 17, 22, 27, 29, 34, 39);
			tap("Button/Chiabai");
			tapText("Không Báo");
			GameHarness.waitForText(" !!! Không Ai Báo Sâm !!! ");
			tapCard(0);
			tapCard(5);
			waitUntil("the straight is selected", () -> selected().size() == 10);
			tapText("Đánh");
			GameHarness.waitForRegion("Image/namePopUp/ketquatrantruoc");
		} finally {
			SamScreen.isHideEndMatch = true;
		}
	}

	/** Plays STRAIGHT_HAND out: the straight, then, leading again, the 2. */
	private static void playOutTheStraightHand() throws Exception {
		tapCard(0);
		tapCard(4);
		waitUntil("the straight is selected", () -> selected().size() == 12);
		tapText("Đánh");
		waitUntil("the player leads again", () -> myTurn() && cards().size() == 1);
		tapCard(51);
		tapText("Đánh");
	}

	@Test
	public void theEndShowsTheResultsAndMovesTheMoney() throws Exception {
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, STRAIGHT_HAND);
		playOutTheStraightHand();
		waitUntil("the results show", () -> LobbyJobsTest.player.gold == 500000 + 3 * me().table.bet);
		assertTrue(onRenderThread(() -> ((TienLenScreen) ScreenManager.grPanelLayout.getChildren()
				.first()).listEndMatchInfo.get(0).getMoneyChange() > 0));
		// The settings bar's history shows the results again.
		TableJobsTest.openSettingsBar();
		tap("Button/Match_history");
		GameHarness.waitForRegion("Image/namePopUp/ketquatrantruoc");
	}

	@Test
	public void theEndTakesThePassLabelsAway() throws Exception {
		// All pass the player's straight to the king. On the player's 2 of spades the next seat
		// passes, the one after plays a 2, the last passes, and the 2 of hearts ends the game.
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, Arrays.asList(0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 48, 51,
				1, 2, 3, 5, 6, 7, 9, 10, 11, 13, 14, 15, 17, 18, 19, 21, 22, 23, 25, 26, 27, 29, 30, 31, 49, 50));
		tapCard(0);
		tapCard(4);
		waitUntil("the straight is selected", () -> selected().size() == 11);
		tapText("Đánh");
		waitUntil("the player leads again", () -> myTurn() && cards().size() == 2);
		tapCard(48);
		tapText("Đánh");
		waitUntil("the player's turn on the other 2", () -> myTurn() && cards().size() == 1);
		GameHarness.waitForText("Bỏ lượt");
		TienLenScreen screen = onRenderThread(() -> (TienLenScreen) ScreenManager.grPanelLayout.getChildren().first());
		tapCard(51);
		tapText("Đánh");
		waitUntil("the game ends", () -> !screen.isPlaying);
		assertFalse(onRenderThread(() -> Arrays.stream(screen.getChildren().toArray())
				.anyMatch(actor -> actor instanceof Label && ((Label) actor).getText().toString().equals("Bỏ lượt"))));
	}

	@Test
	public void atADemLaTableEachLoserPaysTheBetForEveryCardLeft() throws Exception {
		sitAndDeal("logo_tlmn_count", ScreenManager.IS_TL, STRAIGHT_HAND);
		playOutTheStraightHand();
		// The three opponents are left with their 13 cards each.
		waitUntil("the results show", () -> LobbyJobsTest.player.gold == 500000 + 3 * 13 * me().table.bet);
		EndMatchInfo loser = onRenderThread(() -> ((TienLenScreen) ScreenManager.grPanelLayout.getChildren().first()).listEndMatchInfo.get(1));
		assertEquals(-13 * me().table.bet, loser.getMoneyChange(), 0);
		assertEquals("Thua 13 lá", loser.getDescription());
	}

	@Test
	public void aPlayerWhoAsksToLeaveLeavesAfterTheHand() throws Exception {
		sitAndDeal("logo_tlmn", ScreenManager.IS_TL, STRAIGHT_HAND);
		tap("Button/logOut");
		playOutTheStraightHand();
		waitForView(ScreenManager.IS_LOBBY);
		assertEquals(Game52.getInstance().lobbyScreen, ScreenManager.grPanelLayout.getChildren().first());
	}
}
