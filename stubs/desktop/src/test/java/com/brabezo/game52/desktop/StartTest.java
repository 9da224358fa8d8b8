package com.brabezo.game52.desktop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import com.brabezo.game52.Game52;
import com.garbelor.helper.PreferencesData;
import com.garbelor.screens.ScreenManager;

/**
 * The program's start: intro, loading, then the first screen when nobody is logged in.
 */
public class StartTest {

	@BeforeClass
	public static void boot() throws Exception {
		GameHarness.start();
	}

	private static void reachFirstScreen() throws Exception {
		GameHarness.waitUntil("the first screen shows", () -> ScreenManager.ISTATUS == ScreenManager.IS_FIRSTSCREEN
				&& ScreenManager.grPanelLayout.getChildren().contains(Game52.getInstance().firstScreen52la, true));
		GameHarness.drawFrames(30);
		assertNull(GameHarness.failure);
	}

	@Test
	public void withNoStoredLoginTheFirstScreenShows() throws Exception {
		System.setProperty("game52.internet", "true");
		AccountJobsTest.startWith(0, "", "");
		reachFirstScreen();
		assertEquals(0, (int) GameHarness.onRenderThread(() -> PreferencesData.getI_Status_Acc_Login()));
	}

	@Test
	public void withoutNetworkTheFirstScreenShowsWithANotice() throws Exception {
		System.setProperty("game52.internet", "false");
		try {
			GameHarness.restart();
			reachFirstScreen();
			assertTrue(GameHarness.api.toasts.contains("Vui lòng kiểm tra lại kết nối Internet"));
		} finally {
			System.setProperty("game52.internet", "true");
		}
	}
}
