package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.waitForRegion;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.badlogic.gdx.graphics.g2d.TextureAtlas.AtlasRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brabezo.game52.Game52;
import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.TaiXiuGame;
import com.garbelor.data.DataMgr;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.game.taixiu.util.TaiXiuKeys;
import com.garbelor.screens.ScreenManager;

/**
 * The Tài Xỉu table's jobs, each from the program's start, against the stand-in's round. The
 * betting stays open until the test closes it.
 */
public class TaiXiuJobsTest {
	static Account player;

	@BeforeClass
	public static void boot() throws Exception {
		LobbyJobsTest.boot();
		player = GameHarness.servers.accounts.byName("player1");
	}

	@Before
	public void richEnough() {
		player.gold = 500000;
		TaiXiuGame.betMillis = 600000;
	}

	/** The usual round, and the balance the other tests start from. */
	@After
	public void usualRound() {
		TaiXiuGame.betMillis = 30000;
		TaiXiuGame.nextDice = null;
		player.gold = 500000;
	}

	/** From the program's start to a Tài Xỉu table, once its betting is open. */
	static TaixiuScreen openTable() throws Exception {
		LobbyJobsTest.openLobby("logo_taixiu");
		// The phase is kept from the last table the program showed.
		onRenderThread(() -> TaiXiuKeys.I_STATUS = 0);
		tap("Button/mainbtn");
		waitForView(ScreenManager.IS_TAIXIU);
		waitUntil("the betting opens", () -> TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC);
		return onRenderThread(() -> Game52.getInstance().taiXiuScreen);
	}

	static TaiXiuGame game() {
		return (TaiXiuGame) GameHarness.servers.gameServer.session("player1").table.tableGame;
	}

	/**
	 * Taps the actor once it shows, has stopped moving and takes touches: in its middle, or else at
	 * the first point of it that is not covered.
	 */
	static void tapActor(final Callable<Actor> find) throws Exception {
		final Vector2[] last = { null };
		final Vector2[] point = { null };
		waitUntil("the actor at rest on screen", () -> {
			Actor actor = find.call();
			Vector2 where = showing(actor) ? actor.localToStageCoordinates(new Vector2()) : null;
			point[0] = where != null && where.equals(last[0]) ? touchable(actor) : null;
			last[0] = where;
			return point[0] != null;
		});
		onRenderThread(() -> {
			Vector2 screen = ScreenManager.stage.stageToScreenCoordinates(point[0]);
			ScreenManager.stage.touchDown((int) screen.x, (int) screen.y, 0, 0);
			ScreenManager.stage.touchUp((int) screen.x, (int) screen.y, 0, 0);
			return null;
		});
	}

	/** The middle of the actor, or else a point of a 5 by 5 grid over it, that a touch reaches. */
	private static Vector2 touchable(Actor actor) {
		for (int i = -1; i < 25; i++) {
			float x = i < 0 ? 0.5f : 0.1f + 0.2f * (i % 5), y = i < 0 ? 0.5f : 0.1f + 0.2f * (i / 5);
			Vector2 point = actor.localToStageCoordinates(new Vector2(actor.getWidth() * x, actor.getHeight() * y));
			Actor hit = ScreenManager.stage.hit(point.x, point.y, true);
			if (hit != null && hit.isDescendantOf(actor)) {
				return point;
			}
		}
		return null;
	}

	private static boolean showing(Actor actor) {
		for (Actor shown = actor; shown != null; shown = shown.getParent()) {
			if (!shown.isVisible()) {
				return false;
			}
		}
		return actor != null && actor.getStage() != null;
	}

	/** Taps the board's cell of that key (code and type) on the table. */
	static void tapCell(final TaixiuScreen screen, final String key) throws Exception {
		tapActor(() -> screen.hashMapCuoc.containsKey(key) ? screen.hashMapCuoc.get(key).textButton : null);
	}

	/** Bets the table's least amount on the cell, and waits for the stake to count. */
	static void bet(final TaixiuScreen screen, final String key) throws Exception {
		final double before = onRenderThread(() -> screen.hashMapCuoc.get(key).coinME);
		tapCell(screen, key);
		tap("Image/1x");
		tap("Button/btn2");
		waitUntil("the bet on " + key + " is taken", () -> screen.hashMapCuoc.get(key).coinME == before + screen.coinMin);
	}

