package com.brabezo.game52.desktop;

import static com.brabezo.game52.desktop.GameHarness.onRenderThread;
import static com.brabezo.game52.desktop.GameHarness.tap;
import static com.brabezo.game52.desktop.GameHarness.waitForView;
import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

import com.garbelor.data.DataMgr;
import com.garbelor.screens.ScreenManager;

/**
 * After login, the menu shows the games of the config, and each tile opens its lobby.
 */
public class MenuJobsTest {

	@BeforeClass
	public static void boot() throws Exception {
		AccountJobsTest.boot();
	}

	@Test
	public void eachGameTileOpensItsLobby() throws Exception {
		AccountJobsTest.startWith(1, "player1", "secret1");
		waitForView(ScreenManager.IS_MENUGAME);
		String[][] games = { { "logo_tala", "TALA" }, { "logo_binh", "BINH" }, { "logo_xito", "XITO" },
				{ "logo_tlmn_count", "TLMN_DEMLA" }, { "logo_tlmn", "TLMN" }, { "logo_sam", "SAM" }, { "logo_taixiu", "TAIXIU" } };
		for (String[] game : games) {
			tap("LogoGame/" + game[0]);
			waitForView(game[1].equals("TAIXIU") ? ScreenManager.IS_LOBBY_TAIXIU : ScreenManager.IS_LOBBY);
			assertEquals(game[1], onRenderThread(() -> DataMgr.getInstance().getBoardInfo().idGame));
			tap("Button/logOut");
			waitForView(ScreenManager.IS_MENUGAME);
		}
	}
}
