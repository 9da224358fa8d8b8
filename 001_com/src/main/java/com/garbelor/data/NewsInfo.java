/*
 * Holds one news item's fields, with printInfo to log them and paintListNews to build a scene2d
 * row for a list. The row is drawn from the item passed in, not from this instance. Its image
 * regions come from Game52.firstScreenAtlas, which must already be loaded.
 */
package com.garbelor.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class NewsInfo {
	public int stt = 0;
	public int id = 0;
	public String title = "";
	public String lead = "";
	public String content = "";
	public String link = "";
	public int status = 0;
	
	public void printInfo()
	{
		System.out.println("stt == " + stt + " id == " + id + " title == " + title + " lead == " + lead + " conent == " + content +" link == " + link +" status == " + status);
	}
	
	/**
	 * Text comes from mNewInfo while the stt parameter only chooses the style; the label number is
	 * mNewInfo.stt + 1, evaluated before the string join, so stt 4 shows "5. title".
	 */
	public Group paintListNews(NewsInfo mNewInfo, int stt, int w, int h) {
		System.err.println("index == " + stt);

		Group mGroup = new Group();

		int padHeight = 75;

		Image imgBGRow = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("BG/BGLobbyLine")));
		imgBGRow.setWidth(w);
		imgBGRow.setHeight(padHeight);
		imgBGRow.setX(0);
		imgBGRow.setY(0);
		// Tints the row background red over its atlas texture.
		imgBGRow.setColor(Color.RED);

		Image imgRow1_2 = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Image/line")));
		imgRow1_2.setWidth(imgBGRow.getWidth());
		imgRow1_2.setHeight(imgBGRow.getHeight());
		imgRow1_2.setX(imgBGRow.getX());
		imgRow1_2.setY(imgBGRow.getY());

		Label labelNew  = null;
	
		// Alternate label style on odd and even rows
		if (stt % 2 == 1) {
			labelNew = new Label(mNewInfo.stt + 1 + ". " + mNewInfo.title,Utility.textLabel_bf0);
			labelNew.setWrap(true);
			labelNew.setWidth(w -50);
			labelNew.setX(20);
		} else {
			labelNew = new Label(mNewInfo.stt + 1 + ". " + mNewInfo.title,Utility.textLabel_bf2);
			labelNew.setWrap(true);
			labelNew.setWidth(w -50);
			labelNew.setX(20);
		}
		mGroup.addActor(imgBGRow);
		mGroup.addActor(labelNew);
		
		return mGroup;
	}
}
