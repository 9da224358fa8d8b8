/*
 * A card image that also carries the card's id, its position in a hand and selection and touch
 * flags.
 */
package com.garbelor.game;

import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;

public class CardSprite extends Image {
	private boolean isChoiced;
	private int idCard;
	private int index;
	public boolean isTouch,isClick,isMove;
	public boolean isHighLight = false;
	public CardSprite(TextureRegionDrawable porker_up) {
		super(porker_up);
	}
	
	public boolean isChoiced() {
		return isChoiced;
	}

	public void setChoiced(boolean isChoiced) {
		this.isChoiced = isChoiced;
	}

	public int getIdCard() {
		return idCard;
	}

	public void setIdCard(int idCard) {
		this.idCard = idCard;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Ids come in groups of four per value, so 12, 13, 14 and 15 all give 3: for 12, chat is 0 and
	 * (12 + 1) / 4 = 3; for 15, chat is 3 and (15 - 2) / 4 = 3.
	 */
	public int getValueCard() {
		int chat = idCard % 4;
		return (idCard - (chat - 1)) / 4;
	}
	/**
	 * The remainder 0 to 3 within the id's group of four, the same chat value that getValueCard
	 * uses.
	 */
	public int getcolor() {
		return idCard % 4;
	}

}
