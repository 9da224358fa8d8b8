package com.garbelor.game.tienlen.playing;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Card rules of Tiến Lên. A card id is 0 to 51: its rank is id / 4, from 0 for the 3 up to 11 for
 * the ace and 12 for the 2 (heo), and its suit is id % 4. A higher id is a stronger card, so a
 * combination beats another of its kind when its top card has the higher id.
 */
public class TienLenRule {

	private static final int RANK_HEO = 12;

	/**
	 * Sorts cards by ascending id in place and returns the same list.
	 */
	public static ArrayList<Integer> sortAsc(ArrayList<Integer> cards) {
		Collections.sort(cards);
		return cards;
	}

	/**
	 * Sorts cards by descending id in place and returns the same list.
	 */
	public static ArrayList<Integer> sortDec(ArrayList<Integer> cards) {
		Collections.sort(cards, Collections.reverseOrder());
		return cards;
	}

	/**
	 * The face value: 3 to 13 for the 3 to the king, 14 for the ace and 2 for the heo.
	 */
	public static int getCardValue(int card) {
		int rank = card / 4;
		return rank == RANK_HEO ? 2 : rank + 3;
	}

	/**
	 * Three cards of one rank.
	 */
	public static boolean isTamco(ArrayList<Integer> cards) {
		return cards.size() == 3 && isSameRank(cards);
	}

	/**
	 * Four cards of one rank.
	 */
	public static boolean isTuquy(ArrayList<Integer> cards) {
		return cards.size() == 4 && isSameRank(cards);
	}

