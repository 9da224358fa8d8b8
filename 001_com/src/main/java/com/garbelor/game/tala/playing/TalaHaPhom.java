/*
 * Builds a popup that shows one or two groups of the local player's cards, parsed from a string
 * such as "1,2,3-4,5,6" where "-" separates groups and "," separates card ids, and sends them to
 * the server when confirmed. The constructor counts the groups and calls setPhom only for a
 * non-empty string with one or two groups. setPhom refills the screen's shared MyPhom1/MyPhom2 id
 * lists, records the group count for the player's seat and builds a CardSprite per id. It then
 * calls setGUI and adds the popup to the screen. The OK button sends those same shared lists.
 */
package com.garbelor.game.tala.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.game.CardSprite;
import com.garbelor.game.tala.util.Utils;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;

public class TalaHaPhom extends Group {

	public Group group;
	private TalaScreen talaScreen;
	/**
	 * Raw group string; the group count is taken from the dash-separated parts of this string.
	 */
	private String phomHa;
	private int sophomha;
	/**
	 * Sprites of the first group, filled by setPhom and laid out by setGUI; listPhom2 holds the
	 * second group.
	 */
	private ArrayList<CardSprite> listPhom1 = new ArrayList<>();
	private ArrayList<CardSprite> listPhom2 = new ArrayList<>();

	public TalaHaPhom(TalaScreen _talaScreen, String phomHa) {
		this.talaScreen = _talaScreen;
		group = new Group();
		this.phomHa = phomHa;
		// An empty string still splits into one part, so the length check below is what stops an
		// empty string from being parsed.
		sophomha = phomHa.split("-").length;
		// With three or more groups nothing is built and no popup is added.
		if (phomHa.length() > 0 && sophomha < 3) {
			setPhom();
		}
	}

