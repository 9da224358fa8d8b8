/*
 * Finds, in a hand of card ids, a group of a given kind that includes one or two cards the player
 * picked. Each finder either sorts the hand and slides a fixed-size window over it, or asks
 * SamRule for a candidate group, then looks for the selected ids in that group. Selected cards are
 * matched by exact id, not by value. A finder returns the group's cards, or an empty list when
 * nothing qualifies, and none of them returns null.
 */
package com.garbelor.game.sam.playing;

import java.util.ArrayList;

public class SamRuleAuto {



	public SamRuleAuto() {

	}

	/**
	 * Tests each window of three neighbouring cards in ascending order with SamRule.isTamco and
	 * returns the first window holding selectedCard; e.g. sorted ids [a,b,c,d] give windows
	 * (a,b,c) then (b,c,d). Fewer than three cards leaves no window and gives an empty result.
	 */
	public static ArrayList<Integer> find_Xam(int selectedCard, ArrayList<Integer> myCards) {
		SamRule.sortAsc(myCards);
		int cardLength = myCards.size();
		ArrayList<Integer> listBa;
		// three consecutive sorted cards forming a triple that contains the selected card
		for (int i = 0; i < cardLength - 2; i++) {
			listBa = new ArrayList<Integer>();
			listBa.add(myCards.get(i));
			listBa.add(myCards.get(i + 1));
			listBa.add(myCards.get(i + 2));
			if (SamRule.isTamco(listBa)) {
				for (int j = 0; j < listBa.size(); j++) {
					if (selectedCard == listBa.get(j)) {
						return listBa;
					}
				}
			}
		}

		listBa = new ArrayList<Integer>();
		return listBa;
	}


	/**
	 * After SamRule.sortDec, compares each neighbouring pair by SamRule.getCardValue and returns
	 * the first equal-value pair in which either card is selectedCard; fewer than two cards gives
	 * an empty list.
	 */
	public static ArrayList<Integer> find_Doi(int selectedCard, ArrayList<Integer> myCards) {
		SamRule.sortDec(myCards);
		int cardLength = myCards.size();
		ArrayList<Integer> listHai;
		// two neighbouring cards of the same value, one of them being the selected card
		for (int j = 0; j < cardLength - 1; j++) {
			int card1Id = SamRule.getCardValue(myCards.get(j));
			int card2Id = SamRule.getCardValue(myCards.get(j + 1));
			if (card1Id == card2Id) {
				int card1 = myCards.get(j);
				int card2 = myCards.get(j + 1);
				if (card1 == selectedCard || card2 == selectedCard) {
					listHai = new ArrayList<Integer>();
					listHai.add(card1);
					listHai.add(card2);
					return listHai;
				}
			}
		}

		listHai = new ArrayList<Integer>();
		return listHai;
	}

	/**
	 * Slides a four-card window after SamRule.sortDec and returns the first window that
	 * SamRule.isTuquy accepts and that contains selectedCard by exact id; a hand under four cards
	 * goes straight to the empty result.
	 */
	public static ArrayList<Integer> find_TuQuy(int selectedCard, ArrayList<Integer> myCards) {
		SamRule.sortDec(myCards);
		// Co the tu quy
		int card1Id = selectedCard;
		ArrayList<Integer> listBon;
		if (myCards.size() >= 4) {
			for (int i = 0; i < myCards.size() - 3; i++) {
				listBon = new ArrayList<Integer>();
				listBon.add(myCards.get(i));
				listBon.add(myCards.get(i + 1));
				listBon.add(myCards.get(i + 2));
				listBon.add(myCards.get(i + 3));
				if (SamRule.isTuquy(listBon) == true) {

					for (int j = 0; j < listBon.size(); j++) {
						if (card1Id == listBon.get(j)) {
							return listBon;
						}
					}
				}
			}

			listBon = new ArrayList<Integer>();
			return listBon;
		} else {
			listBon = new ArrayList<Integer>();
			return listBon;
		}
	}

	/**
	 * Returns SamRule.get4DoiThong's whole group as soon as one of its cards equals either
	 * selected id. The group is built from a shallow clone, so changes to that argument don't
	 * reach myCards. A null group gives an empty list.
	 */
	public static ArrayList<Integer> find_4DoiThong(int selectedCard1, int selectedCard2, ArrayList<Integer> myCards) {

		ArrayList<Integer> bonDoiThong = SamRule.get4DoiThong((ArrayList<Integer>) myCards.clone(), false);

		ArrayList<Integer> listTamThong;
		if (bonDoiThong != null) {
			for (int i = 0, cardLength = bonDoiThong.size(); i < cardLength; i++) {
				int card = (bonDoiThong.get(i));
				if (card == selectedCard1 || card == selectedCard2) {
					return bonDoiThong;
				}
			}
		}
		listTamThong = new ArrayList<Integer>();
		return listTamThong;
	}

