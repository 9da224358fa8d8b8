package com.garbelor.game.sam.playing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

/**
 * Sâm's automatic selection through SamRule, on a ten-card hand.
 */
public class SamRuleAutoTest {

	/** 3♠ 4♣ 5♦ 6♠ 6♥ 7♣ 7♦ 8♠ 8♥ 2♥ */
	static ArrayList<Integer> hand() {
		return new ArrayList<Integer>(Arrays.asList(0, 5, 10, 12, 15, 17, 18, 20, 23, 51));
	}

	@Test
	public void selectionExtendsToStraightsPairsAndRuns() {
		assertEquals(new HashSet<Integer>(Arrays.asList(0, 5, 10, 15, 18, 23)),
				new HashSet<Integer>(SamRuleAuto.find_Sanh(5, 0, hand())));
		assertEquals(6, SamRuleAuto.find_3DoiThong(18, 17, hand()).size());
		assertEquals(Arrays.asList(23, 20), SamRuleAuto.find_Doi(23, hand()));
		assertTrue(SamRuleAuto.find_Xam(0, hand()).isEmpty());
		assertTrue(SamRuleAuto.find_TuQuy(0, new ArrayList<Integer>(Arrays.asList(0, 1, 2))).isEmpty());
	}
}
