/*
 * Given a card the player picked and their hand, each find_ method looks for one kind of card
 * combination that contains that card. It returns the first match, or an empty list if there is
 * none. Rank tests, sorting and group finding come from TienLenRule, while matching against the
 * picked card compares card ids, not values. find_Xam, find_Doi, find_TuQuy and find_Sanh sort the
 * caller's list in place, so the hand's order changes after the call. find_3DoiThong and
 * find_4DoiThong pass TienLenRule a shallow clone instead.
 */
package com.garbelor.game.tienlen.playing;

import java.util.ArrayList;

public class TienLenRuleAuto {
	/**
	 * After an ascending sort, a window of three neighbouring cards slides along the hand. The
	 * first window that isTamco accepts and that holds selectedCard is returned. With fewer than
	 * three cards the loop never runs, and the result is empty.
	 */
	public static ArrayList<Integer> find_Xam(int selectedCard, ArrayList<Integer> myCards) {

		TienLenRule.sortAsc(myCards);
		int size = myCards.size();

		int cardLength = myCards.size();

		for (int i = 0; i < cardLength - 2; i++) {

			ArrayList<Integer> listBa = new ArrayList<Integer>();
			listBa.add(myCards.get(i));
			listBa.add(myCards.get(i + 1));
			listBa.add(myCards.get(i + 2));

			if (TienLenRule.isTamco(listBa)) {
				for (int j = 0; j < listBa.size(); j++) {
					if (selectedCard == listBa.get(j)) {
						return listBa;
					}
				}
			}
		}
		return new ArrayList<>();
	}

	/**
	 * After a descending sort, neighbours with equal getCardValue form a pair. The first such pair
	 * that holds selectedCard is returned in hand order. If three cards share a value and the
	 * middle one is picked, the pair at positions 0 and 1 is found first.
	 */
	public static ArrayList<Integer> find_Doi(int selectedCard, ArrayList<Integer> myCards) {

		TienLenRule.sortDec(myCards);
		int size = myCards.size();

		int cardLength = myCards.size();

		for (int j = 0; j < cardLength - 1; j++) {

			int card1Id = TienLenRule.getCardValue(myCards.get(j)), card2Id = TienLenRule.getCardValue(myCards
					.get(j + 1));

			if (card1Id == card2Id) {

				int card1 = myCards.get(j), card2 = myCards.get(j + 1);

				if (card1 == selectedCard || card2 == selectedCard) {
					ArrayList<Integer> listHai = new ArrayList<Integer>();
					listHai.add(java.lang.Integer.valueOf(card1));
					listHai.add(java.lang.Integer.valueOf(card2));
					return listHai;
				}
			}
		}

		return new ArrayList<>();
	}

	/**
	 * Works like find_Xam but with windows of four cards checked by isTuquy. A hand of fewer than
	 * four cards gives an empty list.
	 */
	public static ArrayList<Integer> find_TuQuy(int selectedCard, ArrayList<Integer> myCards) {

		TienLenRule.sortDec(myCards);

		int card1Id = selectedCard;

		for (int i = 0; i < myCards.size() - 3; i++) {

			ArrayList<Integer> listBon = new ArrayList<Integer>();
			listBon.add(myCards.get(i));
			listBon.add(myCards.get(i + 1));
			listBon.add(myCards.get(i + 2));
			listBon.add(myCards.get(i + 3));
			if (TienLenRule.isTuquy(listBon)) {
				for (int j = 0; j < listBon.size(); j++) {
					if (card1Id == listBon.get(j)) {
						return listBon;
					}
				}
			}
		}

		return new ArrayList<>();
	}

