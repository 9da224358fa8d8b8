package com.garbelor.game.tienlen.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Ids: rank id / 4 from 0 for the 3 to 12 for the 2, suit id % 4 from ♠ (0) to ♥ (3).
 */
public class TienLenRuleTest {

	static ArrayList<Integer> list(Integer... ids) {
		return new ArrayList<Integer>(Arrays.asList(ids));
	}

	static HashSet<Integer> set(ArrayList<Integer> ids) {
		return new HashSet<Integer>(ids);
	}

	@Test
	public void combinationShapes() {
		assertTrue(TienLenRule.isSanh(list(44, 40, 36)));
		assertFalse("a 2 is never in a straight", TienLenRule.isSanh(list(48, 0, 4)));
		assertFalse("K A 2", TienLenRule.isSanh(list(40, 44, 48)));
		assertFalse("a gap", TienLenRule.isSanh(list(0, 4, 12)));
		assertFalse("a repeated rank", TienLenRule.isSanh(list(0, 1, 4, 8)));
		assertTrue(TienLenRule.isTamco(list(20, 21, 23)));
		assertFalse(TienLenRule.isTamco(list(20, 21, 24)));
		assertTrue(TienLenRule.isTuquy(list(48, 49, 50, 51)));
		assertFalse(TienLenRule.isTuquy(list(20, 21, 23)));
		assertEquals(2, TienLenRule.getCardValue(50));
		assertEquals(TienLenRule.getCardValue(8), TienLenRule.getCardValue(11));
	}

	@Test
	public void sortsInPlace() {
		ArrayList<Integer> cards = list(20, 3, 51);
		assertTrue(TienLenRule.sortAsc(cards) == cards);
		assertEquals(list(3, 20, 51), cards);
		TienLenRule.sortDec(cards);
		assertEquals(list(51, 20, 3), cards);
	}

	@Test
	public void bombsFoundInTheHand() {
		ArrayList<Integer> hand = list(0, 1, 4, 5, 8, 9, 13, 14, 30, 32, 33, 34, 35);
		assertEquals(set(list(0, 1, 4, 5, 8, 9, 13, 14)), set(TienLenRule.get4DoiThong(hand, false)));
		assertEquals(set(list(0, 1, 4, 5, 8, 9)), set(TienLenRule.get3DoiThong(hand, false)));
		assertEquals(list(32, 33, 34, 35), TienLenRule.GetTuQui(hand));
		ArrayList<Integer> noBomb = list(0, 1, 4, 5, 12, 13, 44, 45, 48, 49);
		assertNull(TienLenRule.get3DoiThong(noBomb, false));
		assertNull("no four pairs must be null so that the screens fall back to the four",
				TienLenRule.get4DoiThong(noBomb, false));
		assertTrue(TienLenRule.GetTuQui(noBomb).isEmpty());
	}

	@Test
	public void pairsAndTriplesBeatByTopCardAndRank() {
		ArrayList<Integer> hand = list(20, 22, 23, 24, 25, 26);
		assertEquals(set(list(20, 23)), set(TienLenRule.findDoiForChooseAutomatically(20, list(21, 22), hand)));
		assertTrue("8♠8♦ cannot beat 8♣8♥",
				TienLenRule.findDoiForChooseAutomatically(20, list(21, 23), list(20, 22)).isEmpty());
		assertTrue("a single on the table", TienLenRule.findDoiForChooseAutomatically(20, list(1), hand).isEmpty());
		assertEquals(set(list(24, 25, 26)), set(TienLenRule.findBaForChooseAutomatically(25, list(0, 1, 2), hand)));
		assertTrue(TienLenRule.findBaForChooseAutomatically(20, list(24, 25, 26), list(20, 21, 22, 23)).isEmpty());
		assertTrue(TienLenRule.findBaForChooseAutomatically(20, list(0, 1, 2), list(20, 21)).isEmpty());
	}

	@Test
	public void aStraightBeatsOneOfItsLengthWithAHigherTopCard() {
		ArrayList<Integer> hand = list(0, 5, 10, 12, 15, 17, 18, 20, 23, 25, 34, 48, 51);
		ArrayList<Integer> table = list(13, 19, 22);
		assertEquals(set(list(12, 17, 23)), set(TienLenRule.findSanh3Higher(list(17), hand, table)));
		assertEquals(4, TienLenRule.findSanh3Higher(list(17), hand, list(0, 4, 8, 12)).size());
		assertTrue("7♣ can't be in a straight over 8♦ 9♦ 10♦ from this hand",
				TienLenRule.findSanh3Higher(list(17), hand, list(22, 26, 30)).isEmpty());
		assertTrue(TienLenRule.findSanh3Higher(list(34), hand, table).isEmpty());
	}

	@Test
	public void consecutivePairsAndFoursBeatHigherOnesOnly() {
		ArrayList<Integer> hand = list(4, 5, 8, 9, 12, 15, 16, 17, 40, 41, 42, 43);
		ArrayList<Integer> table = list(0, 1, 6, 7, 8, 10);
		assertEquals(set(list(4, 5, 8, 9, 12, 15)),
				set(TienLenRule.find3DoiThongHigherForChooseAutomatically(list(4), table, hand)));
		assertEquals(set(list(8, 9, 12, 15, 16, 17)),
				set(TienLenRule.find3DoiThongHigherForChooseAutomatically(list(16), table, hand)));
		assertTrue(TienLenRule.find3DoiThongHigherForChooseAutomatically(list(4), list(8, 9, 12, 13, 16, 18), hand)
				.isEmpty());
		assertEquals(8, TienLenRule.find4DoiThongHigherForChooseAutomatically(list(4), list(0, 1, 4, 6, 8, 9, 12, 13), hand).size());
		assertEquals(list(40, 41, 42, 43), TienLenRule.findTuQuyHigher(list(41), hand, list(20, 21, 22, 23)));
		assertTrue(TienLenRule.findTuQuyHigher(list(41), hand, list(44, 45, 46, 47)).isEmpty());
		assertTrue(TienLenRule.findTuQuyHigher(list(4), hand, list(0, 1, 2, 3)).isEmpty());
	}
}
