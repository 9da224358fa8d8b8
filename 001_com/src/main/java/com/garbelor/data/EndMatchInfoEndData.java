/*
 * Holds three values set and read through plain getters and setters, with no checks: an id, a card
 * list as one string, and a byte length.
 */
package com.garbelor.data;

public class EndMatchInfoEndData {
	private int lengByte 						= 0;
	private int sfsId 							= 0;
	private String cardList 					= "";
	public int getLengByte() {
		return lengByte;
	}
	public void setLengByte(int lengByte) {
		this.lengByte = lengByte;
	}
	public int getSfsId() {
		return sfsId;
	}
	public void setSfsId(int sfsId) {
		this.sfsId = sfsId;
	}
	public String getCardList() {
		return cardList;
	}
	public void setCardList(String cardList) {
		this.cardList = cardList;
	}
}