	/**
	 * The whole group from get4DoiThong is returned if either picked card is in it. A null result,
	 * or a group without either card, gives an empty list.
	 */
	public static ArrayList<Integer> find_4DoiThong(int selectedCard1, int selectedCard2, ArrayList<Integer> myCards) {
		int card1 = selectedCard1, card2 = selectedCard2;

		ArrayList<Integer> bonDoiThong = TienLenRule.get4DoiThong((ArrayList<Integer>) myCards.clone(), false);

		if (bonDoiThong != null) {
			int cardLength = bonDoiThong.size();
			for (int i = 0; i < cardLength; i++) {
				int card = bonDoiThong.get(i);
				if (card == card1 || card == card2) {
					return bonDoiThong;
				}
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Same as find_4DoiThong, but the group comes from get3DoiThong.
	 */
	public static ArrayList<Integer> find_3DoiThong(int selectedCard1, int selectedCard2, ArrayList<Integer> myCards) {
		int card1 = selectedCard1, card2 = selectedCard2;

		ArrayList<Integer> bonDoiThong = TienLenRule.get3DoiThong((ArrayList<Integer>) myCards.clone(), false);

		if (bonDoiThong != null) {
			int cardLength = bonDoiThong.size();
			for (int i = 0; i < cardLength; i++) {
				int card = bonDoiThong.get(i);
				if (card == card1 || card == card2) {
					return bonDoiThong;
				}
			}
		}
		return new ArrayList<>();
	}

	/**
	 * Builds a run that holds selectedCard1, preferring the longest one. listCards must not be
	 * empty, because its first element seeds the de-duplicated list.
	 */
	public static ArrayList<Integer> find_Sanh(int selectedCard1, int selectedCard2, ArrayList<Integer> listCards) {

		System.err.println("selectedCard1  == " + selectedCard1 + "selectedCard2 == " + selectedCard2);
		System.err.println("listCards  == " + listCards);

		TienLenRule.sortDec(listCards);

		ArrayList<Integer> listCardKhongGiongNhau = new ArrayList<Integer>();

		listCardKhongGiongNhau.add(listCards.get(0));

		// xoa bo cac la trung
		int index = 0;
		int cardLength = listCards.size();
		// Because the list is sorted descending, each card is compared only with the last card
		// kept. This keeps one card per value and drops any later card whose value is 2.
		for (int i = 0; i < cardLength; i++) {
			int card = listCards.get(i);
			if (TienLenRule.getCardValue(listCardKhongGiongNhau.get(index)) != TienLenRule.getCardValue(card)) {
				if (TienLenRule.getCardValue(card) != 2) {
					listCardKhongGiongNhau.add(card);
					index++;
				}
			}
		}

		cardLength = listCardKhongGiongNhau.size();

		System.err.println("listCardKhongGiongNhau  == " + listCardKhongGiongNhau);

		// xoa bo la dang la tong voi selectedCard1
		ArrayList<Integer> listSanhTemp = new ArrayList<Integer>();
		// Removes every card of selectedCard1's value and then appends selectedCard1 itself, so
		// the run uses exactly that card.
		for (int i = 0; i < cardLength; i++) {
			if (TienLenRule.getCardValue(listCardKhongGiongNhau.get(i)) != TienLenRule.getCardValue(selectedCard1)) {
				listSanhTemp.add(listCardKhongGiongNhau.get(i));
			}
		}

		listSanhTemp.add(selectedCard1);

		System.err.println("listSanhTemp      1      == " + listSanhTemp);

		// thay la dang la tong voi selectedCard2 bang selectedCard2
		for (int j = 0; j < listSanhTemp.size(); j++) {
			if (TienLenRule.getCardValue(listSanhTemp.get(j)) == TienLenRule.getCardValue(selectedCard2)) {
				listSanhTemp.set(j, selectedCard2);
				break;
			}
		}

		System.err.println("listSanhTemp       2     == " + listSanhTemp);

		// Tries lengths from 12 down to 3, so the longest valid run wins. For each length there
		// are size-k+1 windows, for example 3 windows when 7 cards are tested at length 5.
		cardLength = 12;
		for (int k = cardLength; k > 2; k--) {
			if (listSanhTemp.size() < k)
				continue;
			int cardId = selectedCard1;
			// Re-sorting is needed because selectedCard1 was appended at the end and a card was
			// replaced, which leaves the list out of order.
			TienLenRule.sortDec(listSanhTemp);

			int so = listSanhTemp.size() - k + 1;
			for (int j = 0; j < so; j++) {
				ArrayList<Integer> listTemp = new ArrayList<Integer>();
				listTemp.addAll(listSanhTemp.subList(j, j + k));

				if (TienLenRule.isSanh(listTemp)) {
					for (int l = 0; l < listTemp.size(); l++) {
						int card = listTemp.get(l);
						// A window is accepted only if it holds the card equal to selectedCard1.
						if (card == cardId) {
							return listTemp;
						}
					}
				}
			}
		}

		return new ArrayList<Integer>();
	}

	/**
	 * Scans in order and stops at the first element that compares == to c. An empty list gives
	 * false.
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
}
