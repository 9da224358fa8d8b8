/*
 * Pairs a card id with a flag for drawing it highlighted.
 */
package com.garbelor.game.tala.playing;

public class PhomHa {

	public boolean isHighLight;
	public int idCard;

	public PhomHa(int idCard, boolean isHight) {
		this.idCard = idCard;
		this.isHighLight = isHight;
	}
}
