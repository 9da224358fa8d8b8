package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.tapActor;
import static com.brabezo.game52.desktop.GameHarness.tapText;
import static com.brabezo.game52.desktop.GameHarness.waitForText;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static com.brabezo.game52.desktop.TalaJobsTest.me;
import static com.brabezo.game52.desktop.TalaJobsTest.onServer;
import static com.brabezo.game52.desktop.TalaJobsTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.BinhGame;
import com.brabezo.game52.standin.GameServer;
import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.CardSprite;
import com.garbelor.game.binh.playing.BinhScreen;
import com.garbelor.game.binh.util.Utils;
import com.garbelor.screens.ScreenManager;

/**
 * The Mậu Binh table's jobs, each from the program's start through the lobby, against the
 * stand-in table with three stand-in opponents, which finish half way through the time. The player
 * is the host and deals; the decks are stacked, the player's thirteen cards first.
 */
public class BinhJobsTest {
	/** Chi 1 a 4 high, chi 2 a pair of 5s, chi 3 three 10s: in order as dealt. */
	static final List<Integer> ORDERED = Arrays.asList(0, 5, 10, 12, 13, 18, 23, 28, 32, 33, 34, 44, 49);
	/** Six pairs, a Mậu Binh. */
	static final List<Integer> SIX_PAIRS = Arrays.asList(0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 20, 21, 51);

	static Account player;

	@BeforeClass
	public static void boot() throws Exception {
		AccountJobsTest.boot();
		player = GameHarness.servers.accounts.byName("player1");
	}

	@Before
	public void richEnough() {
		player.gold = 2000000;
	}

	@After
	public void leave() throws Exception {
		TalaJobsTest.leaveTable();
		setTime("BINH0", 60);
		setTime("BINH1", 60);
	}

	static BinhScreen screen() {
		return Game52.getInstance().binhScreen;
	}

	static BinhGame game() {
		return (BinhGame) me().table.tableGame;
	}

	static BinhGame.Seat mySeat() {
		synchronized (server()) {
			return game().seat(me());
		}
	}

	static void setTime(String zone, int time) {
		synchronized (server()) {
			for (GameServer.Table table : server().tables(zone, "BINH", zone.charAt(zone.length() - 1) - '0')) {
				table.time = time;
			}
		}
	}

	/** To a table of the zone, where the player deals the stacked deck and may arrange the hand. */
	static void deal(String zone, List<Integer> deck) throws Exception {
		TalaJobsTest.openTable("logo_binh", zone, deck);
		waitForView(ScreenManager.IS_BINH);
		tap("Button/Chiabai");
		waitUntil("the hand is dealt", () -> screen().listIdCardMySeft.size() == 13);
		waitUntil("the cards can be arranged", () -> shows("Xếp Xong") && myCard(12) != null && myCard(12).isTouchable());
	}

	static boolean shows(String button) {
		Actor actor = button(ScreenManager.stage.getRoot(), button);
		return actor != null && actor.isVisible() && actor.ancestorsVisible();
	}