	/**
	 * At least three cards of consecutive ranks, in any order, with no heo.
	 */
	public static boolean isSanh(ArrayList<Integer> cards) {
		if (cards.size() < 3) {
			return false;
		}
		ArrayList<Integer> sorted = sortAsc(new ArrayList<Integer>(cards));
		for (int i = 0; i < sorted.size(); i++) {
			int rank = sorted.get(i) / 4;
			if (rank == RANK_HEO || (i > 0 && rank != sorted.get(i - 1) / 4 + 1)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The lowest run of three pairs of consecutive ranks in hand, or null when there is none.
	 */
	public static ArrayList<Integer> get3DoiThong(ArrayList<Integer> hand, boolean flag) {
		ArrayList<Integer> doiThong = findDoiThong(3, new ArrayList<Integer>(), hand, -1);
		return doiThong.isEmpty() ? null : doiThong;
	}

	/**
	 * The lowest run of four pairs of consecutive ranks in hand, or null when there is none.
	 */
	public static ArrayList<Integer> get4DoiThong(ArrayList<Integer> hand, boolean flag) {
		ArrayList<Integer> doiThong = findDoiThong(4, new ArrayList<Integer>(), hand, -1);
		return doiThong.isEmpty() ? null : doiThong;
	}

	/**
	 * The four cards of the lowest rank held four times, or an empty list.
	 */
	public static ArrayList<Integer> GetTuQui(ArrayList<Integer> hand) {
		for (int rank = 0; rank <= RANK_HEO; rank++) {
			ArrayList<Integer> ofRank = cardsOfRank(hand, rank);
			if (ofRank.size() == 4) {
				return ofRank;
			}
		}
		return new ArrayList<Integer>();
	}

	/**
	 * The selected card with the lowest card of its rank that makes a pair beating the pair on the
	 * table, or an empty list, also when the table holds no pair.
	 */
	public static ArrayList<Integer> findDoiForChooseAutomatically(int selectedCard, ArrayList<Integer> table,
			ArrayList<Integer> hand) {
		ArrayList<Integer> doi = null;
		if (table.size() == 2) {
			ArrayList<Integer> selected = new ArrayList<Integer>();
			selected.add(selectedCard);
			doi = pickDoi(cardsOfRank(hand, selectedCard / 4), selected, Collections.max(table));
		}
		return doi == null ? new ArrayList<Integer>() : doi;
	}

	/**
	 * The selected card with the two lowest others of its rank when that rank is above the triple
	 * on the table, or an empty list.
	 */
	public static ArrayList<Integer> findBaForChooseAutomatically(int selectedCard, ArrayList<Integer> table,
			ArrayList<Integer> hand) {
		ArrayList<Integer> ba = new ArrayList<Integer>();
		if (table.size() != 3 || selectedCard / 4 <= table.get(0) / 4) {
			return ba;
		}
		ba.add(selectedCard);
		for (int card : cardsOfRank(hand, selectedCard / 4)) {
			if (card != selectedCard && ba.size() < 3) {
				ba.add(card);
			}
		}
		return ba.size() == 3 ? ba : new ArrayList<Integer>();
	}

	/**
	 * The lowest straight in hand as long as the one on the table, holding every selected card and
	 * topped by a card above the table's top card, or an empty list.
	 */
	public static ArrayList<Integer> findSanh3Higher(ArrayList<Integer> selected, ArrayList<Integer> hand,
			ArrayList<Integer> table) {
		int length = table.size();
		int top = table.isEmpty() ? -1 : Collections.max(table);
		for (int start = 0; length >= 3 && start + length <= RANK_HEO; start++) {
			ArrayList<Integer> sanh = new ArrayList<Integer>();
			for (int rank = start; rank < start + length; rank++) {
				int mustBeat = rank == start + length - 1 ? top : -1;
				ArrayList<Integer> ofRank = cardsOfRank(selected, rank);
				for (int card : ofRank.isEmpty() ? cardsOfRank(hand, rank) : ofRank) {
					if (card > mustBeat) {
						sanh.add(card);
						break;
					}
				}
			}
			if (sanh.size() == length && sanh.containsAll(selected)) {
				return sanh;
			}
		}
		return new ArrayList<Integer>();
	}

	/**
	 * Three pairs of consecutive ranks holding every selected card and beating the three pairs on
	 * the table, or an empty list.
	 */
	public static ArrayList<Integer> find3DoiThongHigherForChooseAutomatically(ArrayList<Integer> selected,
			ArrayList<Integer> table, ArrayList<Integer> hand) {
		return findDoiThong(3, selected, hand, table.isEmpty() ? -1 : Collections.max(table));
	}

	/**
	 * Four pairs of consecutive ranks holding every selected card and beating the four pairs on the
	 * table, or an empty list.
	 */
	public static ArrayList<Integer> find4DoiThongHigherForChooseAutomatically(ArrayList<Integer> selected,
			ArrayList<Integer> table, ArrayList<Integer> hand) {
		return findDoiThong(4, selected, hand, table.isEmpty() ? -1 : Collections.max(table));
	}

	/**
	 * The four cards of the selected cards' rank when the hand holds them all and the rank is above
	 * the four on the table, or an empty list.
	 */
	public static ArrayList<Integer> findTuQuyHigher(ArrayList<Integer> selected, ArrayList<Integer> hand,
			ArrayList<Integer> table) {
		int rank = selected.get(0) / 4;
		ArrayList<Integer> tuQuy = cardsOfRank(hand, rank);
		if (tuQuy.size() == 4 && tuQuy.containsAll(selected) && (table.isEmpty() || rank > table.get(0) / 4)) {
			return tuQuy;
		}
		return new ArrayList<Integer>();
	}

	/**
	 * The text shown over a hand that wins at once (tới trắng).
	 */
	public static String convertInttoStringTOITRANG(int type) {
		return "Tới Trắng";
	}

	private static boolean isSameRank(ArrayList<Integer> cards) {
		for (int card : cards) {
			if (card / 4 != cards.get(0) / 4) {
				return false;
			}
		}
		return true;
	}

	/**
	 * The cards of one rank in ascending order.
	 */
	private static ArrayList<Integer> cardsOfRank(ArrayList<Integer> cards, int rank) {
		ArrayList<Integer> ofRank = new ArrayList<Integer>();
		for (int card : cards) {
			if (card / 4 == rank) {
				ofRank.add(card);
			}
		}
		return sortAsc(ofRank);
	}

	/**
	 * The lowest run of the given number of pairs of consecutive ranks, without heo, that holds
	 * every selected card and whose top card is above mustBeat, or an empty list.
	 */
	private static ArrayList<Integer> findDoiThong(int pairs, ArrayList<Integer> selected, ArrayList<Integer> hand,
			int mustBeat) {
		for (int start = 0; start + pairs <= RANK_HEO; start++) {
			ArrayList<Integer> doiThong = new ArrayList<Integer>();
			for (int rank = start; rank < start + pairs; rank++) {
				int beat = rank == start + pairs - 1 ? mustBeat : -1;
				ArrayList<Integer> doi = pickDoi(cardsOfRank(hand, rank), cardsOfRank(selected, rank), beat);
				if (doi == null) {
					break;
				}
				doiThong.addAll(doi);
			}
			if (doiThong.size() == 2 * pairs && doiThong.containsAll(selected)) {
				return doiThong;
			}
		}
		return new ArrayList<Integer>();
	}

	/**
	 * The cheapest two cards of ofRank that hold every selected card and whose higher card is above
	 * mustBeat, or null.
	 */
	private static ArrayList<Integer> pickDoi(ArrayList<Integer> ofRank, ArrayList<Integer> selected, int mustBeat) {
		for (int high = 1; high < ofRank.size(); high++) {
			for (int low = 0; low < high; low++) {
				ArrayList<Integer> doi = new ArrayList<Integer>();
				doi.add(ofRank.get(low));
				doi.add(ofRank.get(high));
				if (ofRank.get(high) > mustBeat && doi.containsAll(selected)) {
					return doi;
				}
			}
		}
		return null;
	}
}
