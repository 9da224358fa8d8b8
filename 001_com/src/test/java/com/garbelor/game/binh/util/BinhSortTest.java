package com.garbelor.game.binh.util;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;

/**
 * Mậu Binh ids: rank id / 4 from 0 for the 2 to 12 for the ace, suit id % 4. Positions 0-2 are
 * chi 1, 3-7 chi 2 and 8-12 chi 3.
 */
public class BinhSortTest {

	static List<CardSprite> cards(Integer... ids) {
		List<CardSprite> cards = new ArrayList<CardSprite>();
		for (int i = 0; i < ids.length; i++) {
			CardSprite card = new CardSprite(new TextureRegionDrawable());
			card.setIdCard(ids[i]);
			card.setIndex(i);
			cards.add(card);
		}
		return cards;
	}

	@Test
	public void threeFlushesAndThreeStraightsAreMauBinh() {
		assertEquals(Constant.Num3Thung, BinhSort.check3Sanh3Thung(cards(0, 8, 16, 1, 9, 17, 25, 33, 3, 11, 19, 27, 35)));
		assertEquals("A-2-3, 5 to 9, 10 to A", Constant.Num3Sanh,
				BinhSort.check3Sanh3Thung(cards(48, 1, 6, 12, 17, 22, 27, 28, 33, 38, 43, 44, 49)));
		assertEquals("three straight flushes count as three flushes", Constant.Num3Thung,
				BinhSort.check3Sanh3Thung(cards(0, 4, 8, 13, 17, 21, 25, 29, 34, 38, 42, 46, 50)));
		assertEquals(0, BinhSort.check3Sanh3Thung(cards(48, 1, 6, 12, 17, 22, 27, 28, 33, 38, 43, 44, 5)));
		assertEquals("a pair is no straight", 0,
				BinhSort.check3Sanh3Thung(cards(48, 1, 2, 12, 17, 22, 27, 28, 33, 38, 43, 44, 49)));
	}

	@Test
	public void sortModesKeepTheCards() {
		ArrayList<Integer> hand = new ArrayList<Integer>(Arrays.asList(51, 2, 20, 1, 23, 40, 9, 22, 5, 33, 44, 21, 13));
		assertEquals(Arrays.asList(1, 2, 5, 9, 13, 20, 21, 22, 23, 33, 40, 44, 51), BinhSort.SapXepSo(1, hand));
		assertEquals(Arrays.asList(20, 40, 44, 1, 5, 9, 13, 21, 33, 2, 22, 23, 51), BinhSort.SapXepSo(2, hand));
		assertEquals("singles, then the pair of 2s, then the four 7s",
				Arrays.asList(5, 9, 13, 33, 40, 44, 51, 1, 2, 20, 21, 22, 23), BinhSort.SapXepSo(3, hand));
		assertEquals(13, hand.size());
	}
}
