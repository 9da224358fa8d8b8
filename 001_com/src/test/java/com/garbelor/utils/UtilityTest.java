package com.garbelor.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;

import com.garbelor.data.EndMatchInfo;
import com.garbelor.game.tala.playing.PhomHa;

public class UtilityTest {

	static ArrayList<Integer> list(Integer... ids) {
		return new ArrayList<Integer>(Arrays.asList(ids));
	}

	@Test
	public void eachPlayerGetsEveryOtherSizeCardOfTheDeal() {
		ArrayList<Integer> seat2 = Utility.getLevel(4, 2, 1).get(2);
		assertEquals(13, seat2.size());
		assertEquals(list(1, 5, 9), new ArrayList<Integer>(seat2.subList(0, 3)));
		HashSet<Integer> places = new HashSet<Integer>();
		for (int j : seat2) {
			places.add(Utility.getElement(4, j));
		}
		assertEquals("each card of the hand once", 13, places.size());
		assertEquals(list(2, 5, 8, 11, 14, 17, 20, 23, 26, 29), Utility.getLevel1(3, 4, 2).get(4));
		assertEquals(9, Utility.getElement1(3, 29));
	}

	@Test
	public void handsSortByRankOrSuit() {
		assertEquals(list(3, 4, 9, 50), Utility.sapXepBai_so(list(9, 50, 3, 4)));
		assertEquals(list(4, 9, 50, 3), Utility.sapXepBai_chat(list(9, 50, 3, 4)));
		assertEquals(list(9, 3, 50, 4), Utility.swap1(list(9, 50, 3, 4), 1, 2));
		List<PhomHa> phom = new ArrayList<PhomHa>(Arrays.asList(new PhomHa(13, false), new PhomHa(5, true),
				new PhomHa(9, false)));
		Utility.sortPhomHa(phom);
		assertEquals(5, phom.get(0).idCard);
		assertEquals(13, phom.get(2).idCard);
	}

	@Test
	public void resultsSortFromTheBiggestWin() {
		ArrayList<EndMatchInfo> results = new ArrayList<EndMatchInfo>();
		for (double money : new double[] { -500, 2000, 0 }) {
			EndMatchInfo info = new EndMatchInfo();
			info.setMoneyChange(money);
			results.add(info);
		}
		Utility.sortDecListResultInfo(results);
		assertEquals(2000, results.get(0).getMoneyChange(), 0);
		assertEquals(-500, results.get(2).getMoneyChange(), 0);
	}

	@Test
	public void levelStarsAndProgressComeFromExperience() {
		assertEquals(0, Utility.getLevelFromExp(99));
		assertEquals(1, Utility.getLevelFromExp(100));
		assertEquals(1, Utility.getLevelFromExp(299));
		assertEquals(2, Utility.getLevelFromExp(300));
		assertEquals(50, Utility.getPerCent(1, 200));
		assertEquals(0, Utility.getPerCent(2, 100));
		assertEquals(100, Utility.getPerCent(1, 5000));
		assertEquals(1, Utility.getCountStar(1));
		assertEquals(5, Utility.getCountStar(5));
		assertEquals(1, Utility.getCountStar(6));
		assertEquals("Star_1", Utility.getImageStar(5));
		assertEquals("Star_2", Utility.getImageStar(6));
		assertEquals("Star_6", Utility.getImageStar(40));
	}

	@Test
	public void tableNamesZonesAndBetNames() {
		assertEquals(Arrays.asList(1, 15), Utility.splitNumInString("x1b15"));
		assertEquals("ĐẠI GIA", Utility.getNameZone(1));
		assertEquals("Giải đấu", Utility.getNameZone(3));
		assertEquals("Xỉu", Utility.getNameCode(1, 1));
		assertEquals("Bộ ba bất kỳ", Utility.getNameCode(4, 7));
		assertEquals("Tổng 11", Utility.getNameCode(5, 11));
	}

	@Test
	public void registrationAndVersionRules() {
		assertTrue(Utility.checkRegister("player1", "secret1"));
		assertFalse(Utility.checkRegister("short", "secret1"));
		assertFalse(Utility.checkRegister("player1", "secret"));
		assertTrue(Utility.containsWhiteSpace("play er"));
		assertFalse(Utility.containsWhiteSpace("player"));
		assertTrue(Utility.checkVersionTest("1.0.9", "1.1.0"));
		assertFalse("payments hide in the version under review", Utility.checkVersionTest("1.1.0", "1.1.0"));
		assertEquals("900150983cd24fb0d6963f7d28e17f72", Utility.md5Encode("abc"));
	}

	@Test
	public void chatMessagesWrapAtThirtyCharacters() {
		assertEquals("Hết ván này mình nghỉ nhé !\nHẹn gặp lại các bạn sau!",
				Utility.centerMessage("Hết ván này mình nghỉ nhé ! Hẹn gặp lại các bạn sau!"));
	}
}
