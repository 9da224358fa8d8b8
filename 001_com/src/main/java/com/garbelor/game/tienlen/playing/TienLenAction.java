/*
 * Builds the card animations and card layouts for the TienLenScreen table using scene2d actions
 * and groups. dealFirstCard, showCardAnTrang and showAllCard first map a server position to a
 * screen seat 1–4 through Utils.setIndexInScreen, then pick a layout for that seat. Card ids
 * arrive as comma-separated strings and become atlas frames by adding 8 and wrapping past 51. The
 * screen passed to the constructor is used for seat mapping in dealFirstCard; the other methods
 * take their screen as a parameter.
 */
package com.garbelor.game.tienlen.playing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tienlen.util.Utils;
import com.garbelor.utils.SpineAnimation;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class TienLenAction {
	public TienLenScreen tienlen;
	/**
	 * Card size for the local player's seat and the revealed row; in showAllCard the other seats
	 * use 90×110.
	 */
	public int wCard1 = 105;
	public int hCard1 = 175;

	public TienLenAction(TienLenScreen tienLenScreen) {
		tienlen = tienLenScreen;
	}

	/**
	 * Queues a deal animation on image and returns the same action that was passed in. Each card
	 * waits tempi × 0.05 s, so the cards fly out one after another. Only seat 1 runs action at the
	 * end; seats 2 to 4 fly to a fixed point and remove the image without ever running it.
	 */
	public Action dealFirstCard(Image image, int i, int pos, float xstart, Action action, int size, boolean gamedata,
			int cardCount, int order, boolean isViewer) {
		int tempi = Utility.getElement(size, i);
		int posTemp = Utils.setIndexInScreen(pos, tienlen);
		image.setWidth(wCard1);
		image.setHeight(hCard1);

		switch (posTemp) {
		case 1:
			if (isViewer) {
				image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay((tempi) * (.05f)),
						Actions.moveTo(160, 10, .1f), Actions.rotateTo(360), Actions.scaleTo(1.4f, 1.65f, .05f),
						Actions.removeActor(), action));
			} else {
				// A non-viewer's cards are spread 90 pixels apart starting from x = 50, so tempi 3
				// lands at x = 320, and the cards stay on stage.
				image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay((tempi) * (.05f)),
						Actions.moveTo((tempi) * 90 + 50, 10, .1f), Actions.rotateTo(360), Actions.scaleTo(1.4f, 1.65f, .05f),
						action));
			}
			break;

		case 2:
			image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay((tempi) * (.05f)),
					Actions.moveTo(1153, 248, .1f), Actions.rotateTo(360), Actions.scaleTo(1f, 1.05f, .05f), Actions.removeActor()));
			break;
		case 3:
			image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay((tempi) * (.05f)),
					Actions.moveTo(730, 570, .1f), Actions.rotateTo(360), Actions.scaleTo(1f, 1.05f, .05f), Actions.removeActor()));
			break;
		case 4:
			image.addAction(Actions.sequence(Actions.scaleTo(1, 1, .1f), Actions.delay((tempi) * (.05f)),
					Actions.moveTo(30, 248, .1f), Actions.rotateTo(360), Actions.scaleTo(1f, 1.05f, .05f), Actions.removeActor()));
			break;
		}
		// Detaches the image from its parent at once; the queued actions stay attached to it.
		image.remove();
		return action;
	}

	/**
	 * Lays out a player's revealed cards in a row, each with a glow behind it, and places a
	 * "vetrang" Spine animation near that player's seat. Everything goes into one group that is
	 * added to groupCardInRound.
	 */
	public void showCardAnTrang(int index, String listCard, TienLenScreen screen) {
		int cardRemain = listCard.split(",").length;
		Group group = new Group();
		Group groupCard = new Group();
		Group groupAnim = new Group();
		for (int i = 1; i < cardRemain + 1; i++) {
			// The atlas frame is the id plus 8, wrapped past 51; for example, id 47 gives 55,
			// which becomes 3.
			int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
			if (temp > 51)
				temp = temp - 52;
			CardSprite c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
			c.setIndex(i);
			c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
			c.setWidth(wCard1);
			c.setHeight(hCard1);
			// Card i sits at x = i·75 + 90, so the first card is at 165. The glow must be created
			// after this call because it reads the card's position.
			c.setPosition(i * 75 + 90, (Constant.SCREEN_HEIGHT - c.getHeight()) / 2 - 70);
			setRunPoket(c, groupAnim, screen);
			groupCard.addActor(c);
		}
		// The glows are added before the cards so they draw underneath them.
		group.addActor(groupAnim);
		group.addActor(groupCard);

		Utils.SetViTri(Utils.setIndexInScreen(index, screen), screen);
		float x_KQ = TienLenScreen.tempx;
		float y_KQ = TienLenScreen.tempy;
		// The offsets from the base point depend on the side that Utils.posAligned holds after the
		// SetViTri call; side 3 keeps its y unchanged.
		switch (Utils.posAligned) {
		case 1:
			x_KQ = TienLenScreen.tempx + 50;
			y_KQ = TienLenScreen.tempy + 50;
			break;
		case 2:
			x_KQ = TienLenScreen.tempx - 15;
			y_KQ = TienLenScreen.tempy + 50;
			break;
		case 3:
			x_KQ = TienLenScreen.tempx + 50;
			break;
		case 4:
			x_KQ = TienLenScreen.tempx + 150;
			y_KQ = TienLenScreen.tempy + 50;
			break;
		}
		SpineAnimation spinThang = new SpineAnimation("anim/U/U", "vetrang", false, false, false);
		spinThang.root.setPosition(x_KQ, y_KQ);
		group.addActor(spinThang);
		screen.groupCardInRound.addActor(group);

	}

	/**
	 * Replaces the seat group's contents with the given cards, face up. The length check skips
	 * layout for an empty string, which would otherwise still split into one element. A seat
	 * outside 1–4 leaves the group empty.
	 */
	public void showAllCard(final int index, String listCard, final TienLenScreen screen) {
		int posXoay = Utils.setIndexInScreen(index, screen);
		int wCard = 90;
		int hCard = 110;
		Group g = screen.getGroupUser(index);
		g.clear();

		int cardRemain = listCard.split(",").length;
		int w3 = 75, h24 = 35;
		if (listCard.length() > 0)
			switch (posXoay) {
			case 1:
				// The row is centered horizontally: 10 cards span 750 pixels and start at
				// (SCREEN_WIDTH − 750)/2.
				int w_Card1 = cardRemain * w3;
				for (int i = 1; i < cardRemain + 1; i++) {
					int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
					if (temp > 51)
						temp = temp - 52;
					CardSprite c = new CardSprite(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
					c.setIndex(i);
					c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
					c.setWidth(wCard1);
					c.setHeight(hCard1);
					c.setPosition((Constant.SCREEN_WIDTH - w_Card1) / 2 + (i - 1) * w3, 20);
					g.addActor(c);
				}
				break;
			case 2:
				float tempy2 = cardRemain * h24;
				// Side seats stack their cards downward, 35 pixels apart. With 4 cards, yStar2 is
				// (SCREEN_HEIGHT − 140)/2 + 105, and card i sits at yStar2 − 35·i.
				float yStar2 = (Constant.SCREEN_HEIGHT - tempy2) / 2 + tempy2 - h24;

				for (int i = 1; i < cardRemain + 1; i++) {
					int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
					if (temp > 51)
						temp = temp - 52;
					CardSprite c = new CardSprite(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
					c.setIndex(i);
					c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(1190, yStar2 - i * h24);

					g.addActor(c);
				}
				break;
			case 3:
				int w_Card3 = cardRemain * w3;

				for (int i = 1; i < cardRemain + 1; i++) {
					int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
					if (temp > 51)
						temp = temp - 52;
					CardSprite c = new CardSprite(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
					c.setIndex(i);
					c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition((Constant.SCREEN_WIDTH - w_Card3) / 2 + (i - 1) * w3, 520);

					g.addActor(c);
				}
				break;
			case 4:
				float tempy4 = cardRemain * h24;
				float yStar4 = (Constant.SCREEN_HEIGHT - tempy4) / 2 + tempy4 - h24;

				for (int i = 1; i < cardRemain + 1; i++) {
					int temp = Integer.parseInt(listCard.split(",")[i - 1]) + 8;
					if (temp > 51)
						temp = temp - 52;
					CardSprite c = new CardSprite(
							new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", temp)));
					c.setIndex(i);
					c.setIdCard(Integer.parseInt(listCard.split(",")[i - 1]));
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(10, yStar4 - i * h24);

					g.addActor(c);
				}
				break;
			}
	}

	/**
	 * @param size
	 *            trong tay con lai
	 * @param i
	 *            thu tu cua lan ha bai
	 */
	public void downCard(int size, Image image, int i, int pos) {
		// Places the card played as number i within a centered row of size cards, each shrunk to
		// 0.85 and overlapping so that neighbours start 60 pixels apart. Example: size 3 gives w =
		// 3·89.25 − 2·60 = 147.75, so card i starts at (SCREEN_WIDTH − 147.75)/2 + 60·i.
		float tile = .85f;
		image.setWidth(wCard1);
		image.setHeight(hCard1);
		float wScale = wCard1 * tile;
		// khoang cach giua cac quan bai
		float align = 60;
		float w = (size * wScale - (size - 1) * align);
		float xStar2 = (Constant.SCREEN_WIDTH - w) / 2 + i * align;
		// The card shrinks to half size while it moves, then grows to 0.85 at the vertical middle
		// of the screen plus 20.
		image.addAction(Actions.sequence(Actions.scaleTo(.5f, .5f, .1f), Actions.delay(0),
				Actions.moveTo(xStar2, Constant.SCREEN_HEIGHT / 2 - image.getHeight() / 2 + 20, .2f), Actions.scaleTo(tile, tile, .05f)));
	}

	/**
	 * 
	 * @param parent
	 *            group cha
	 */
	private void setRunPoket(Image image, Group parent, TienLenScreen tienLenScreen) {
		// Centers a looping card glow on the image's current position, so call this only after the
		// image has been placed.
		SpineAnimation spinThang = new SpineAnimation("anim/an/an", "cardglow", true, false, false);
		spinThang.root.setPosition(image.getX() + image.getWidth() / 2, image.getY() + image.getHeight() / 2);
		parent.addActor(spinThang);

	}
}
