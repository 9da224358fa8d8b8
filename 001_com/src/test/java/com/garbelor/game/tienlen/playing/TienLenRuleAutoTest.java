package com.garbelor.game.tienlen.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * The automatic selection a player gets on tapping cards, through TienLenRule. Ids: rank id / 4
 * from 0 for the 3 to 12 for the 2, suit id % 4.
 */
public class TienLenRuleAutoTest {

	/** 3♠ 4♣ 5♦ 6♠ 6♥ 7♣ 7♦ 8♠ 8♥ 9♣ J♦ 2♠ 2♥ */
	static ArrayList<Integer> hand() {
		return new ArrayList<Integer>(Arrays.asList(0, 5, 10, 12, 15, 17, 18, 20, 23, 25, 34, 48, 51));
	}

	static HashSet<Integer> set(Integer... ids) {
		return new HashSet<Integer>(Arrays.asList(ids));
	}

	@Test
	public void twoCardsOfDifferentRanksExtendToTheLongestStraightWithoutTheHeo() {
		assertEquals(set(0, 5, 10, 15, 18, 23, 25), new HashSet<Integer>(TienLenRuleAuto.find_Sanh(0, 10, hand())));
	}

	@Test
	public void aPairTapExtendsToThreeConsecutivePairs() {
		assertEquals(set(12, 15, 17, 18, 20, 23), new HashSet<Integer>(TienLenRuleAuto.find_3DoiThong(12, 15, hand())));
		assertTrue(TienLenRuleAuto.find_4DoiThong(12, 15, hand()).isEmpty());
	}

	@Test
	public void oneCardFindsItsPairTripleOrFour() {
		ArrayList<Integer> hand = hand();
		hand.addAll(Arrays.asList(13, 14));
		assertEquals(set(20, 23), new HashSet<Integer>(TienLenRuleAuto.find_Doi(20, hand())));
		assertEquals(3, TienLenRuleAuto.find_Xam(13, hand).size());
		assertEquals(set(12, 13, 14, 15), new HashSet<Integer>(TienLenRuleAuto.find_TuQuy(13, hand)));
		assertTrue(TienLenRuleAuto.find_TuQuy(20, hand).isEmpty());
		assertTrue(TienLenRuleAuto.find_Doi(34, hand()).isEmpty());
	}
}