	@Test
	public void betsOnEveryKindOfCellWithinTheAmountChecks() throws Exception {
		TaiXiuGame.nextDice = "356";
		final TaixiuScreen screen = openTable();
		assertEquals(1000, screen.coinMin);
		assertEquals(1000000, screen.coinMax);
		// Nothing chosen, the server refuses the bet.
		tapCell(screen, "10");
		tap("Button/btn2");
		waitForToast("Đặt Cược Không Thành Công");
		// Tài, Lẻ, a double, any triple, a total, a single number and two numbers on the board,
		for (String key : Arrays.asList("10", "21", "31", "47", "59", "63", "725")) {
			bet(screen, key);
		}
		// then three numbers and three of four from the extra bets.
		tap("Button/btn");
		bet(screen, "8112");
		bet(screen, "92345");
		tap("Button/btn");
		// "Tất" takes the table's most, cut to what the player has.
		tapCell(screen, "11");
		tap("Image/tatx");
		waitForToast("Bạn chỉ có 491,000");
		tap("Button/btn2");
		waitUntil("everything is staked", () -> DataMgr.getInstance().getMyInfo().money == 0);
		assertEquals(0, player.gold, 0);
		// With nothing left, no bet window opens.
		tapCell(screen, "20");
		waitForToast("Bạn đã hết Gold, vui lòng nạp thêm gold vào tài khoản");
		// Settled, so that no stake is left on the table: Tài and a single 3 win, the rest loses.
		game().closeBets();
		waitUntil("the round is settled", () -> screen.dTotalCoin == -496000);
		assertEquals(4000, player.gold, 0);
	}

	@Test
	public void theRoundShowsItsDiceAndPaysTheWinningBets() throws Exception {
		TaiXiuGame.nextDice = "356";
		final TaixiuScreen screen = openTable();
		bet(screen, "10");
		bet(screen, "11");
		bet(screen, "514");
		game().closeBets();
		// Tài pays 1:1, a total of 14 pays 1:12 and Xỉu loses.
		waitUntil("the winnings show", () -> screen.dTotalCoin == 12000);
		waitUntil("the balance is paid", () -> DataMgr.getInstance().getMyInfo().money == 512000);
		assertEquals(512000, player.gold, 0);
		assertTrue("the balance shows", onRenderThread(() -> GameHarness.shown("512,000")) > 0.15f);
		List<Image> dice = onRenderThread(() -> Arrays.asList(die(screen, "imageXucXac1"), die(screen, "imageXucXac2"), die(screen, "imageXucXac3")));
		assertEquals(Arrays.asList("Image/three", "Image/five", "Image/six"),
				onRenderThread(() -> Arrays.asList(face(dice.get(0)), face(dice.get(1)), face(dice.get(2)))));
		for (Image die : dice) {
			assertTrue("the dice lie on screen", GameHarness.onScreen(onRenderThread(() -> GameHarness.box(die))));
		}
		assertTrue(onRenderThread(() -> screen.hashMapCuoc.get("10").image.isVisible() && screen.hashMapCuoc.get("514").image.isVisible()));
		assertFalse(onRenderThread(() -> screen.hashMapCuoc.get("11").image.isVisible()));
	}

	private static Image die(TaixiuScreen screen, String field) throws Exception {
		java.lang.reflect.Field image = TaixiuScreen.class.getDeclaredField(field);
		image.setAccessible(true);
		return (Image) image.get(screen);
	}

	private static String face(Image die) {
		return ((AtlasRegion) ((TextureRegionDrawable) die.getDrawable()).getRegion()).name;
	}

	@Test
	public void theHistoryListsThePastResults() throws Exception {
		TaiXiuGame.nextDice = "111";
		final TaixiuScreen screen = openTable();
		game().closeBets();
		waitUntil("the triple of ones is lit", () -> screen.hashMapCuoc.get("41").image.isVisible());
		tap("Button/btn2");
		waitForRegion("Image/trolai");
		assertEquals("1 : 1 : 1", onRenderThread(() -> screen.arrayListXucSac.get(0)));
		assertEquals(Arrays.asList("Bộ đôi 1", "Bộ ba 1", "Bộ ba bất kỳ", "Số 1"),
				onRenderThread(() -> Arrays.asList(screen.arrayListHistory.get(0))));
	}
}