	/** The button of Utility.setButton with that word on it. */
	static Actor button(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof Label && ((Label) actor).getText().toString().equals(text) && group.getChildren().size == 2
					&& group.getChildren().first() instanceof ImageButton) {
				return group;
			}
			Actor found = actor instanceof Group ? button((Group) actor, text) : null;
			if (found != null && found.isVisible()) {
				return found;
			}
		}
		return null;
	}

	/** The player's card at that position of the arrangement. */
	static CardSprite myCard(int position) {
		for (Actor actor : screen().tableListCard.getChildren()) {
			if (actor instanceof CardSprite && ((CardSprite) actor).getIndex() == position) {
				return (CardSprite) actor;
			}
		}
		return null;
	}

	static List<Integer> arrangement() throws Exception {
		return onRenderThread(() -> new ArrayList<Integer>(screen().listIdCardMySeft));
	}

	static List<Integer> chis(List<Integer> cards, int... order) {
		List<Integer> chis = new ArrayList<Integer>();
		for (int chi : order) {
			chis.addAll(cards.subList(chi == 1 ? 0 : chi == 2 ? 3 : 8, chi == 1 ? 3 : chi == 2 ? 8 : 13));
		}
		return chis;
	}

	@Test
	public void theHandIsArrangedByDraggingSortingAndSwappingChi2And3() throws Exception {
		List<Integer> deck = new ArrayList<Integer>(ORDERED);
		Collections.reverse(deck);
		deal("BINH0", deck);
		assertEquals(deck, arrangement());

		// The first card dragged onto the last trades places with it.
		TalaJobsTest.dragOnto(() -> myCard(0), () -> myCard(12));
		List<Integer> dragged = new ArrayList<Integer>(deck);
		Collections.swap(dragged, 0, 12);
		waitUntil("the two cards trade places", () -> screen().listIdCardMySeft.equals(dragged));

		tapText("Sắp Xếp");
		waitUntil("the hand is sorted", () -> screen().listIdCardMySeft.equals(ORDERED));

		tapText("Đổi Chi");
		waitUntil("chi 2 and chi 3 trade places", () -> screen().listIdCardMySeft.equals(chis(ORDERED, 1, 3, 2)));
		assertEquals(13, (int) onRenderThread(() -> screen().tableListCard.getChildren().size));

		// Three 10s in chi 2 over a pair in chi 3: the finished hand is lủng, and the notice shows.
		tapText("Xếp Xong");
		waitForText("BINH LỦNG");
		assertTrue(onRenderThread(() -> GameHarness.shown("BINH LỦNG")) > 0.15f);
	}

	@Test
	public void finishingRearrangingThenTheResultsPerChiAndTheMoney() throws Exception {
		// The opponents finish half way through the 24 s.
		setTime("BINH0", 24);
		deal("BINH0", ORDERED);
		tapText("Xếp Xong");
		waitUntil("the arrangement is finished", () -> mySeat().finished);
		waitUntil("only rearranging is offered", () -> shows("Xếp Lại") && !shows("Xếp Xong"));
		assertEquals(ORDERED, onServer(() -> mySeat().cards));

		tapText("Xếp Lại");
		waitUntil("arranging again", () -> !mySeat().finished);
		waitUntil("the arranging buttons are back", () -> shows("Xếp Xong") && shows("Đổi Chi") && !shows("Xếp Lại"));
		tapText("Xếp Xong");

		// When the opponents finish, each chi is compared with theirs.
		waitUntil("the chi of the player are named", () -> screen().listImageKQ.get(0) != null);
		assertEquals(Arrays.asList(Utils.convertiTypeToString(11), Utils.convertiTypeToString(22), Utils.convertiTypeToString(24)),
				onRenderThread(() -> {
					List<String> names = new ArrayList<String>();
					for (Label label : screen().listImageKQ.get(0)) {
						names.add(label.getText().toString());
					}
					return names;
				}));
		// Against the opponent at each seat: 1 where the player's chi wins, 0 where it loses.
		for (int seat = 1; seat <= 3; seat++) {
			int opponent = seat;
			List<Integer> expected = onServer(() -> {
				List<Integer> results = new ArrayList<Integer>();
				for (int chi = 0; chi < 3; chi++) {
					int result = BinhGame.compareChi(mySeat(), game().seats.get(opponent), chi);
					results.add(result > 0 ? 1 : result < 0 ? 0 : null);
				}
				return results;
			});
			assertEquals(expected, onRenderThread(() -> Arrays.asList(screen().listIntegerWinLose.get(opponent + 1))));
		}
		waitUntil("the money", () -> screen().listEndMatchInfo.size() == 4);
		assertEquals(2000000 + mine().getMoneyChange(), onServer(() -> player.gold), 0.001);
		assertEquals(0, (double) onRenderThread(() -> screen().listEndMatchInfo.stream().mapToDouble(EndMatchInfo::getMoneyChange).sum()), 0.001);
		// The last step of the results, 14 s after the hands show, announces the next hand.
		waitUntil("the next hand is announced", () -> {
			for (Actor actor : screen().tableListCard.getChildren()) {
				if (actor instanceof Label && ((Label) actor).getText().toString().equals("Ván mới sắp bắt đầu")) {
					return true;
				}
			}
			return false;
		});
	}

	@Test
	public void aDeclaredMauBinhWinsEveryChi() throws Exception {
		// The opponents finish half way through the 15 s.
		setTime("BINH1", 15);
		deal("BINH1", SIX_PAIRS);
		tapText("Mậu Binh");
		// The fifth box from the bottom is "6 đôi", type 33.
		tapActor("the box of six pairs", () -> boxes().get(4));
		tap("Button/DongY");
		waitUntil("the Mậu Binh is declared", () -> mySeat().declared == 33);
		waitUntil("the arranging buttons go", () -> !shows("Xếp Xong") && !shows("Mậu Binh"));
		waitUntil("the money", () -> screen().listEndMatchInfo.size() == 4);
		EndMatchInfo mine = mine();
		assertEquals("Mậu Binh", mine.getDescription());
		// Every chi against each of three opponents, doubled: 18 bets.
		assertEquals(18 * onServer(() -> me().table.bet), mine.getMoneyChange(), 0.001);
	}

	@Test
	public void whenTheTimeRunsOutTheHandIsFinishedAsItStands() throws Exception {
		setTime("BINH0", 5);
		deal("BINH0", ORDERED);
		waitUntil("the countdown runs out", () -> BinhScreen.timeDown == 0);
		waitUntil("the money", () -> screen().listEndMatchInfo.size() == 4);
		assertTrue("the client sent its order when told the time was up", onServer(() -> mySeat().finished));
		assertEquals(ORDERED, onServer(() -> mySeat().cards));
		assertFalse(onRenderThread(() -> shows("Xếp Xong")));
	}

	static EndMatchInfo mine() throws Exception {
		return onRenderThread(() -> {
			for (EndMatchInfo info : screen().listEndMatchInfo) {
				if (info.getSfsId() == me().id) {
					return info;
				}
			}
			return null;
		});
	}

	/** The boxes of the Mậu Binh dialog, from the bottom up. */
	static List<CheckBox> boxes() {
		List<CheckBox> boxes = new ArrayList<CheckBox>();
		collect(ScreenManager.stage.getRoot(), boxes);
		boxes.sort(Comparator.comparingDouble(Actor::getY));
		return boxes;
	}

	static void collect(Group group, List<CheckBox> boxes) {
		for (Actor actor : group.getChildren()) {
			if (actor instanceof CheckBox && actor.isVisible()) {
				boxes.add((CheckBox) actor);
			} else if (actor instanceof Group) {
				collect((Group) actor, boxes);
			}
		}
	}
}
