/*
 * Builds one row of a results history as a scene2d group. getRow sizes two background strips from
 * the reference image, adds them only on even rows to give alternating stripes, then places a dice
 * label, the row number and the results grid at fixed pixel offsets. Every child is placed with
 * absolute coordinates through addActor, not through table layout.
 */
package com.garbelor.entity;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class HistoryInfo extends Group{
	public Group getRow(int i, String[] arrKetQua, String sXucSac, Image im)
	{
		Table table = new Table();
		Image imageBG1 = new Image(Game52.getMySkin().getDrawable("bg_history_taixiu"));
		imageBG1.setWidth(im.getWidth() - 200);
		imageBG1.setHeight(110);
		imageBG1.setX(im.getX() - 35);
		// Both strips are created on every row because their positions place the labels, but only
		// even rows (i = 0, 2, 4...) draw them.
		if(i%2 == 0){
			table.addActor(imageBG1);
		}
		Image imageBG2 = new Image(Game52.getMySkin().getDrawable("bg_history_taixiu"));
		imageBG2.setWidth(175);
		imageBG2.setHeight(110);
		imageBG2.setX(imageBG1.getX() + imageBG1.getWidth() + 5);
		
		if(i%2 == 0){
			table.addActor(imageBG2);
		}
		Label labelXucSac = new Label(sXucSac, Utility.textTAIXIU);
		labelXucSac.setPosition(imageBG2.getX() + 35, imageBG2.getY() + 35);
		labelXucSac.setColor(Color.WHITE);
		table.addActor(labelXucSac);
		
		// Shown numbers start at 1 for i = 0.
		Label labelSTT = new Label(""+(i+1), Utility.textTAIXIU);
		labelSTT.setX(200);
		labelSTT.setY(imageBG1.getY() + imageBG1.getHeight()/2 - 20);
		table.addActor(labelSTT);
		
		// Results fill a grid six per line: for j = 7 the column is 7 % 6 = 1, giving x = 2 * 100
		// + 150 = 350, and the line is 7 / 6 = 1, giving y = strip y + 75 - 90 = strip y - 15.
		for(int j = 0; j < arrKetQua.length; j++){
			Label label = new Label(arrKetQua[j], Utility.textTAIXIU_WHITE);
			label.setFontScale(0.65f);
			label.setColor(Color.WHITE);
			label.setX((j%6 + 1)*100 + 150);
			label.setY(imageBG1.getY() + 75 - (j/6 + 1)*45);
			table.addActor(label);
		}
		
		return table;	
	}
}
