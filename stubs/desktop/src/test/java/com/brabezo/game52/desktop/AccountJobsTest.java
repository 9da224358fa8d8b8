package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.type;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brabezo.game52.standin.StandInServers;
import com.garbelor.data.DataMgr;
import com.garbelor.helper.PreferencesData;
import com.garbelor.screens.ScreenManager;

/**
 * Signing in, registering and signing out, each from the program's start, against the stand-in
 * web API.
 */
public class AccountJobsTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHarness.start();
		if (GameHarness.servers.accounts.byName("player1") == null) {
			GameHarness.servers.accounts.register("player1", "secret1");
		}
	}

	/** Starts the program with that stored login. */
	static void startWith(final int status, final String user, final String pass) throws Exception {
		onRenderThread(() -> {
			PreferencesData.setI_Status_Acc_Login(status);
			PreferencesData.setUserName(user);
			PreferencesData.setPassWord(pass);
			return null;
		});
		GameHarness.restart();
	}

	static void startLoggedOut() throws Exception {
		startWith(0, "", "");
		waitForView(ScreenManager.IS_FIRSTSCREEN);
	}

	static int storedStatus() throws Exception {
		return onRenderThread(() -> PreferencesData.getI_Status_Acc_Login());
	}

	@Test
	public void anAccountLogsInToTheMenu() throws Exception {
		startLoggedOut();
		tap("Button/login_normal");
		waitForView(ScreenManager.IS_LOGIN);
		type("player1", "secret1");
		tap("Button/Dangnhap");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals(1, storedStatus());
		assertEquals("player1", onRenderThread(() -> PreferencesData.getUserName()));
		assertNotNull(onRenderThread(() -> GameHarness.servers.accounts.bySid(DataMgr.getInstance().getMyInfo().sid)));
	}

	@Test
	public void loginRefusesEmptyFieldsSpecialCharactersAndAWrongPassword() throws Exception {
		startLoggedOut();
		tap("Button/login_normal");
		waitForView(ScreenManager.IS_LOGIN);
		type("", "");
		tap("Button/Dangnhap");
		waitForToast("Tên đăng nhập không được để trống");
		waitForToast("Mật khẩu không được để trống ");
		type("play er", "secret1");
		tap("Button/Dangnhap");
		waitForToast("Tên đăng nhập không chứa ký tự đặc biệt");
		type("player1", "wrong99");
		tap("Button/Dangnhap");
		waitForToast("Tên đăng nhập hoặc mật khẩu không chính xác");
		assertEquals(ScreenManager.IS_LOGIN, ScreenManager.ISTATUS);
	}

	@Test
	public void theDeviceIdLogsInToTheMenu() throws Exception {
		startLoggedOut();
		tap("Button/DeviceID");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals(3, storedStatus());
		assertEquals("1", onRenderThread(() -> DataMgr.getInstance().getMyInfo().nopass));
	}

	@Test
	public void facebookSignInLogsInToTheMenu() throws Exception {
		startLoggedOut();
		tap("Button/Facebook");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals(2, storedStatus());
		assertEquals("Facebook Player", onRenderThread(() -> DataMgr.getInstance().getMyInfo().name));
	}

	@Test
	public void registrationChecksThenRegistersAndLogsIn() throws Exception {
		startLoggedOut();
		onRenderThread(() -> {
			((ScreenManager) com.brabezo.game52.Game52.getInstance().getScreen()).showRegistry();
			return null;
		});
		waitForView(ScreenManager.IS_REGISTRY);
		type("new player", "secret22", "secret22");
		tap("Button/DongY");
		waitForToast("Tên người dùng không được có khoảng trắng");
		type("short", "secret22", "secret22");
		tap("Button/DongY");
		waitForToast("Tên người dùng phải từ 6 đến 50 ký tự và mật khẩu phải trên 6 ký tự");
		type("player1", "secret22", "secret22");
		tap("Button/DongY");
		waitForToast("Tên đăng nhập đã tồn tại");
		type("player2", "secret22", "secret22");
		tap("Button/DongY");
		GameHarness.waitUntil("player2 is registered", () -> GameHarness.servers.accounts.byName("player2") != null);
		tap("Button/Trove");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals(1, storedStatus());
	}

	@Test
	public void storedLoginsLogInOnTheNextStartAfterTheStandInRestarts() throws Exception {
		startWith(3, "", "");
		waitForView(ScreenManager.IS_MENUGAME);
		String device = onRenderThread(() -> DataMgr.getInstance().getMyInfo().name);
		StandInServers before = GameHarness.servers;
		before.stop();
		GameHarness.servers = new StandInServers(before.socksProxy.getPort(), before.gameServer.getPort());
		startWith(1, "player1", "secret1");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals("player1", onRenderThread(() -> DataMgr.getInstance().getMyInfo().name));
		startWith(3, "", "");
		waitForView(ScreenManager.IS_MENUGAME);
		assertEquals(3, storedStatus());
		assertEquals(device, onRenderThread(() -> DataMgr.getInstance().getMyInfo().name));
	}

	@Test
	public void logOutGoesBackToTheFirstScreen() throws Exception {
		startWith(1, "player1", "secret1");
		waitForView(ScreenManager.IS_MENUGAME);
		tap("Button/logOut");
		tap("Button/DongY");
		waitForView(ScreenManager.IS_FIRSTSCREEN);
		assertEquals(0, storedStatus());
	}
}
