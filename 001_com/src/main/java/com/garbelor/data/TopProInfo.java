/*
 * Holds one row of the experience leaderboard and draws it. paintListTopPro reads every value from
 * the row passed in, not from this object. It stacks a background panel, a cyan level label, a
 * rank-and-name label and a right-aligned EXP label in one Group. stt is zero-based, so the
 * displayed rank is stt + 1.
 */
package com.garbelor.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class TopProInfo {
	public int stt = 0;
	public int id = 0;
	public String name = "";
	public String gold_count = "";
	public String vip_point = "";
	public String point_count = "";

	public void printInfo() {
		System.out.println("stt == " + stt + " id == " + id + " name == "
				+ name + " gold_count == " + gold_count + " vip_point == "
				+ vip_point + " point_count == " + point_count);
	}

	public Group paintListTopPro(TopProInfo newsInfo, int index, int w, int h){
		
		Group group=new Group();
		int padHeight = 65;
		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/SCL_endingpanel")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(20);
		imgBGRow.setY(-10);
		group.addActor(imgBGRow);

		// point_count must hold a plain integer; otherwise Integer.valueOf throws
		// NumberFormatException and no row is built.
		int iLevel=Utility.getLevelFromExp(Integer.valueOf(newsInfo.point_count));
		Label labelCC=new Label("(Lv."+iLevel+")", Utility.textMyriadProBold35);

		Color color=new Color(0, 255, 255, 1);
		labelCC.setColor(color);
		labelCC.setX(145);

		Label labelName = new Label("" + (newsInfo.stt + 1) + "      " + newsInfo.name, Utility.textMyriadProBold35);
		// Ranks 4 and lower show their number in the text. From rank 10 (stt 9) the padding
		// shrinks by three spaces, so the name stays roughly aligned as the number gains a digit.
		if (newsInfo.stt > 2) {
			labelName.setText("" + (newsInfo.stt + 1) + "                       " + newsInfo.name);
			if (newsInfo.stt > 8) {
				labelName.setText("" + (newsInfo.stt + 1) + "                    " + newsInfo.name);
			}
			labelName.setX(70);
		} else {
			String temp = String.valueOf(newsInfo.stt + 1);
			Image image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/" + temp)));
			image.setX(70);
			image.setY(0);

			group.addActor(image);
			labelName.setText(newsInfo.name);
			labelName.setX(250);
		}

        Label labelPoint = new Label("EXP : " + newsInfo.point_count, Utility.textMyriadProBold35);
		// Right-aligns the label 50 px inside the panel's right edge: with x 20, width 600 and a
		// label 100 wide, x = 470.
		labelPoint.setX(imgBGRow.getX() + imgBGRow.getWidth() - labelPoint.getWidth() - 50);
		labelPoint.setColor(Color.CYAN);
		group.addActor(labelName);
		group.addActor(labelCC);
		group.addActor(labelPoint);
		return group;
	}
}
