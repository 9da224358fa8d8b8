/*
 * Keeps an ordered list of card sprites tied to a position, adding and removing at the end.
 */
package com.garbelor.game.tala.playing;

import com.garbelor.game.CardSprite;

import java.util.ArrayList;

public class TalaCard {

	public ArrayList<CardSprite> cardList = new ArrayList<>();
	
	public int pos;

	public TalaCard(ArrayList<CardSprite> card, int pos) {
		this.cardList = card;
		this.pos = pos;
	}

	public ArrayList<CardSprite> getCardList() {
		return cardList;
	}

	public void setCardList(ArrayList<CardSprite> cardList) {
		this.cardList = cardList;
	}

	public void addImg(CardSprite img){
		this.cardList.add(img);
	}
	
	/**
	 * Drops the last sprite only when the list is non-empty, so on an empty list it just logs the
	 * size.
	 */
	public void removeImg(){
		System.out.println("leng == "+ cardList.size());
		if (cardList.size()>0) {
			cardList.remove(cardList.size()-1);
		}
		System.out.println("leng == "+ cardList.size());
	}
	
}
