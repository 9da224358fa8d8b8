/*
 * Holds one row of the gold leaderboard and draws it. paintListTopRich takes every value from the
 * row passed in. It builds a Group with a background panel, a rank-and-name label, the gold amount
 * right-aligned near the panel's right edge, and a gold icon just left of the amount. stt is
 * zero-based, so the shown rank is stt + 1.
 */
package com.garbelor.data;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class TopRichInfo {
	public int stt = 0;
	public int id = 0;
	public String name = "";
	public String gold = "";

	public void printInfo() {
		System.out.println("stt == " + stt + " id == " + id + " name == "	+ name + " gold == " + gold);
	}

	public Group paintListTopRich(TopRichInfo newsInfo, int index, int w, int h){
		Group group=new Group();
		int padHeight = 65;
		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);
		group.addActor(imgBGRow);

		Label labelName = new Label("" + (newsInfo.stt + 1) + "      " + newsInfo.name, Utility.textMyriadProBold35);

		// Ranks 4 and lower keep the "rank, spaces, name" text at x 70. The top three show a rank
		// image from the atlas, with the name alone at x 150.
		if (newsInfo.stt > 2) {
			labelName.setText(""+ (newsInfo.stt + 1) +"      "	+ newsInfo.name);
			labelName.setX(70);
		} else {
			String temp = String.valueOf(newsInfo.stt + 1);
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/" + temp)));
			image.setX(70);
			image.setY(0);
			group.addActor(image);
			labelName.setText(newsInfo.name);
			labelName.setX(150);
		}

		// This writes back into the passed row, so its gold string stays changed after drawing:
		// "1,250,000" becomes "1.250.000".
		newsInfo.gold = newsInfo.gold.replace(',', '.');
		Label labelPoint = new Label(newsInfo.gold, Utility.textNumberCoin_yellow);
		// Right-aligns the amount 50 px inside the panel's right edge, using the label's width as
		// measured for the converted text.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 50);
		labelPoint.setY(10);
		
		Image imageGold = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/gold")));
		// Places the icon so its right edge is 20 px left of the amount's left edge.
		imageGold.setX(labelPoint.getX() - imageGold.getWidth() - 20);
		imageGold.setY(10);

		group.addActor(labelName);
		group.addActor(labelPoint);
		group.addActor(imageGold);
		return group;
	}
}
