/*
 * Holds a list of card ids with an index value, and separately builds a fanned scene2d group of
 * three card images whose last image shows one given card.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.brabezo.game52.Game52;

import java.util.ArrayList;

public class Phom {

	public int indexAn;

	public int lengthPhom;
	//list chua id
	public ArrayList<Integer> mPhom = new ArrayList<>();

	public Phom() {
	}


	public int getIndexAn() {
		return indexAn;
	}

	public void setIndexAn(int indexAn) {
		this.indexAn = indexAn;
	}

	/**
	 * Returns the live list size; the lengthPhom field written by setLengthPhom is not read here.
	 */
	public int getLengthPhom()
	{
		return mPhom.size();
	}

	public void setLengthPhom(int lengthPhom) {
		this.lengthPhom = lengthPhom;
	}


	public ArrayList<Integer> getmPhom() {
		return mPhom;
	}

	public void setmPhom(ArrayList<Integer> mPhom) {
		this.mPhom = mPhom;
	}



	/**
	 * Images 0 and 1 use atlas region 52 tinted gray and image 2 uses idCard. Each is scaled to
	 * half and turned by -15*(i+1) degrees, giving -15, -30 and -45. An iPos of 2 flips the sign
	 * so the fan opens the other way.
	 */
	public Group paintPhom(int iPos, int idCard) {
		int temp = 1;
		if (iPos == 2) {
			temp = -1;
		}
		int wCard1 = 125;
		int hCard1 = 175;
		Group group = new Group();
		for (int i = 0; i < 3; i++) {
			Image image;
			if (i != 2) {
				image = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", 52)));
				image.setWidth(wCard1);
				image.setHeight(hCard1);
				image.setColor(Color.GRAY);
			} else {
				image = new Image(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", idCard)));
				image.setWidth(wCard1);
				image.setHeight(hCard1);
			}
			image.setOriginX(image.getWidth() / 2);
			image.setScale(.5f);
			image.setRotation(-15 * (i + 1) * temp);
			group.addActor(image);
		}
		return group;
	}
}
