/*
 * Builds libGDX scene2d action sequences that animate card images around a four-seat Tala table:
 * drawing, eating, laying down, dealing, repainting after a reconnect and revealing hands. Most
 * methods first pass a seat number through Utils.setIndexInScreen with the shared TalaScreen, and
 * their switch cases then pick coordinates by the resulting screen slot 1 to 4. Targets are fixed
 * pixel values or are derived from the x1..x4 and y_1_4/y_2_3 fields. A caller-supplied Action is
 * usually appended last, so it runs only after the move finishes. Several methods also write into
 * TalaScreen state (hashtableListCard, tablePhomCount, listXYPoint) and add actors to its groups.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;

public class TalaActions {
	public TalaScreen tla;
	/**
	 * Landing point of the last card moved by DownCard as {x, y}. DownCard writes the same value
	 * into both arrays, and a slot outside 1 to 4 leaves the previous call's values.
	 */
	public float []tempPosAn = { 0f, 0f };
	public float []tempPosCard = { 0f, 0f };
	/**
	 * Full card size used by BocCard and EatCard. dealFirstCard halves it with integer division,
	 * giving 57 x 87.
	 */
	public int wCard1 = 115;
	public int hCard1 = 175;
	/**
	 * Base x for each screen slot's laid-down row. Slots 1 and 4 share y_1_4, and slots 2 and 3
	 * share y_2_3.
	 */
	float x1 = 750;
	float x2 = 650;
	float x3 = 95;
	float x4 = 160;
	float y_1_4 = 255; // line dauavatar_1_4
	float y_2_3 = 450; // line dauavatar_2_3
	/**
	 * Extra left offset that showAllCard subtracts when centring the revealed hand for slots 1 and
	 * 3.
	 */
	float wAvatar = 125;

	public TalaActions(TalaScreen tla) {
		this.tla = tla;
	}

	/**
	 * boc ve bo bai
	 * 
	 * @param imaCard
	 *            ve bai
	 * @param i
	 *            vitriboc
	 * @param actions
	 *            sub action
	 */
	public void BocCard(Image imaCard, int i, Action actions, int gamemode,
			boolean isCapture, boolean isDia) {
		// Remapped to a screen slot; any result other than 1 to 4 adds no action, so the caller's
		// action never runs.
		i = Utils.setIndexInScreen(i, tla);
		final int xstartboc = 1043;
		// The size is set before the sequence so that the scale steps apply to a 115 x 175 base.
		imaCard.setWidth(wCard1);
		imaCard.setHeight(hCard1);
		// Each sequence resets the scale over 0.1 s, moves in 0.05 s, snaps the rotation (rotateTo
		// with no duration is instant), rescales, then runs the caller's action.
		switch (i) {
		case 1:
			// With isCapture, slot 1 goes to x 1043 and grows to 1.4x. Otherwise it goes to
			// mid-screen and shrinks to 0.8 x 0.85.
			if (isCapture) {
				imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
						Actions.moveTo(xstartboc, 20f, .05f),
						Actions.rotateTo(360f), Actions.scaleTo(1.4f, 1.4f, .05f), actions));
			} else {
				imaCard.addAction(Actions.sequence(
						Actions.scaleTo(1f, 1f, .1f),
						Actions.moveTo(Constant.SCREEN_WIDTH / 2, 20f, .05f),
						Actions.rotateTo(360f), Actions.scaleTo(0.8f, .85f,
								.05f), actions));
			}

			break;
		case 2:
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(1153, 250f, .05f), Actions.rotateTo(360f),
					Actions.scaleTo(0.8f, .85f, .05f), actions));
			break;
		case 3:
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(730, 570, .05f), Actions.rotateTo(360f),
					Actions.scaleTo(0.8f, .85f, .05f), actions));

			break;
		case 4:
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(30, 250, .05f), Actions.rotateTo(360f),
					Actions.scaleTo(0.8f, .85f, .05f), actions));
			break;
		default:
			break;
		}

	}

	public void EatCard(Image imaCard, int i, Action actions, int size) {
		i = Utils.setIndexInScreen(i, tla);
		imaCard.setWidth(wCard1);
		imaCard.setHeight(hCard1);
		// size shifts the target so eaten cards fan out. Slots 1 and 3 use x = 660 + size*50, so
		// size 2 gives 760.
		switch (i) {
		case 1:

			// Slot 1 is the only case that leaves the image visible; the other slots hide it
			// before the caller's action.
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(660 + size * 50, 65f, .05f),
					Actions.rotateTo(360f),
					Actions.scaleTo(1.02f, 1.02f, .05f), actions));
			break;

		case 2:
			// y = 225 - ((size-1)*10 + 20)*size steps down faster as size grows: size 1 gives 205,
			// size 2 gives 165, size 3 gives 105.
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(1153, 225 - ((size - 1) * 10 + 20) * size,
							.05f), Actions.rotateTo(360f),
					Actions.scaleTo(1.02f, 1.02f, .05f),
					Actions.visible(false), actions));
			break;
		case 3:

			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(660 + size * 50, 560, .05f),
					Actions.rotateTo(360f),
					Actions.scaleTo(1.02f, 1.02f, .05f),
					Actions.visible(false), actions));
			break;
		case 4:
			imaCard.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.moveTo(30, 225 - ((size - 1) * 10 + 20) * size,
							.05f), Actions.rotateTo(360f),
					Actions.scaleTo(1.02f, 1.02f, .05f),
					Actions.visible(false), actions));
			break;

		default:
			break;
		}
	}

	/**
	 * 
	 * @param image
	 *            ve bai gui
	 * @param i
	 *            vi tri trens ban
	 * @param actions
	 *            sub action
	 */
	public void DownCard(Image image, int i, int pos, Action actions,
			Image imgChange) {
		// Only pos is remapped; i is the card's place within the row and sets the horizontal
		// offset.
		pos = Utils.setIndexInScreen(pos, tla);
		final float delay = 0.1f;
		final float iScale = 1.35f;
		final float wCard = 70;
		final float hCard = 95;

		// Applied at once, not animated, and it is done before the switch, so it happens even when
		// pos matches no case.
		imgChange.setScale(iScale);
		image.getWidth();
		image.setWidth(wCard);
		image.setHeight(hCard);
		float w = wCard;
		// Each case slides the 70 x 95 card to 40 px left of the slot's base, waits 0.1 s, then
		// settles at base + i*70. For example, slot 1 with i = 2 goes to x 710 and then to 890, at
		// y 255.
		switch (pos) {
		case 3:
			image.addAction(Actions.sequence(
					Actions.delay(0),
					Actions.moveTo(x3 - 40, y_2_3, .2f), Actions.delay(delay),
					Actions.moveTo(x3 + i * w, y_2_3, .2f), actions));
			this.tempPosAn[0] = x3 + i * w;
			this.tempPosAn[1] = y_2_3;
			this.tempPosCard[0] = x3 + i * w;
			this.tempPosCard[1] = y_2_3;

			break;
		case 2:
			image.addAction(Actions.sequence(
					Actions.delay(0),
					Actions.moveTo(x2 - 40, y_2_3, .2f), Actions.delay(delay),
					Actions.moveTo(x2 + i * w, y_2_3, .2f), actions));
			this.tempPosAn[0] = x2 + i * w;
			this.tempPosAn[1] = y_2_3;
			this.tempPosCard[0] = x2 + i * w;
			this.tempPosCard[1] = y_2_3;

			break;
		case 1:
			image.addAction(Actions.sequence(
					Actions.delay(0),
					Actions.moveTo(x1 - 40, y_1_4, .2f), Actions.delay(delay),
					Actions.moveTo(x1 + i * w, y_1_4, .2f), actions));
			this.tempPosAn[0] = x1 + i * w;
			this.tempPosAn[1] = y_1_4;
			this.tempPosCard[0] = x1 + i * w;
			this.tempPosCard[1] = y_1_4;

			break;
		case 4:
			image.addAction(Actions.sequence(
					Actions.delay(0),
					Actions.moveTo(x4 - 40, y_1_4, .2f), Actions.delay(delay),
					Actions.moveTo(x4 + i * w, y_1_4, .2f), actions));
			this.tempPosAn[0] = x4 + i * w;
			this.tempPosAn[1] = y_1_4;
			this.tempPosCard[0] = x4 + i * w;
			this.tempPosCard[1] = y_1_4;

			break;
		default:
			break;
		}

	}

	public Action dealFirstCard(Image img, int index, int pos, float delayTimes,
			Action actions, int playerCount, boolean mobie, int arrsize, int idx,
			boolean isViewer) {
		// Dealt cards start at half size; the final scaleTo enlarges them again.
		img.setWidth(wCard1 / 2);
		img.setHeight(hCard1 / 2);
		// index drives both the stagger (index * 0.05 s) and, for slot 1, the x position.
		index = Utility.getElement(playerCount, index);
		pos = Utils.setIndexInScreen(pos, tla);
		switch (pos) {
		// A viewer sees every slot-1 card fly to (160, 10) and then get removed. A player's card
		// lands at 235 + index*90, so index 3 lands at x 505.
		case 1:
			if (isViewer) {

				img.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
						Actions.delay(index * .05f),
						Actions.moveTo(160, 10, .1f), Actions.rotateTo(360f),
						Actions.scaleTo(1.4f, 1.4f, .05f),
						Actions.removeActor(), actions));
			} else {
				// The tenth position (index 9) is animated only when tla.checkUserDownCardFirst()
				// returns true; otherwise the image gets no action and stays where it is.
				if (index == 9) {
					if (!tla.checkUserDownCardFirst()) {
						break;
					}
				}
				img.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
						Actions.delay(index * .05f),
						Actions.moveTo(235 + index * 90, 10, .1f),
						Actions.rotateTo(360f),
						Actions.scaleTo(1.4f, 1.6f, .05f), actions));

			}
			break;
		// Cards for other slots fly to that seat's avatar and are removed. The caller's action is
		// not part of these sequences, although it is still returned.
		case 2:
			img.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.delay(index * .05f),
					Actions.moveTo(1153, 248, .1f), Actions.rotateTo(360f),
					Actions.scaleTo(1, 1.05f, .05f), Actions.removeActor()));
			break;
		case 3:
			img.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.delay(index * .05f),
					Actions.moveTo(730, 570, .1f), Actions.rotateTo(360f),
					Actions.scaleTo(1, 1.05f, .05f), Actions.removeActor()));
			break;
		case 4:
			img.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
					Actions.delay(index * .05f),
					Actions.moveTo(30, 248, .1f), Actions.rotateTo(360f),
					Actions.scaleTo(1, 1.05f, .05f), Actions.removeActor()));
			break;
		default:
			break;
		}
		return actions;

	}

	public void paintCardInRoundReconnect(int posUser, String str,
			TalaScreen tala) {
		// The card list is keyed by posUser, while the layout uses the remapped slot.
		Group g = tala.getGroupInRound(posUser);
		int posXoay = Utils.setIndexInScreen(posUser, tala);
		int w = 65;

		float wCard = 70;
		float hCard = 90;
		// str is a comma-separated list of card ids, and each id goes through Integer.parseInt, so
		// a non-numeric entry throws. An empty string draws nothing.
		if (str.length() > 0) {
			int sumCardAn = str.split(",").length;
			// A list is built from str only when posUser has none. An existing list is redrawn as
			// it is and str's ids are ignored.
			if (tala.hashtableListCard.get(posUser) == null) {
				ArrayList<CardSprite> imgList = new ArrayList<CardSprite>();
				for (int i = 0; i < sumCardAn; i++) {
					CardSprite c = new CardSprite(new TextureRegionDrawable(
							Game52.gameAtlas.findRegion("Poker/poker", Integer
									.parseInt(str.split(",")[i]))));
					c.setIndex(i);
					c.setIdCard(Integer.parseInt(str.split(",")[i]));
					imgList.add(c);
				}
				TalaCard tlc = new TalaCard(imgList, posUser);
				tala.hashtableListCard.put(posUser, tlc);	
			}
			switch (posXoay) {
			case 1:
				if (tala.hashtableListCard.get(posUser) == null) {
					System.out
							.println(" tala.hashtableListCard.get(1) == nullllllllllllllllllllllllllllllll");
					break;
				}
				// The loop starts at 1, so the first card sits at base + 25 + 65. For slot 1 that
				// is 840, then 905 and so on.
				for (int i = 1; i < tala.hashtableListCard.get(posUser).cardList
						.size() + 1; i++) {
					CardSprite c = tala.hashtableListCard.get(posUser).cardList
							.get(i - 1);
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(x1 + 25 + i * w, y_1_4);
					g.addActor(c);
				}
				break;
			case 2:
				if (tala.hashtableListCard.get(posUser) == null) {
					System.out
							.println(" tala.hashtableListCard.get(2) == nullllllllllllllllllllllllllllllll");
					break;
				}
				for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
						.size() + 1; j++) {
					CardSprite c = tala.hashtableListCard.get(posUser).cardList
							.get(j - 1);
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(x2 + 25 + j * w, y_2_3);
					g.addActor(c);
				}
				break;
			case 3:
				if (tala.hashtableListCard.get(posUser) == null) {
					System.out
							.println(" tala.hashtableListCard.get(3) == nullllllllllllllllllllllllllllllll");
					break;
				}
				for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
						.size() + 1; j++) {
					CardSprite c = tala.hashtableListCard.get(posUser).cardList
							.get(j - 1);
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(x3 + 25 + j * w, y_2_3);
					g.addActor(c);
				}
				break;
			case 4:
				if (tala.hashtableListCard.get(posUser) == null) {
					System.out
							.println(" tala.hashtableListCard.get(4) == nullllllllllllllllllllllllllllllll");
					break;
				}
				for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
						.size() + 1; j++) {
					CardSprite c = tala.hashtableListCard.get(posUser).cardList
							.get(j - 1);
					c.setWidth(wCard);
					c.setHeight(hCard);
					c.setPosition(x4 + 25 + j * w, y_1_4);
					g.addActor(c);
				}
				break;
			default:
				break;
			}
		}
	}

	public void rePaintCardInRound(int posUser, TalaScreen tala) {
		// The group is cleared first so that re-adding the same CardSprite objects does not stack
		// old copies. The cards are smaller here (50 x 70) but keep the 65 px spacing.
		tala.getGroupInRound(posUser).clear();
		int w = 65;

		Group g = tala.getGroupInRound(posUser);
		float wCard = 50;
		float hCard = 70;
		int posXoay = Utils.setIndexInScreen(posUser, tala);
		switch (posXoay) {
		case 1:
			if (tala.hashtableListCard.get(posUser) == null) {
				System.out
						.println(" tala.hashtableListCard.get(1) == nullllllllllllllllllllllllllllllll");
				break;
			}
			for (int i = 1; i < tala.hashtableListCard.get(posUser).cardList
					.size() + 1; i++) {
				CardSprite c = tala.hashtableListCard.get(posUser).cardList
						.get(i - 1);
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(x1 + 25 + i * w, y_1_4);
				g.addActor(c);
			}
			break;
		case 2:
			if (tala.hashtableListCard.get(posUser) == null) {
				System.out
						.println(" tala.hashtableListCard.get(2) == nullllllllllllllllllllllllllllllll");
				break;
			}
			for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
					.size() + 1; j++) {
				CardSprite c = tala.hashtableListCard.get(posUser).cardList
						.get(j - 1);
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(x2 + 25 + j * w, y_2_3);
				g.addActor(c);
			}
			break;
		case 3:
			if (tala.hashtableListCard.get(posUser) == null) {
				System.out
						.println(" tala.hashtableListCard.get(3) == nullllllllllllllllllllllllllllllll");
				break;
			}
			for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
					.size() + 1; j++) {
				CardSprite c = tala.hashtableListCard.get(posUser).cardList
						.get(j - 1);
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(x3 + 25 + j * w, y_2_3);
				g.addActor(c);
			}
			break;
		case 4:
			if (tala.hashtableListCard.get(posUser) == null) {
				System.out
						.println(" tala.hashtableListCard.get(4) == nullllllllllllllllllllllllllllllll");
				break;
			}
			for (int j = 1; j < tala.hashtableListCard.get(posUser).cardList
					.size() + 1; j++) {
				CardSprite c = tala.hashtableListCard.get(posUser).cardList
						.get(j - 1);
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(x4 + 25 + j * w, y_1_4);
				g.addActor(c);
			}
			break;
		default:
			break;
		}
	}

	public void paintCardEatReconnect(int posUser, String str, TalaScreen tala) {

		int posXoay = Utils.setIndexInScreen(posUser, tala);
		Group g = tala.getGroupEatCard(posXoay);

		// Slot 1 and an empty string both return before tablePhomCount is touched.
		if (posXoay == 1 || str.length() <= 0) {
			return;
		} else {
			int sumCardAn = str.split(",").length;
			// Stores the card count under the server seat, while the drawing goes into the group
			// of the remapped slot.
			tala.tablePhomCount.put(posUser, sumCardAn);

			float[] tempXY = { 0, 0 };
			int vitri = Utils.setIndexInScreen(posUser, tala);

			// SetViTri must run before TalaScreen.tempx and tempy are read below; the anchor is
			// half the avatar background's width to the right of tempx and 50 px above tempy.
			Utils.SetViTri(vitri, tala);
			tempXY[0] = TalaScreen.tempx + tala.imaBgUser.getWidth() / 2;
			tempXY[1] = TalaScreen.tempy + 50;
			Phom phom = new Phom();
			// Every card's group is placed at the same anchor, so they stack rather than spread.
			for (int i = 1; i < sumCardAn + 1; i++) {
				Group groupTemp = phom.paintPhom(posXoay, Integer.parseInt(str
						.split(",")[i - 1]));
				groupTemp.setPosition(tempXY[0], tempXY[1]);
				g.addActor(groupTemp);
			}

		}

	}

	/**
	 * show all card den khi chua
	 * 
	 * @param posUser
	 * @param tala
	 */
	public void showAllCard(final int posUser, String str, TalaScreen tala) {
		int posXoay = Utils.setIndexInScreen(posUser, tala);
		final int wCard = 90;
		final int hCard = 110;
		final float pad = 40;
		float timeDelay = 1;
		final Group g = tala.tableListCardCenter;
		// Width of the fanned hand: one full card plus 40 px for each extra card. Five cards give
		// 90 + 4*40 = 250.
		final int cardRemain = str.split(",").length;
		final float wListCard = wCard + (cardRemain - 1) * pad;
		switch (posXoay) {
		case 1: {
			System.err.println("posXoay            ==   " + posXoay
					+ "     card  ==   " + str + "  tala.chauria   == "
					+ tala.isChauria);
			// Slot 1 reveals cards only when tala.isChauria is set. Otherwise only the fallback
			// marker point is stored.
			if (tala.isChauria) {
				try {
					Utils.SetViTri(1, tala);
					for (int i = 1; i < cardRemain + 1; i++) {
						CardSprite c = new CardSprite(new TextureRegionDrawable(
								Game52.gameAtlas.findRegion("Poker/poker",
										Integer.parseInt(str.split(",")[i - 1]))));
						c.setIndex(i);
						c.setIdCard(Integer.parseInt(str.split(",")[i - 1]));
						c.setWidth(wCard);
						c.setHeight(hCard);
						// Each card starts at mid-screen and slides left to SCREEN_WIDTH/2 -
						// wListCard - wAvatar + i*40. The trailing delay runs after the move, at
						// the end of the sequence.
						c.setPosition(Constant.SCREEN_WIDTH / 2, 72);
						c.addAction(Actions.sequence(Actions.moveTo(Constant.SCREEN_WIDTH / 2 - wListCard - wAvatar + i * pad, 72,
								0.2f), Actions.delay(i * timeDelay)));
						g.addActor(c);
						// The marker point goes to the middle card. With one card, cardRemain / 2
						// is 0, so no card matches and listXYPoint slot 1 is left unchanged.
						if (i == cardRemain / 2) {
							float[] xyPosition = {Constant.SCREEN_WIDTH / 2 - wListCard - wAvatar + i * pad,
								170};
							tala.listXYPoint.set(1, xyPosition);
						}
					}
					// Both the normal path and an exception break out of the switch, which skips
					// the fallback point below.
					break;
				} catch (Exception e) {
					break;
				}
			}
			float [] xyPosition = {Constant.SCREEN_WIDTH / 2,175};		
			tala.listXYPoint.set(1,xyPosition);
			break;
		}
		case 2:
			// The column spans 90 + n*40 px and is centred vertically. Five cards give a span of
			// 290, and the top is placed at (height - 290)/2 + 250.
			float tempy2 = wCard + (cardRemain) * pad;
			System.out.println("tempy 2 "+tempy2);
			float yStar2  =(Constant.SCREEN_HEIGHT - tempy2)/2 + tempy2 - pad;
			for (int i = 1; i < cardRemain + 1; i++) {
				CardSprite c = new CardSprite(new TextureRegionDrawable(
						Game52.gameAtlas.findRegion("Poker/poker",
								Integer.parseInt(str.split(",")[i - 1]))));
				c.setIndex(i);
				c.setIdCard(Integer.parseInt(str.split(",")[i - 1]));
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(1190, yStar2);
				// Card i slides down to yStar2 - i*40, so later cards sit lower. The marker is
				// taken 55 px below the last card.
				c.addAction(Actions.sequence(Actions.moveTo(1190, yStar2 -i*pad,
						0.2f), Actions.delay(i * timeDelay)));
				g.addActor(c);
				if(i == cardRemain){
					float [] xyPosition = {1190,yStar2 -i*pad -55};
					tala.listXYPoint.set(2,xyPosition);
				}
			}
			break;
		case 3:
			System.err.println("posXoay            ==   " + posXoay
					+ "     card  ==   " + str + "  tala.chauria   == "
					+ tala.isChauria);
			Utils.SetViTri(3, tala);
			for (int i = 1; i < cardRemain + 1; i++) {
				CardSprite c = new CardSprite(new TextureRegionDrawable(
						Game52.gameAtlas.findRegion("Poker/poker",
								Integer.parseInt(str.split(",")[i - 1]))));
				c.setIndex(i);
				c.setIdCard(Integer.parseInt(str.split(",")[i - 1]));
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(Constant.SCREEN_WIDTH / 2, 562);
				// moveTo without a duration moves the card at once, so slot 3 shows no slide. The
				// marker point is taken 75 px left of the first card.
				c.addAction(Actions.sequence(Actions.moveTo(Constant.SCREEN_WIDTH / 2 - wListCard - wAvatar + i * pad, 562),
						Actions.delay(i * timeDelay)));
				g.addActor(c);
				if(i==1){
					float [] xyPosition = {Constant.SCREEN_WIDTH / 2 - wListCard - wAvatar + i*pad - 75,562};
					tala.listXYPoint.set(3,xyPosition);
				}
			}
			break;
		case 4:
			// Mirrors slot 2 on the left edge at x 10, with the marker placed at x -10.
			float tempy4 = wCard + (cardRemain) * pad;
			System.out.println("tempy4 "+tempy4);
			float yStar4  =(Constant.SCREEN_HEIGHT - tempy4)/2 + tempy4 - pad;
			for (int i = 1; i < cardRemain + 1; i++) {
				CardSprite c = new CardSprite(new TextureRegionDrawable(
						Game52.gameAtlas.findRegion("Poker/poker",
								Integer.parseInt(str.split(",")[i - 1]))));
				c.setIndex(i);
				c.setIdCard(Integer.parseInt(str.split(",")[i - 1]));
				c.setWidth(wCard);
				c.setHeight(hCard);
				c.setPosition(10, yStar4);
				c.addAction(Actions.sequence(Actions.moveTo(10, yStar4 -i*pad,
						0.2f), Actions.delay(i * timeDelay)));
				g.addActor(c);
				if(i == cardRemain){
					float [] xyPosition = {-10,yStar4 -i*pad -55};
					tala.listXYPoint.set(4,xyPosition);
				}
			}

			break;

		default:
			break;
		}
	}
	/*
	 * tim vi tri hien danh phe user 
	 */
	public float[] getPosAniamtion(int posUser) {
		float[] pos = { Constant.SCREEN_WIDTH / 2, 10 };
		// posUser is used as given, not remapped. Values outside 1 to 4 keep the default
		// (mid-screen, 10). Case 4 falls into default, which only breaks.
		switch (posUser) {
		case 1:
			pos[0] = Constant.SCREEN_WIDTH / 2;
			pos[1] = 140;
			break;
		case 2:
			pos[0] = 1185;
			pos[1] = 425;
			break;
		case 3:
			pos[0] = Constant.SCREEN_WIDTH / 2;
			pos[1] = 600;
			break;
		case 4:
			pos[0] = 125;
			pos[1] = 425;

		default:
			break;
		}
		return pos;

	}

	/**
	 * Kept between calls, so an index that matches no case returns the previous call's point, or
	 * (0, 0) on the first call.
	 */
	private int xdesTemp, ydesTemp;

	/**
	 * tinh vi tri hien card lan dau tien
	 * 
	 * @param size
	 * @param isViewer
	 * @param index
	 * @param tala
	 * @return temp des position [ x ,y]
	 */
	public float[] getPosCardInBoard(int size, boolean isViewer, int index,
			TalaScreen tala) {
		float temp[] = new float[2];
		// In a two-player game the raw index chooses between two opposite points: a viewer gets
		// index 1 at (745, 215), while a player gets index 1 at (340, 420). Index 4 is accepted
		// only for players.
		if (size == 2) {
			if(isViewer){
				switch (index) {
				case 1:
					xdesTemp = 745;
					ydesTemp = 215;
					break;
				case 2:
					xdesTemp = 340;
					ydesTemp = 420;
					break;
				default:
					break;
				}
			}
			else{
			switch (index) {
			case 1:
				xdesTemp = 340;
				ydesTemp = 420;
				break;
			case 2:
				xdesTemp = 745;
				ydesTemp = 215;
				break;

			case 4:
				xdesTemp = 745;
				ydesTemp = 215;
				break;
			default:
				break;
			}
			}
		}

		else {

			// With more players the index is remapped and each slot gets its own quadrant point.
			switch (Utils.setIndexInScreen(index, tala)) {
			case 1:
				xdesTemp = 745;
				ydesTemp = 215;
				break;
			case 2:
				xdesTemp = 745;
				ydesTemp = 420;
				break;

			case 3:
				xdesTemp = 340;
				ydesTemp = 420;
				break;
			case 4:
				xdesTemp = 340;
				ydesTemp = 215;
				break;
			default:
				break;
			}
		}
		temp[0] = xdesTemp;
		temp[1] = ydesTemp;
		return temp;
	}
	/**
	 * dao bai
	 * @param card  card
	 * @param xDes x
	 * @param YDes y
	 * @param actions subaction
	 */
	public void moveChangeCard(CardSprite card, float xDes, float YDes,
			Action actions) {
		System.out.println("xdes " + xDes + "ydes " + YDes);

		// The scale is reset before the 0.2 s move; delay(0) adds no wait, and the caller's action
		// runs after the card arrives.
		card.addAction(Actions.sequence(Actions.scaleTo(1f, 1f, .1f),
				Actions.delay(0), Actions.moveTo(xDes, YDes, .2f), actions));

	}
}
