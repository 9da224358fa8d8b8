package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.waitForRegion;
import static com.brabezo.game52.desktop.GameHarness.waitForText;
import static com.brabezo.game52.desktop.GameHarness.waitForToast;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static com.brabezo.game52.desktop.GameHarness.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.GameServer;
import com.garbelor.constant.Constant;
import com.garbelor.data.DataMgr;
import com.garbelor.entity.TableInfo;
import com.garbelor.lobby.LobbyInfo;
import com.garbelor.screens.ScreenManager;
import com.garbelor.smartfox.SFSHandler;
import com.smartfoxserver.v2.entities.data.ISFSObject;
import com.smartfoxserver.v2.entities.data.SFSObject;

import sfs2x.client.SmartFox;
import sfs2x.client.requests.ExtensionRequest;
import sfs2x.client.requests.LoginRequest;

/**
 * The lobby's jobs, each from the program's start, against the stand-in game server.
 */
public class LobbyJobsTest {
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

	/** From the program's start, logged in, to the lobby of the game whose tile shows logo. */
	static void openLobby(String logo) throws Exception {
		AccountJobsTest.startWith(1, "player1", "secret1");
		waitForView(ScreenManager.IS_MENUGAME);
		enterLobby(logo);
	}

	/** From the menu to the lobby of the game whose tile shows logo, once its tables show. */
	static void enterLobby(String logo) throws Exception {
		forgetTables();
		tap("LogoGame/" + logo);
		waitForTables();
	}

	static void forgetTables() throws Exception {
		onRenderThread(() -> DataMgr.getInstance().getBoardInfo().listTable = new ArrayList<TableInfo>());
	}

	static void waitForTables() throws Exception {
		waitUntil("the tables show", () -> DataMgr.getInstance().getBoardInfo().listTable.size() > 0);
	}

	/** The zone the player is signed in to on the game server, or "". */
	static String zone() {
		GameServer.Session session = GameHarness.servers.gameServer.session("player1");
		return session == null ? "" : session.zone;
	}

	@Test
	public void eachLobbyShowsItsTables() throws Exception {
		for (String logo : new String[] { "logo_tala", "logo_binh", "logo_xito", "logo_tlmn_count", "logo_tlmn", "logo_sam" }) {
			openLobby(logo);
			String zone = zone();
			assertEquals(GameHarness.servers.gameServer.tables(zone, zone.replaceAll("\\d", ""), 0).size(),
					(int) onRenderThread(() -> DataMgr.getInstance().getBoardInfo().listTable.size()));
			assertEquals(ScreenManager.IS_LOBBY, ScreenManager.ISTATUS);
		}
	}

	@Test
	public void theTaiXiuLobbyShowsItsTablesAndQuickPlayOpensATable() throws Exception {
		openLobby("logo_taixiu");
		assertEquals(ScreenManager.IS_LOBBY_TAIXIU, ScreenManager.ISTATUS);
		assertEquals(5, (int) onRenderThread(() -> DataMgr.getInstance().getBoardInfo().listTable.size()));
		tap("Button/mainbtn");
		waitForView(ScreenManager.IS_TAIXIU);
	}

	@Test
	public void switchingZoneReconnectsToTheOtherZone() throws Exception {
		player.gold = 2000000;
		openLobby("logo_tlmn");
		tap("Button/daigia2");
		waitUntil("the zone is Đại gia", () -> "TLMN1".equals(zone()));
		waitUntil("its tables show", () -> DataMgr.getInstance().getBoardInfo().listTable.get(0).getCuoc() == 1000);
		assertEquals("TLMN1", LobbyInfo.zoneName);
	}

	@Test
	public void quickPlayOpensATable() throws Exception {
		openLobby("logo_sam");
		tap("Button/Choingay");
		waitForView(ScreenManager.IS_SAM);
		waitUntil("the player sits at the table", () -> GameHarness.servers.gameServer.session("player1").table != null);
	}

	@Test
	public void anotherGamesLobbyAfterTheFirstListsItsTablesAndSeatsThePlayerThere() throws Exception {
		openLobby("logo_tlmn");
		tap("Button/logOut");
		waitForView(ScreenManager.IS_MENUGAME);
		enterLobby("logo_binh");
		assertEquals("BINH0", zone());
		tap("Button/Choingay");
		waitForView(ScreenManager.IS_BINH);
		waitUntil("the player sits at a Mậu Binh table", () -> {
			GameServer.Table table = TienLenSamJobsTest.me().table;
			return table != null && table.game.equals("BINH");
		});
	}

	@Test
	public void theLobbyListsItsTablesAfterThePlayerLeavesATable() throws Exception {
		TableJobsTest.sitDown();
		forgetTables();
		tap("Button/logOut");
		tap("Button/DongY");
		waitForView(ScreenManager.IS_LOBBY);
		waitForTables();
	}

