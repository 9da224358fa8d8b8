/*
 * Builds the scene2d actor groups for a dice-betting board: dice-face images and tappable bet
 * buttons, laid out in pixel offsets relative to a background actor passed in. Every face lookup
 * goes through getNameImage, which turns a digit character into an atlas region name. The
 * bet-building methods create a TaixiuCuoc for each button and register it in
 * taixiuScreen.hashMapCuoc under a type digit plus the bet's key. Each button's listener reads
 * that map again when clicked and adds a bet popup to taixiuScreen.group. A caller adds the
 * returned Group to the stage; nothing here attaches it.
 */
package com.garbelor.game.taixiu.util;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.game.taixiu.playing.TaixiuCuoc;
import com.garbelor.game.taixiu.playing.TaixiuScreen;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

import java.util.ArrayList;

public class Utils {
	/**
	 * Returns an image drawn with the skin's "9path_30px" drawable, sized exactly w by h; no
	 * position is set.
	 */
	public static Image getImageBGButton(float w, float h) {
		Image image = new Image(Game52.getMySkin().getDrawable("9path_30px"));
		image.setWidth(w);
		image.setHeight(h);
		return image;
	}

	/**
	 * Draws six rows of three identical faces (triples 1 to 6) on top of btn_Bo3; no listeners or
	 * bets are created. The images are untouchable so taps reach the button underneath.
	 */
	public static Group getGroupBo3(Image btn_Bo3) {
		ArrayList<String[]> arrayList = new ArrayList<String[]>();
		String[] tempL = { "111", "222", "333", "444", "555", "666" };
		arrayList.add(tempL);
		Group group = new Group();
		for (int j = 0; j < tempL.length; j++) {
			for (int k = 0; k < tempL[j].length(); k++) {
				String tempImage = getNameImage(tempL[j].charAt(k));
				Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
				image.setWidth(30);
				image.setHeight(30);
				// For a 3-character row, wTemp = 30*3 + 2*1 = 92, which centres the row
				// horizontally within btn_Bo3.
				float wTemp = (image.getWidth() * tempL[j].length() + (tempL[j].length() - 1) * 1);
				// Rows step down by 27.5 (30 - 2.5), so adjacent rows overlap by 2.5px; row 0 sits
				// 57.5 below the button's top and row 5 sits 195 below it.
				image.setPosition(
						btn_Bo3.getX() + (btn_Bo3.getWidth() - wTemp) / 2 + image.getWidth() * k,
						btn_Bo3.getY() + btn_Bo3.getHeight() - 27.5f - image.getHeight()
								- (image.getHeight() - 2.5f) * j);
				image.setTouchable(Touchable.disabled);
				group.addActor(image);
			}
		}
		return group;
	}

