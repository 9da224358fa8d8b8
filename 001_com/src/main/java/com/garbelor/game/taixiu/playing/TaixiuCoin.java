/*
 * Builds spine coin animations for one bet option, placing coins by index in a five-per-row grid
 * anchored at that option's button. Both builders make a screen-sized group, position it with the
 * same formula and add one animation: the coin skin for a win, coin3 for a loss. The constructor
 * calls both builders only for indices below 13.
 */
package com.garbelor.game.taixiu.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.garbelor.constant.Constant;
import com.garbelor.utils.SpineAnimation;

import java.util.Random;

public class TaixiuCoin {

	public TaixiuScreen taiXiuScreen;
	public TaixiuCuoc taixiuCuoc;
	private int i;

	public TaixiuCoin(TaixiuScreen _taixiu, TaixiuCuoc _taixiucuoc, int _i) {
		this.taiXiuScreen = _taixiu;
		this.taixiuCuoc = _taixiucuoc;
		this.i = _i;
		if (i < 13) {
			groupSpinCoinWin();
			groupSpinCoinLose();
		}
	}

	public Group groupSpinCoinWin() {
		Group group = new Group();

		SpineAnimation spinSangVanMoi = new SpineAnimation("anim/coin/coin", "coin", true, false, false);
		// A new Random on each call adds 0 to 9 units of vertical jitter, so two coins with the
		// same index rarely overlap exactly.
		int yRan = new Random().nextInt(10);

		group.setWidth(Constant.SCREEN_WIDTH);
		group.setHeight(Constant.SCREEN_HEIGHT);
		// For example, index 7 gives an x offset of 7%5*25 + 7/5*15 = 65 and a y offset of 7/5*25
		// = 25, plus yRan.
		group.setPosition(taixiuCuoc.textButton.getX() + (i % 5 * 25) + (i / 5 * 15),
				taixiuCuoc.textButton.getY() + (i / 5 * 25) + yRan);

		group.addActor(spinSangVanMoi);
		return group;
	}

	public Group groupSpinCoinLose() {
		Group group = new Group();
		SpineAnimation spinSangVanMoi = new SpineAnimation("anim/coin/coin", "coin3", true, false, false);
		int yRan = new Random().nextInt(10);

		group.setWidth(Constant.SCREEN_WIDTH);
		group.setHeight(Constant.SCREEN_HEIGHT);
		group.setPosition(taixiuCuoc.textButton.getX() + (i % 5 * 25) + (i / 5 * 15) ,
				taixiuCuoc.textButton.getY() + (i / 5 * 25) + yRan);

		group.addActor(spinSangVanMoi);
		return group;
	}

}
