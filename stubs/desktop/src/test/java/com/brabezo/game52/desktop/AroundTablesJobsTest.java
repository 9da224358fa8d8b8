package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.api;
import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.shows;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.tapActor;
import static com.brabezo.game52.desktop.GameHarness.type;
import static com.brabezo.game52.desktop.GameHarness.waitForRegion;
import static com.brabezo.game52.desktop.GameHarness.waitForText;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWKeyCallback;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Graphics;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.brabezo.game52.standin.Accounts.Account;
import com.garbelor.data.DataMgr;
import com.garbelor.screens.ScreenManager;

/**
 * The jobs around the tables, shared by the menu, the lobbies and the games: the profile, the
 * password of a device account, gift codes, the treasure chest, the top lists, the web pages, top-up,
 * the low-balance offers and the exit dialog, each from the program's start.
 */
public class AroundTablesJobsTest {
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

	static void startInMenu() throws Exception {
		AccountJobsTest.startWith(1, "player1", "secret1");
		waitForView(ScreenManager.IS_MENUGAME);
	}

	/** Taps the label that shows that text. */
	static void tapLabel(final String text) throws Exception {
		tapActor(text, () -> label(ScreenManager.stage.getRoot(), text));
	}

	/** Taps the item of a list whose label shows that text: the first actor of the label's group. */
	static void tapItem(final String text) throws Exception {
		tapActor(text, () -> {
			Label label = label(ScreenManager.stage.getRoot(), text);
			return label == null ? null : label.getParent().getChildren().first();
		});
	}

	private static Label label(Group group, String text) {
		for (Actor actor : group.getChildren()) {
			if (actor.isVisible() && actor instanceof Label && ((Label) actor).getText().toString().equals(text)) {
				return (Label) actor;
			} else if (actor.isVisible() && actor instanceof Group && label((Group) actor, text) != null) {
				return label((Group) actor, text);
			}
		}
		return null;
	}

	/** Presses or releases (GLFW_PRESS or GLFW_RELEASE) Escape, as GLFW reports it to the window. */
	static void escape(final int action) throws Exception {
		onRenderThread(() -> {
			long window = ((Lwjgl3Graphics) Gdx.graphics).getWindow().getWindowHandle();
			GLFWKeyCallback keys = GLFW.glfwSetKeyCallback(window, null);
			GLFW.glfwSetKeyCallback(window, keys);
			keys.invoke(window, GLFW.GLFW_KEY_ESCAPE, 0, action, 0);
			return null;
		});
	}

	@Test
	public void theProfileOpensFromTheMenuAndFromATable() throws Exception {
		startInMenu();
		tapLabel("player1");
		waitForRegion("Image/namePopUp/thongtin");
		waitForText("Id = " + player.uid);
		assertFalse(shows("Button/pass"));
		tap("Button/Trove");
		LobbyJobsTest.openLobby("logo_sam");
		tap("Button/Choingay");
		waitForView(ScreenManager.IS_SAM);
		tapLabel("player1");
		waitForRegion("Image/namePopUp/thongtin");
		waitForText("Id = " + player.uid);
	}

	@Test
	public void aDeviceAccountSetsItsPasswordFromItsProfile() throws Exception {
		AccountJobsTest.startWith(3, "", "");
		waitForView(ScreenManager.IS_MENUGAME);
		final Account device = GameHarness.servers.accounts.bySid(onRenderThread(() -> DataMgr.getInstance().getMyInfo().sid));
		try {
			tapLabel(device.name);
			waitForRegion("Image/namePopUp/thongtin");
			tap("Button/pass");
			waitForText("Tên Tài Khoản : ");
			type("secret33", "secret34");
			tap("Button/DongY");
			waitForToast("Mật khẩu phải từ 6 ký tự và nhập lại phải khớp");
			type("secret33", "secret33");
			tap("Button/DongY");
			waitForToast("Cập nhật mật khẩu thành công");
			waitUntil("the password is set", () -> "secret33".equals(device.pass) && "0".equals(DataMgr.getInstance().getMyInfo().nopass));
			waitForView(ScreenManager.IS_MENUGAME);
			tapLabel(device.name);
			waitForRegion("Image/namePopUp/thongtin");
			assertFalse(shows("Button/pass"));
		} finally {
			// The device's account goes back to having no password, for the other tests.
			device.pass = "";
			device.nopass = "1";
		}
	}

