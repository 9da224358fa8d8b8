/*
 * Holds one gift code entry's data and builds its scene2d button for a two-column, three-row grid.
 * paintItemGift reads every value from the codeItem argument rather than from this object, except
 * for the gift icon, which it stores in this object's image field. The button is centred
 * horizontally around the screen's midline, and a scaled name label is centred on top of it.
 */
package com.garbelor.lobby;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.constant.Constant;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class GiftCodeItem {
	public String id;
	private int stt;
	private String name;
	public boolean isCheck;
	public String content;
	public String link;
	public String title;
	public String mess;
	public String desc;
	public Image image;

	public GiftCodeItem(int _stt, String _id, String _name, boolean _isCheck, double _money, String _content, String _link, String _title, String _mess, String _desc) {
		this.stt = _stt;
		this.id = _id;
		this.name = _name;
		this.isCheck = _isCheck;
		this.content = _content;
		this.link = _link;
		this.title = _title;
		this.mess = _mess;
		this.desc = _desc;
	}
	public Group paintItemGift(GiftCodeItem codeItem, int index, int w, int h){
		Group group = new Group();
		ImageButton imageButton = null;
		// Only stt values up to 6 have a grid slot; any other value returns an empty Group, and
		// stt values of 0 or below get a button with no set position.
		if(codeItem.stt <= 6){
			if(codeItem.isCheck){
				imageButton = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/buttontrue")),
						new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/buttontrue_tap")));
			}else{
				imageButton = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/button")),
						new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/button_tap")));
			}
			// x1 puts the button's right edge 20px left of centre and x2 puts its left edge 20px
			// right of centre; for example, a screen width of 800 and a button width of 200 give
			// x1 = 180 and x2 = 420.
			float x1 = (Constant.SCREEN_WIDTH/2) - 20 - imageButton.getWidth();
			float x2 = (Constant.SCREEN_WIDTH/2) + 20;
			int y = 400;
			// Odd stt values go in the left column and even ones in the right, and each pair drops
			// 75px, giving rows at y 400, 325 and 250.
			switch (codeItem.stt) {
			case 1:
				imageButton.setPosition(x1, y);
				break;
			case 2:
				imageButton.setPosition(x2, y);
				break;
			case 3:
				imageButton.setPosition(x1, y -75);
				break;
			case 4:
				imageButton.setPosition(x2, y -75);
				break;
			case 5:
				imageButton.setPosition(x1, y -150);
				break;
			case 6:
				imageButton.setPosition(x2, y -150);
				break;
			}
			group.addActor(imageButton);
			if(codeItem.isCheck){
				// The icon goes into the image field, so each call replaces the previous one; its
				// centre sits on the button's left edge, 15px above the button's bottom.
				image = new Image(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Button/gift_btn")));
				
				image.setPosition(imageButton.getX() - image.getWidth()/2, imageButton.getY() + 15);				
				group.addActor(image);
			}

			Label label = new Label(codeItem.name, Utility.textLabel_bf0);
			float iscale = 0.6f;
			label.setFontScale(iscale);
			// getWidth and getHeight return the unscaled label size, so they are multiplied by
			// iscale to centre the shrunk text; the extra -8 lowers it slightly.
			label.setX(imageButton.getX() + (imageButton.getWidth() - (label.getWidth()*iscale)) / 2 );
			label.setY(imageButton.getY() + (imageButton.getHeight() - (label.getHeight()*iscale))/2 - 8);
			// The label sits on top of the button, so it must not take touches; otherwise presses
			// over the text would not reach the button.
			label.setTouchable(Touchable.disabled);
			group.addActor(label);

		}
		
		return group;
	}
}