	/**
	 * Clears MyPhom1/MyPhom2 first, so a second call rebuilds them instead of appending;
	 * listPhom1/listPhom2 are not cleared here.
	 */
	public void setPhom() {
		talaScreen.MyPhom1.clear();
		talaScreen.MyPhom2.clear();
		int mypos = talaScreen.findPlayerById(talaScreen.myId).getIndex();
		// Render phom thanh 1 phom
		if (sophomha == 1) {
			// Records the group count under this player's seat index.
			talaScreen.tablePhomCount.put(mypos, 1);
			CardSprite c;
			String[] cardAll = phomHa.split(",");
			for (int i = 0; i < cardAll.length; i++) {
				// The card id picks the atlas region index, so each id must parse as an int; a bad
				// id throws out of setPhom.
				c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", Integer.parseInt(cardAll[i]))));
				c.setWidth(talaScreen.talaAction.wCard1);
				c.setHeight(talaScreen.talaAction.hCard1);
				c.setIdCard(Integer.parseInt(cardAll[i]));
				// Indexes restart at 0 for each group.
				c.setIndex(i);
				try {
					// Highlights the card that matches the first entry of the player's eaten-card
					// list; any exception from this lookup, such as a shorter list, leaves the
					// card unhighlighted.
					if (talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0) != null
							&& Integer.parseInt(cardAll[i]) == talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0))
						c.isHighLight = true;
				} catch (Exception e) {
				}
				talaScreen.MyPhom1.add(Integer.parseInt(cardAll[i]));
				listPhom1.add(c);
			}
		}
		// Render phom thanh 2 phom
		else if (sophomha == 2) {
			talaScreen.tablePhomCount.put(mypos, 2);
			CardSprite c;
			// For "1,2,3-4,5,6" the first group is {1,2,3} and the second is {4,5,6}.
			String[] cardAll1 = phomHa.split("-")[0].split(",");
			for (int i = 0; i < cardAll1.length; i++) {
				c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", Integer.parseInt(cardAll1[i]))));
				c.setWidth(talaScreen.talaAction.wCard1);
				c.setHeight(talaScreen.talaAction.hCard1);
				c.setIdCard(Integer.parseInt(cardAll1[i]));
				c.setIndex(i);
				try {
					if (talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0) != null
							&& Integer.parseInt(cardAll1[i]) == talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(0))
						c.isHighLight = true;
				} catch (Exception e) {
				}
				talaScreen.MyPhom1.add(Integer.parseInt(cardAll1[i]));
				listPhom1.add(c);
			}
			String[] cardAll2 = phomHa.split("-")[1].split(",");
			for (int i = 0; i < cardAll2.length; i++) {
				c = new CardSprite(new TextureRegionDrawable(Game52.gameAtlas.findRegion("Poker/poker", Integer.parseInt(cardAll2[i]))));
				c.setWidth(talaScreen.talaAction.wCard1);
				c.setHeight(talaScreen.talaAction.hCard1);
				c.setIdCard(Integer.parseInt(cardAll2[i]));
				c.setIndex(i);
				try {
					// The second group is checked against the second eaten-card entry, not the
					// first.
					if (talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1) != null
							&& Integer.parseInt(cardAll2[i]) == talaScreen.findPlayerById(talaScreen.myId).getArrayCardEatAll().get(1))
						c.isHighLight = true;
				} catch (Exception e) {
				}
				talaScreen.MyPhom2.add(Integer.parseInt(cardAll2[i]));
				listPhom2.add(c);
			}
		}
		setGUI();
		talaScreen.addActor(group);

	}

	/**
	 * Rebuilds the popup from scratch: backdrop, panel, header, decorative lines, cards and OK
	 * button, in that order of drawing.
	 */
	private void setGUI() {
		group.clear();
		// transparent 1
		Image image_BG_Tran = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGtransparent1")));
		image_BG_Tran.setWidth(Constant.SCREEN_WIDTH);
		image_BG_Tran.setHeight(Constant.SCREEN_HEIGHT);
		image_BG_Tran.setPosition((Constant.SCREEN_WIDTH - image_BG_Tran.getWidth()) / 2 + 10, (Constant.SCREEN_HEIGHT - image_BG_Tran.getHeight()) / 2 - 40);
		// Ends at (0,0), so the full-screen backdrop covers the screen; the centred position set
		// just before is replaced.
		image_BG_Tran.setPosition(0, 0);
		group.addActor(image_BG_Tran);

		// ---BACKGROUND
		Image imageBG = new Image(Game52.getMySkin().getDrawable("small_popup"));
		imageBG.setWidth(712);
		imageBG.setHeight(350);
		// Widens the panel from 712 to 850 when either group has more than three cards, to fit the
		// longer row.
		if (listPhom1 != null && listPhom2 != null && (listPhom1.size() > 3 || listPhom2.size() > 3))
			imageBG.setWidth(850);

		imageBG.setX((Constant.SCREEN_WIDTH - imageBG.getWidth()) / 2);
		imageBG.setY((Constant.SCREEN_HEIGHT - imageBG.getHeight()) / 2);

		group.addActor(imageBG);
		Utility.paintHeaderPopUp(imageBG, group, "HaPhom");
		Group groupL = Utility.paintSpine_LineWhite(1, (imageBG.getX() + imageBG.getWidth() / 2), imageBG.getY() + imageBG.getHeight() - 5);
		group.addActor(groupL);

		Group groupR = Utility.paintSpine_LineWhite(2, (imageBG.getX() + imageBG.getWidth() / 2), imageBG.getY() + 3);
		group.addActor(groupR);

		int pad = 60;
		int i = 0;
		// Only groups with at least three cards are drawn. Each card sits 60 px after the previous
		// one; with the panel at x=100, the cards land at 160, 220 and 280.
		if (listPhom1 != null && listPhom1.size() >= 3) {
			for (i = 0; i < listPhom1.size(); i++) {
				listPhom1.get(i).setX(imageBG.getX() + pad + i * pad);
				listPhom1.get(i).setY(275);
				group.addActor(listPhom1.get(i));
				if (listPhom1.get(i).isHighLight) {
					group.addActor(setRunPoket(listPhom1.get(i)));
				}
			}
		}

		if (listPhom2 != null && listPhom2.size() >= 3) {
			for (i = 0; i < listPhom2.size(); i++) {
				CardSprite sprite = listPhom2.get(i);
				// The second group starts after the last card of the first group, plus that card's
				// width and one 60 px gap, then steps by 60 px.
				float x1 = listPhom1.get(listPhom1.size() - 1).getX();
				sprite.setX(x1 + listPhom1.get(listPhom1.size() - 1).getWidth() + pad + i * pad);
				listPhom2.get(i).setY(275);
				group.addActor(listPhom2.get(i));
				if (listPhom2.get(i).isHighLight) {
					group.addActor(setRunPoket(listPhom2.get(i)));
				}
			}
		}

		// ---Dong y
		ImageButton btn_Ok = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY")), new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/DongY_tap")));
		btn_Ok.addListener(new ClickListener() {

			@Override
			public void clicked(InputEvent event, float x, float y) {
				super.clicked(event, x, y);
				// Removes the popup's actors before sending, so a repeated tap has nothing left to
				// tap.
				group.clear();
				talaScreen.request.sendHaPhom(talaScreen.MyPhom1, talaScreen.MyPhom2);
				// The gBT_GuiBai button is shown only when posUBai is -1 and isChauria is false.
				if (talaScreen.posUBai == -1 && !talaScreen.isChauria) {
					talaScreen.gBT_GuiBai.setVisible(true);
				}
			}
		});
		btn_Ok.setX((Constant.SCREEN_WIDTH - btn_Ok.getWidth()) / 2);
		btn_Ok.setY(imageBG.getY() - btn_Ok.getHeight() / 2);
		group.addActor(btn_Ok);
	}

	private Image setRunPoket(Image image) {
		return Utils.getRunPoket(talaScreen, image);
	}

}