	@Test
	public void theDailyGiftIsClaimedOnceAndTheOthersInviteFriends() throws Exception {
		startInMenu();
		tap("Button/nhanthuong");
		waitForRegion("Image/namePopUp/quatanghangngay");
		tapItem("Quà đăng nhập");
		waitForToast("Nhận thưởng thành công");
		assertEquals(505000, player.gold, 0);
		waitUntil("the balance shows the gift", () -> DataMgr.getInstance().getMyInfo().money == 505000);
		int invites = api.invites.size();
		tapItem("Quà lên cấp");
		waitForText("Quà lên cấp 10000 Gold");
		tap("Button/DongY");
		waitUntil("a Facebook invitation is sent", () -> api.invites.size() == invites + 1);
		assertEquals("100001,100002,100003", api.invites.get(invites));
	}

	@Test
	public void theTreasureChestOpensShowsItsRulesAndItsHistory() throws Exception {
		player.dialNum = 2;
		startInMenu();
		tap("Ruong/bt-gold-free");
		waitForRegion("Ruong/tab1");
		tap("Ruong/bt-the-le");
		waitUntil("the rules show", () -> api.webViews.contains("http://www.game-portal.example/game/huong_dan/truy-tim-kho-bau"));
		tap("Ruong/box-dong");
		waitForText("Bạn đã mở rương thành công");
		assertEquals(1, player.dialNum);
		final double prize = player.gold - 500000;
		waitUntil("the balance shows the prize", () -> DataMgr.getInstance().getMyInfo().money == 500000 + prize);
		tap("Button/Trove");
		// After the other chests are shown, it offers the turn that is left.
		tap("Button/DongY");
		waitForRegion("Ruong/tab1");
		tap("Ruong/tab1");
		waitForText((int) prize / 1000 + "K Gold");
	}

	@Test
	public void theTopListsShowTheBestAndTheRichest() throws Exception {
		player.gold = 90000000;
		startInMenu();
		tap("Button/xephang");
		waitForRegion("Button/topdaigia");
		tap("Button/topdaigia");
		waitForRegion("Image/1");
		waitForText("90000000");
		tap("Button/topcaothu");
		waitForText("EXP : 0");
	}

	@Test
	public void newsAndTheFanPageOpenInTheWebView() throws Exception {
		startInMenu();
		tap("Button/news");
		tap("Button/fb");
		waitUntil("both pages show", () -> api.webViews.contains("https://game.example/news/mobile?uncheck=1")
				&& api.webViews.contains("https://www.facebook.com/examplepage"));
	}

	@Test
	public void topUpBySmsSendsTheOrderAndByCardOrStoreIsUnpaid() throws Exception {
		LobbyJobsTest.openLobby("logo_tlmn");
		tap("Button/naptien");
		tap("Button/sms");
		waitForText("20k");
		tap("Button/chip-red");
		waitForText("Bạn có muốn nhận được 10,000 GOLD với giá 10 K.");
		int sms = api.sms.size();
		tap("Button/DongY");
		waitUntil("the order's SMS is sent", () -> api.sms.size() == sms + 1);
		assertEquals("8188: NAP " + player.uid + " 10K", api.sms.get(sms));
		tap("Button/Trove");
		tap("Button/naptien");
		tap("Button/thecao");
		waitForRegion("Button/tab-2");
		type("12345678", "98765432");
		tap("Button/DongY");
		waitForToast("Giao dịch chưa được thanh toán");
		tap("Button/naptien");
		tap("Button/google");
		// The partner id is "25", for which the store list is not offered yet.
		waitForToast("Đang cập nhật");
		assertEquals(500000, player.gold, 0);
	}

	@Test
	public void aLowBalanceAfterSharingOffersAnInvitationForTheBonus() throws Exception {
		// Before sharing, it offers a top-up (LobbyJobsTest); after, an invitation.
		player.gold = 300;
		player.shared = true;
		try {
			int invites = api.invites.size();
			LobbyJobsTest.openLobby("logo_tlmn");
			waitForText("Bạn có muốn mời bạn bè cùng chơi cardgame.example để nhận thêm Gold từ ban quản trị không ?");
			tap("Button/DongY");
			waitUntil("a Facebook invitation is sent", () -> api.invites.size() == invites + 1);
		} finally {
			player.shared = false;
		}
	}

	@Test
	public void backOnTheFirstScreenAsksBeforeExitingAndItsBackStays() throws Exception {
		AccountJobsTest.startLoggedOut();
		escape(GLFW.GLFW_PRESS);
		try {
			waitForText("Bạn thực sự muốn thoát khỏi game?");
		} finally {
			escape(GLFW.GLFW_RELEASE);
		}
		tap("Button/Trove");
		waitUntil("the dialog is closed", () -> label(ScreenManager.stage.getRoot(), "Bạn thực sự muốn thoát khỏi game?") == null);
		assertEquals(ScreenManager.IS_FIRSTSCREEN, ScreenManager.ISTATUS);
	}
}