	@Test
	public void dongYOnTheReconnectPromptBringsThePlayerBackToTheTableInPlay() throws Exception {
		TienLenSamJobsTest.sitAndDeal("logo_tlmn", ScreenManager.IS_TL, null);
		GameServer.Table table = TienLenSamJobsTest.me().table;
		TienLenSamJobsTest.me().close();
		waitForView(ScreenManager.IS_LOGIN);
		openLobby("logo_tlmn");
		waitForText("Bạn đang chơi dở ván ở bàn " + table.number + ". Bạn có muốn vào lại?");
		tap("Button/DongY");
		waitForView(ScreenManager.IS_TL);
		waitUntil("the player's hand shows again", () -> TienLenSamJobsTest.cards().size() == 13);
		assertTrue(table.players.contains(TienLenSamJobsTest.me()) && table.tableGame.playing());
		new TienLenSamJobsTest().leaveTheTable();
	}

	@Test
	public void creatingATableOpensIt() throws Exception {
		openLobby("logo_tala");
		tap("Button/room_Taoban");
		waitForView(ScreenManager.IS_TALA);
		assertEquals("g1b6", onRenderThread(() -> DataMgr.getInstance().getBoardInfo().tableName));
	}

	@Test
	public void joiningATableOpensThatGamesScreen() throws Exception {
		openLobby("logo_binh");
		tap("BG/BGLobbyLine");
		waitForView(ScreenManager.IS_BINH);
		assertEquals("g1b5", onRenderThread(() -> DataMgr.getInstance().getBoardInfo().tableName));
	}

	@Test
	public void tooLittleMoneyKeepsThePlayerInTheLobby() throws Exception {
		player.gold = 300;
		openLobby("logo_tlmn");
		// With 50,000 Gold or less, the lobby first offers a top-up.
		waitForRegion("Button/text-nhan-ngay-2");
		tap("Button/Trove");
		tap("Button/Choingay");
		waitForToast("Số tiền của bạn nhỏ hơn 5 lần cược. Vui lòng nạp thêm Gold !!!");
		tap("BG/BGLobbyLine");
		waitForToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất 1,000 Gold !!!");
		tap("Button/daigia2");
		waitForToast("Bạn chưa đủ tiền vào phòng! Yêu cầu cần ít nhất 1000000 Gold !!!");
		assertEquals(ScreenManager.IS_LOBBY, ScreenManager.ISTATUS);
	}

	@Test
	public void anInvitationFromATableLeadsThere() throws Exception {
		openLobby("logo_tlmn");
		Account inviter = GameHarness.servers.accounts.byName("inviter1");
		if (inviter == null) {
			inviter = GameHarness.servers.accounts.register("inviter1", "secret1");
		}
		final int playerId = onRenderThread(() -> SFSHandler.getInstance().getMySelf().getId());
		final SmartFox other = new SmartFox(false);
		final CompletableFuture<Void> loggedIn = new CompletableFuture<Void>();
		other.addEventListener("login", event -> loggedIn.complete(null));
		other.connect("127.0.0.1", GameHarness.servers.gameServer.getPort());
		ISFSObject params = new SFSObject();
		params.putUtfString("sidAuthen", GameHarness.servers.accounts.newSession(inviter));
		other.send(new LoginRequest("", "", "TLMN0", params));
		loggedIn.get(10, TimeUnit.SECONDS);
		ISFSObject room = new SFSObject();
		room.putUtfString("roomName", "g1b2");
		other.send(new ExtensionRequest("20", room));
		ISFSObject invite = new SFSObject();
		invite.putInt("id", playerId);
		other.send(new ExtensionRequest("24", invite));
		waitForRegion("Image/namePopUp/moichoi");
		tap("Button/DongY");
		waitForView(ScreenManager.IS_TL);
		assertEquals("g1b2", onRenderThread(() -> DataMgr.getInstance().getBoardInfo().tableName));
		other.disconnect();
	}

	@Test
	public void theTournamentShowsItsTableAndItsRanking() throws Exception {
		openLobby("logo_tlmn");
		assertEquals(1, Constant.ITYPEGIAIDAU);
		tap("Button/giaidau2");
		waitUntil("the zone is Giải đấu", () -> "TLMN3".equals(zone()));
		waitForRegion("Image/namePopUp/Thongbao");
		// The assigned-table notice's back button is drawn pressed.
		tap("Button/Trove_tap");
		tap("Button/Topgiaidau");
		waitForRegion("Image/namePopUp/topgiaidauHead");
	}

	@Test
	public void aLostConnectionGoesBackToLogin() throws Exception {
		openLobby("logo_tlmn");
		GameHarness.servers.gameServer.session("player1").close();
		waitForView(ScreenManager.IS_LOGIN);
	}
}
