package com.garbelor.game.binh.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;

/**
 * Mậu Binh ids: the rank is id / 4, from 0 for the 2 up to 12 for the ace, and the suit is id % 4.
 * A hand of 13 is read as chi 1 (positions 0-2), chi 2 (3-7) and chi 3 (8-12).
 */
public class BinhSort {

	/**
	 * Returns the same 13 ids in a new order. Mode 1 sorts by rank, mode 2 by suit and then rank,
	 * mode 3 by how many cards share the rank, so that single cards come first and pairs, sets
	 * and fours move down towards chi 3. Any other mode keeps the order.
	 */
	public static ArrayList<Integer> SapXepSo(int mode, ArrayList<Integer> listIdCard) {
		final ArrayList<Integer> sorted = new ArrayList<Integer>(listIdCard);
		final int[] countRank = new int[13];
		for (int id : sorted) {
			countRank[id / 4]++;
		}
		Comparator<Integer> byRank = new Comparator<Integer>() {
			@Override
			public int compare(Integer idLeft, Integer idRight) {
				return idLeft - idRight;
			}
		};
		switch (mode) {
		case 1:
			Collections.sort(sorted, byRank);
			break;
		case 2:
			Collections.sort(sorted, new Comparator<Integer>() {
				@Override
				public int compare(Integer idLeft, Integer idRight) {
					int bySuit = idLeft % 4 - idRight % 4;
					return bySuit != 0 ? bySuit : idLeft - idRight;
				}
			});
			break;
		case 3:
			Collections.sort(sorted, new Comparator<Integer>() {
				@Override
				public int compare(Integer idLeft, Integer idRight) {
					int byCount = countRank[idLeft / 4] - countRank[idRight / 4];
					return byCount != 0 ? byCount : idLeft - idRight;
				}
			});
			break;
		default:
			break;
		}
		return sorted;
	}

	/**
	 * Constant.Num3Thung when each chi is of one suit, else Constant.Num3Sanh when each chi is a
	 * straight, else 0. The cards are in chi order.
	 */
	public static int check3Sanh3Thung(List<CardSprite> cards) {
		List<List<CardSprite>> listChi = new ArrayList<List<CardSprite>>();
		listChi.add(cards.subList(0, 3));
		listChi.add(cards.subList(3, 8));
		listChi.add(cards.subList(8, 13));
		boolean isThung = true;
		boolean isSanh = true;
		for (List<CardSprite> chi : listChi) {
			isThung = isThung && isThung(chi);
			isSanh = isSanh && isSanh(chi);
		}
		if (isThung) {
			return Constant.Num3Thung;
		}
		return isSanh ? Constant.Num3Sanh : 0;
	}

	private static boolean isThung(List<CardSprite> chi) {
		for (CardSprite card : chi) {
			if (card.getcolor() != chi.get(0).getcolor()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Distinct consecutive ranks. The ace (12) also counts as the card below the 2, so that A-2-3
	 * and A-2-3-4-5 are straights.
	 */
	private static boolean isSanh(List<CardSprite> chi) {
		ArrayList<Integer> ranks = new ArrayList<Integer>();
		for (CardSprite card : chi) {
			ranks.add(card.getValueCard());
		}
		Collections.sort(ranks);
		if (isConsecutive(ranks)) {
			return true;
		}
		if (ranks.get(ranks.size() - 1) != 12) {
			return false;
		}
		ranks.remove(ranks.size() - 1);
		ranks.add(0, -1);
		return isConsecutive(ranks);
	}

	private static boolean isConsecutive(List<Integer> ranks) {
		for (int i = 1; i < ranks.size(); i++) {
			if (ranks.get(i) != ranks.get(i - 1) + 1) {
				return false;
			}
		}
		return true;
	}
}