	/**
	 * Same as find_4DoiThong, but the candidate group comes from SamRule.get3DoiThong.
	 */
	public static ArrayList<Integer> find_3DoiThong(int selectedCard1, int selectedCard2, ArrayList<Integer> myCards) {

		ArrayList<Integer> bonDoiThong = SamRule.get3DoiThong((ArrayList<Integer>) myCards.clone(), false);

		ArrayList<Integer> listTamThong;
		if (bonDoiThong != null) {
			for (int i = 0, cardLength = bonDoiThong.size(); i < cardLength; i++) {
				int card = (bonDoiThong.get(i));
				if (card == selectedCard1 || card == selectedCard2) {
					return bonDoiThong;
				}
			}
		}
		listTamThong = new ArrayList<Integer>();
		return listTamThong;
	}

	/**
	 * Returns true at the first element comparing == to c; an empty list returns false.
	 */
	public static boolean checkContains(ArrayList<Integer> list, Integer c) {
		boolean flagContains = false;
		for (int i = 0; i < list.size(); i++) {
			if (list.get(i) == c) {
				flagContains = true;
				break;
			}
		}
		return flagContains;
	}

	/**
	 * Expects a non-empty listCards, since its first card is read unconditionally; the debug lines
	 * go to standard error.
	 */
	public static ArrayList<Integer> find_Sanh(int selectedCard1, int selectedCard2, ArrayList<Integer> listCards) {

		System.err.println("selectedCard1  == " + selectedCard1 + "selectedCard2 == " + selectedCard2);
		System.err.println("listCards  == " + listCards);

		SamRule.sortDec(listCards);

		ArrayList<Integer> listCardKhongGiongNhau = new ArrayList<Integer>();
		listCardKhongGiongNhau.add(listCards.get(0));
		int index = 0;
		int cardLength = listCards.size();

		// Keeps a card only if its value differs from the last kept card and is not 2, so a
		// repeated value is dropped only when it sits next to its twin in sorted order. The first
		// card is kept without the value-2 test.
		for (int i = 0; i < cardLength; i++) {
			int card = listCards.get(i);
			if (SamRule.getCardValue(listCardKhongGiongNhau.get(index)) != SamRule.getCardValue(card) && SamRule.getCardValue(card) != 2) {
				listCardKhongGiongNhau.add(card);
				index++;
			}
		}

		cardLength = listCardKhongGiongNhau.size();
		System.err.println("listCardKhongGiongNhau  == " + listCardKhongGiongNhau);

		ArrayList<Integer> listSanhTemp = new ArrayList<Integer>();

		// Drops every card sharing selectedCard1's value, then appends selectedCard1, so the run
		// must use that exact card for its value.
		for (int i = 0; i < cardLength; i++) {
			if (SamRule.getCardValue(listCardKhongGiongNhau.get(i)) != SamRule.getCardValue(selectedCard1)) {
				listSanhTemp.add(listCardKhongGiongNhau.get(i));
			}
		}
		listSanhTemp.add(selectedCard1);
		System.err.println("listSanhTemp      1      == " + listSanhTemp);

		// Puts selectedCard2 in place of the first card of its value, so the second pick also
		// takes part by exact id.
		for (int j = 0; j < listSanhTemp.size(); j++) {
			if (SamRule.getCardValue(listSanhTemp.get(j)) == SamRule.getCardValue(selectedCard2)) {
				listSanhTemp.set(j, selectedCard2);
				break;
			}
		}

		System.err.println("listSanhTemp       2     == " + listSanhTemp);

		ArrayList<Integer> listTemp;
		// try straights from 12 cards down to 3, return the first one holding the first selected card
		for (int m = 12; m > 2; m--) {
			if (listSanhTemp.size() >= m) {
				// Counts the window start positions for length m: with 5 cards and m = 3, starts
				// 0, 1 and 2 give 3 windows. Re-sorting is needed because selectedCard1 was
				// appended at the end.
				int temp = listSanhTemp.size() - m + 1;
				SamRule.sortDec(listSanhTemp);

				for (int j = 0; j < temp; j++) {

					listTemp = new ArrayList<Integer>();
					listTemp.addAll(listSanhTemp.subList(j, j + m));
					System.err.println("listTemp  == " + listTemp);
					if (SamRule.isSanh(listTemp)) {
						for (int i = 0; i < listTemp.size(); i++) {
							int card = listTemp.get(i);
							if (card == selectedCard1) {
								return listTemp;
							}
						}
					}
				}
			}
		}

		listTemp = new ArrayList<Integer>();
		return listTemp;
	}

}