	/**
	 * Lays out a 6x5 grid of bet buttons, one for each triple with exactly two equal faces (30 in
	 * all), under a headline strip showing the payout "1:24". The keys in this grid always repeat
	 * a digit, so none of them collides with the all-distinct keys from getGroupBo3CuocThem_R,
	 * which share type "8".
	 */
	public static Group getGroupBo3CuocThem_L(final TaixiuScreen taixiuScreen, Image imageBG) {
		ArrayList<String[]> arrayList = new ArrayList<String[]>();
		String[] temp1 = { "112", "113", "114", "115", "116" };
		String[] temp2 = { "221", "223", "224", "225", "226" };
		String[] temp3 = { "331", "332", "334", "335", "336" };
		String[] temp4 = { "441", "442", "443", "445", "446" };
		String[] temp5 = { "551", "552", "553", "554", "556" };
		String[] temp6 = { "661", "662", "663", "664", "665" };
		arrayList.add(temp1);
		arrayList.add(temp2);
		arrayList.add(temp3);
		arrayList.add(temp4);
		arrayList.add(temp5);
		arrayList.add(temp6);
		Group group = new Group();
		int w = 105, h = 70, pad = 5;
		Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitle.setWidth(imageBG.getWidth());
		imageTitle.setHeight(35);
		// The headline strip is 35 high and sits 5px below the top edge of imageBG.
		imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
		group.addActor(imageTitle);

		Label lb_header = new Label("1:24", Utility.textTiLe);
		lb_header.setTouchable(Touchable.disabled);
		// getPrefWidth is used because the label has not been laid out yet; the text is centred on
		// the strip and then lifted 25px.
		lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
		lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
		group.addActor(lb_header);

		for (int i = 0; i < arrayList.size(); i++) {
			for (int j = 0; j < arrayList.get(i).length; j++) {
				TextButton button = new TextButton("", Utility.textBtStyle25px);
				button.setWidth(w);
				button.setHeight(h);
				// The horizontal step is 115 (105 + pad + 5), starting 20 in from the left. For
				// example, column j=2 starts at imageBG.x + 250.
				button.setX(imageBG.getX() + 10 + 10 + (button.getWidth() + pad + 5) * j);
				// The vertical step is 72.5 (70 + 5 - 2.5), and there is an extra 35 of headroom
				// for the strip. For example, row i=1 has its bottom at top - 70 - 10 - 72.5 - 35
				// = top - 187.5.
				button.setY(imageBG.getY() + imageBG.getHeight() - button.getHeight() - 10
						- (button.getHeight() + pad - 2.5f) * i - 35);
				group.addActor(button);
				for (int k = 0; k < arrayList.get(i)[j].length(); k++) {
					Label label = new Label("" + arrayList.get(i)[j].charAt(k), Utility.textMyriadProBold35);
					label.setTouchable(Touchable.disabled);
					// Faces '1' and '4' are coloured red. The test depends on getNameImage
					// returning "Image/one" or "Image/four" for those digits.
					if (getNameImage(arrayList.get(i)[j].charAt(k)).equals("Image/one")
							|| getNameImage(arrayList.get(i)[j].charAt(k)).equals("Image/four")) {
						label.setColor(Color.RED);
					}
					// Each digit label advances by its own width plus 0.5 and starts 30px into the
					// button; it is vertically centred and then raised 2.5.
					label.setPosition(
							button.getX() + (label.getWidth() + 0.5f) * k + 30,
							button.getY() + (button.getHeight() - label.getHeight()) / 2 + 2.5f);
					group.addActor(label);
				}
				final String loai = arrayList.get(i)[j];
				Image image = taixiuScreen.imageBGButton(button.getX(), button.getY(),
						button.getWidth(), button.getHeight());
				TaixiuCuoc taixiuCuoc = new TaixiuCuoc(taixiuScreen, "1 : 24", "8", loai, image, button,
						group);
				// The key is the type digit "8" plus the triple, for example "8112". Putting a new
				// entry under an existing key replaces the earlier TaixiuCuoc, so calling this
				// method again re-points the keys to the new buttons.
				taixiuScreen.hashMapCuoc.put("8" + loai, taixiuCuoc);
				button.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						// The TaixiuCuoc is looked up by key at click time rather than captured,
						// so the popup gets whatever is registered under the key when the tap
						// happens. Unlike the 1 : 150 and 1 : 8 buttons, this listener does not
						// check TaiXiuKeys.I_STATUS.
						taixiuScreen.group.addActor(Utility.createWindown.CW_PopupDatCuoc2(taixiuScreen,
								taixiuScreen.hashMapCuoc.get("8" + loai)));
						super.clicked(event, x, y);
					}
				});
			}
		}

		return group;
	}

	/**
	 * Builds the same kind of grid as getGroupBo3CuocThem_L, but with 4 rows of 5 square 105x105
	 * buttons covering all 20 triples of three distinct faces, each paying "1 : 30".
	 */
	public static Group getGroupBo3CuocThem_R(final TaixiuScreen taixiuScreen, Image imageBG) {
		ArrayList<String[]> arrayList = new ArrayList<String[]>();
		String[] temp1 = { "126", "135", "234", "256", "346" };
		String[] temp2 = { "123", "136", "145", "235", "356" };
		String[] temp3 = { "124", "146", "236", "245", "456" };
		String[] temp4 = { "125", "134", "156", "246", "345" };
		arrayList.add(temp1);
		arrayList.add(temp2);
		arrayList.add(temp3);
		arrayList.add(temp4);
		Group group = new Group();
		int w = 105, h = 105, pad = 5;

		Image imageTitle = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/headline")));
		imageTitle.setWidth(imageBG.getWidth());
		imageTitle.setHeight(35);
		imageTitle.setPosition(imageBG.getX(), imageBG.getY() + imageBG.getHeight() - imageTitle.getHeight() - 5);
		group.addActor(imageTitle);

		Label lb_header = new Label("1:30", Utility.textTiLe);
		lb_header.setTouchable(Touchable.disabled);
		lb_header.setX(imageTitle.getX() + (imageTitle.getWidth() - lb_header.getPrefWidth()) / 2);
		lb_header.setY(imageTitle.getY() + (imageTitle.getHeight() - lb_header.getHeight()) / 2 + 25);
		group.addActor(lb_header);

		for (int i = 0; i < arrayList.size(); i++) {
			for (int j = 0; j < arrayList.get(i).length; j++) {
				TextButton button = new TextButton("", Utility.textBtStyle25px);
				button.setWidth(w);
				button.setHeight(h);
				// The columns use the same 115 step as the left grid. The rows step by 107.5 (105
				// + 5 - 2.5), so row 3's bottom is top - 105 - 10 - 322.5 - 35 = top - 472.5.
				button.setX(imageBG.getX() + 10 + 10 + (button.getWidth() + pad + 5) * j);
				button.setY(imageBG.getY() + imageBG.getHeight() - button.getHeight() - 10
						- (button.getHeight() + pad - 2.5f) * i - 35);
				group.addActor(button);
				for (int k = 0; k < arrayList.get(i)[j].length(); k++) {
					Label label = new Label("" + arrayList.get(i)[j].charAt(k), Utility.textMyriadProBold35);
					label.setTouchable(Touchable.disabled);
					if (getNameImage(arrayList.get(i)[j].charAt(k)).equals("Image/one")
							|| getNameImage(arrayList.get(i)[j].charAt(k)).equals("Image/four")) {
						label.setColor(Color.RED);
					}
					label.setPosition(
							button.getX() + (label.getWidth() + 0.5f) * k + 30,
							button.getY() + (button.getHeight() - label.getHeight()) / 2 + 2.5f);
					group.addActor(label);
				}
				final String loai = arrayList.get(i)[j];
				Image image = taixiuScreen.imageBGButton(button.getX(), button.getY(),
						button.getWidth(), button.getHeight());
				TaixiuCuoc taixiuCuoc = new TaixiuCuoc(taixiuScreen, "1 : 30", "8", loai, image, button,
						group);
				// These keys have no repeated digit, for example "8126", so they never overwrite
				// the left grid's "8" entries.
				taixiuScreen.hashMapCuoc.put("8" + loai, taixiuCuoc);
				button.addListener(new ClickListener() {
					@Override
					public void clicked(InputEvent event, float x, float y) {
						taixiuScreen.group.addActor(Utility.createWindown.CW_PopupDatCuoc2(taixiuScreen,
								taixiuScreen.hashMapCuoc.get("8" + loai)));
						super.clicked(event, x, y);
					}
				});
			}
		}

		return group;
	}

	/**
	 * Lays out one row of four 200x75 buttons for the four-face combinations, registered under
	 * type "9" at "1 : 7". A scaled "1 : 7" label is placed at each end of imageBG.
	 */
	public static Group getGroupBo4(final TaixiuScreen taixiuScreen, Image imageBG) {
		String[] temp1 = { "1234", "2345", "2356", "3456" };
		Group group = new Group();
		Label lb_headerL = new Label("1 : 7", Utility.textTAIXIU);
		lb_headerL.setTouchable(Touchable.disabled);
		lb_headerL.setFontScale(0.6f);
		lb_headerL.setX(imageBG.getX() + 17.5f);
		lb_headerL.setY(imageBG.getY() + (imageBG.getHeight() - lb_headerL.getHeight()) / 2 + 30);
		group.addActor(lb_headerL);

		Label lb_headerR = new Label("1 : 7", Utility.textTAIXIU);
		lb_headerR.setTouchable(Touchable.disabled);
		lb_headerR.setFontScale(0.6f);
		lb_headerR.setX(imageBG.getX() + imageBG.getWidth() - 50f);
		lb_headerR.setY(imageBG.getY() + (imageBG.getHeight() - lb_headerR.getHeight()) / 2 + 30);
		group.addActor(lb_headerR);

		for (int j = 0; j < temp1.length; j++) {
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			button.setWidth(200);
			button.setHeight(75);
			// wTemp = 200*4 + 3*10 = 830. The row is centred in imageBG, and each button starts
			// 210 to the right of the previous one.
			float wTemp = (button.getWidth() * temp1.length + (temp1.length - 1) * 10);
			button.setX(imageBG.getX() + (imageBG.getWidth() - wTemp) / 2 + (button.getWidth() + 10) * j);
			button.setY(imageBG.getY() + (imageBG.getHeight() - button.getHeight()) / 2);
			group.addActor(button);
			for (int k = 0; k < temp1[j].length(); k++) {
				Label label = new Label("" + temp1[j].charAt(k), Utility.textMyriadProBold35);
				label.setTouchable(Touchable.disabled);
				if (getNameImage(temp1[j].charAt(k)).equals("Image/one") || getNameImage(temp1[j].charAt(k)).equals("Image/four")) {
					label.setColor(Color.RED);
				}
				// The digits start 60px into the button, which is wider than the 30px inset used
				// in the 105-wide grids above.
				label.setPosition(button.getX() + (label.getWidth() + 0.5f) * k + 60,
						button.getY() + (button.getHeight() - label.getHeight()) / 2 + 2.5f);
				group.addActor(label);
			}
			final String loai = temp1[j];
			Image image = taixiuScreen.imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());

			TaixiuCuoc taixiuCuoc = new TaixiuCuoc(taixiuScreen, "1 : 7", "9", loai, image, button, group);
			taixiuScreen.hashMapCuoc.put("9" + loai, taixiuCuoc);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					taixiuScreen.group.addActor(
							Utility.createWindown.CW_PopupDatCuoc2(taixiuScreen, taixiuScreen.hashMapCuoc.get("9" + loai)));
					super.clicked(event, x, y);
				}
			});
		}

		return group;
	}

	/**
	 * Builds one full-width row per entry of temp, each showing that entry's faces, under type "4"
	 * at "1 : 150". The bet key is only the last character of the entry, so two entries ending in
	 * the same digit would share a map key.
	 */
	public static Group getGroupBo3(final TaixiuScreen taixiuScreen, Image imageBG, String[] temp) {
		Group group = new Group();
		for (int i = 0; i < temp.length; i++) {
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			button.setWidth(imageBG.getWidth() - 20);
			button.setHeight(47.5f);
			button.setX(imageBG.getX() + 10);
			button.setY(imageBG.getY() + imageBG.getHeight() - 30f - button.getHeight() - button.getHeight() * i);
			// The effective row spacing is 55 (47.5 + 7.5), starting 32 below the top. For
			// example, row i=2 has its bottom at top - 32 - 47.5 - 110 = top - 189.5.
			button.setY(imageBG.getY() + imageBG.getHeight() - 32 - button.getHeight() - (button.getHeight() + 7.5f) * i);
			final String loai = temp[i].substring(temp[i].length() - 1, temp[i].length());
			group.addActor(button);

			Image image = taixiuScreen.imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());
			// The highlight image is added hidden and handed to TaixiuCuoc, which can show it
			// later.
			image.setVisible(false);
			group.addActor(image);
			TaixiuCuoc taixiuCuoc = new TaixiuCuoc(taixiuScreen, "1 : 150", "4", loai, image, button, group);
			taixiuScreen.hashMapCuoc.put("4" + loai, taixiuCuoc);
			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					// The popup opens only while I_STATUS equals I_DATCUOC; taps in any other
					// state do nothing beyond the default click handling.
					if (TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC) {
						taixiuScreen.group.addActor(Utility.createWindown.CW_PopupDatCuoc(taixiuScreen,
								taixiuScreen.hashMapCuoc.get("4" + loai)));
					}
					super.clicked(event, x, y);
				}
			});

			for (int j = 0; j < temp[i].length(); j++) {
				String tempImage = getNameImage(temp[i].charAt(j));
				Image image1 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
				// The face size is 45 (47.5 - 2.5) and the faces are square. For a 3-face entry,
				// wTemp = 137, centred on imageBG. That is also the button's centre, because the
				// button is inset 10 on both sides.
				image1.setWidth(button.getHeight() - 2.5f);
				image1.setHeight(image1.getWidth());
				float wTemp = (image1.getWidth() * temp[i].length() + (temp[i].length() - 1) * 1);
				image1.setX(imageBG.getX() + (imageBG.getWidth() - wTemp) / 2 + (image1.getWidth() + 1) * j);
				image1.setY(button.getY() + (button.getHeight() - image1.getHeight()) / 2);
				image1.setTouchable(Touchable.disabled);
				group.addActor(image1);
			}
		}
		return group;
	}

	/**
	 * Works like the 1 : 150 rows, but under type "3" at "1 : 8", and each row's button and faces
	 * are collected into their own groupTemp. That groupTemp is what TaixiuCuoc receives.
	 */
	public static Group getGroupBo2(final TaixiuScreen taixiuScreen, Image imageBG, String[] temp) {
		Group group = new Group();
		for (int i = 0; i < temp.length; i++) {
			Group groupTemp = new Group();
			TextButton button = new TextButton("", Utility.textBtStyle25px);
			button.setWidth(imageBG.getWidth() - 20);
			button.setHeight(47.5f);
			button.setX(imageBG.getX() + 10);
			button.setY(imageBG.getY() + imageBG.getHeight() - 30f - button.getHeight() - button.getHeight() * i);
			button.setY(imageBG.getY() + imageBG.getHeight() - 32 - button.getHeight() - (button.getHeight() + 7.5f) * i);
			final String loai = temp[i].substring(temp[i].length() - 1, temp[i].length());
			groupTemp.addActor(button);

			Image image1 = taixiuScreen.imageBGButton(button.getX(), button.getY(), button.getWidth(), button.getHeight());
			image1.setVisible(false);
			// The hidden highlight is added to the outer group before groupTemp, so when it is
			// shown it draws beneath the button and faces.
			group.addActor(image1);

			button.addListener(new ClickListener() {
				@Override
				public void clicked(InputEvent event, float x, float y) {
					if (TaiXiuKeys.I_STATUS == TaiXiuKeys.I_DATCUOC) {
						// The listener reads key "3" + loai lazily; by the time any click can
						// occur, the entry is registered further down.
						taixiuScreen.group.addActor(Utility.createWindown.CW_PopupDatCuoc(taixiuScreen,
								taixiuScreen.hashMapCuoc.get("3" + loai)));
					}
					super.clicked(event, x, y);
				}
			});

			for (int j = 0; j < temp[i].length(); j++) {
				String tempImage = getNameImage(temp[i].charAt(j));
				Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
				image.setWidth(button.getHeight() - 2.5f);
				image.setHeight(image.getWidth());
				float wTemp = (image.getWidth() * temp[i].length() + (temp[i].length() - 1) * 1);
				// Unlike the 1 : 150 rows, the faces here are centred on the button itself rather
				// than on imageBG.
				image.setX(button.getX() + (button.getWidth() - wTemp) / 2 + (image.getWidth() + 1) * j);
				image.setY(button.getY() + (button.getHeight() - image.getHeight()) / 2);
				image.setTouchable(Touchable.disabled);
				groupTemp.addActor(image);
			}
			TaixiuCuoc taixiuCuoc = new TaixiuCuoc(taixiuScreen, "1 : 8", "3", loai, image1, button, groupTemp);
			taixiuScreen.hashMapCuoc.put("3" + loai, taixiuCuoc);
			group.addActor(groupTemp);
		}
		return group;
	}

	/**
	 * Stacks the faces of temp vertically on imageBG, each 35x35, starting 7.5 below the top with
	 * a 40 step. taixiuScreen is not read.
	 */
	public static Group getGroupBo2Doc(TaixiuScreen taixiuScreen, TextButton imageBG, String temp) {
		Group group = new Group();
		for (int j = 0; j < temp.length(); j++) {
			String tempImage = getNameImage(temp.charAt(j));
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
			image.setWidth(35);
			image.setHeight(35);
			image.setX(imageBG.getX() + (imageBG.getWidth() - image.getWidth()) / 2);
			image.setY(imageBG.getY() + imageBG.getHeight() - image.getHeight() - 7.5f - (image.getHeight() + 5) * j);
			// A single face is centred vertically instead of being pinned to the top.
			if (temp.length() == 1) {
				image.setY(imageBG.getY() + (imageBG.getHeight() - image.getHeight()) / 2);
			}
			image.setTouchable(Touchable.disabled);
			group.addActor(image);
		}
		return group;
	}

	/**
	 * Each face fills imageBG minus 5px on every side and is centred. With more than one
	 * character, the images stack on the same spot and the last one drawn covers the others.
	 */
	public static Group getGroupDonDoiTam(TaixiuScreen taixiuScreen, TextButton imageBG, String temp) {
		Group group = new Group();
		for (int j = 0; j < temp.length(); j++) {
			String tempImage = getNameImage(temp.charAt(j));
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
			image.setWidth(imageBG.getWidth() - 10);
			image.setHeight(imageBG.getHeight() - 10);
			image.setX(imageBG.getX() + (imageBG.getWidth() - image.getWidth()) / 2);
			image.setY(imageBG.getY() + (imageBG.getHeight() - image.getHeight()) / 2);
			image.setTouchable(Touchable.disabled);
			group.addActor(image);
		}
		return group;
	}

	/**
	 * Works like getGroupBo2Doc, but with 45x45 faces on a 50 step, and even a single face stays
	 * pinned near the top.
	 */
	public static Group getGroupBoDon(TaixiuScreen taixiuScreen, TextButton imageBG, String temp) {
		Group group = new Group();
		for (int j = 0; j < temp.length(); j++) {
			String tempImage = getNameImage(temp.charAt(j));
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion(tempImage)));
			image.setWidth(45);
			image.setHeight(45);
			image.setX(imageBG.getX() + (imageBG.getWidth() - image.getWidth()) / 2);
			image.setY(imageBG.getY() + imageBG.getHeight() - image.getHeight() - 7.5f - (image.getHeight() + 5) * j);
			image.setTouchable(Touchable.disabled);
			group.addActor(image);
		}
		return group;
	}

	/**
	 * Maps '1' through '6' to the "Image/one" … "Image/six" region names. Any other character
	 * yields an empty string. The Character is unboxed for the switch, so a null argument throws
	 * NullPointerException.
	 */
	public static String getNameImage(Character k) {
		String tempImage = "";
		switch (k) {
			case '1':
				tempImage = "Image/one";
				break;
			case '2':
				tempImage = "Image/two";
				break;
			case '3':
				tempImage = "Image/three";
				break;
			case '4':
				tempImage = "Image/four";
				break;
			case '5':
				tempImage = "Image/five";
				break;
			case '6':
				tempImage = "Image/six";
				break;
			default:
				break;
		}
		return tempImage;
	}
}
