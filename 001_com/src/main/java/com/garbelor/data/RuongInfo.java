/*
 * Holds one chest's widgets and gold amount, and paintRuong lays them out in a scene2d Group. The
 * chest image sits at the origin, the open button is centred just below it, and the prize image is
 * shrunk and centred over the chest's upper half. An empty black coin label is added as well.
 * Actors are added in draw order, so the button is drawn on top.
 */
package com.garbelor.data;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.garbelor.utils.Utility;
import com.brabezo.game52.Game52;

public class RuongInfo {
	public int id;
	public Image imageRuong;
	public ImageButton bt_mo;
	public Image imagetrungthuong;
	public Label lb_coin;
	public double gold = 0;
	public RuongInfo(int _id,Image _imageRuong,Image _imagetrungthuong,ImageButton _bt_mo,double _gold){
		id=_id;
		imageRuong=_imageRuong;
		gold=_gold;
		bt_mo = _bt_mo;
		imagetrungthuong = _imagetrungthuong;
	}

	public Group paintRuong(){
		Group group = new Group();
		// Replaces the button given to the constructor, so any other holder of the old button does
		// not see the one placed in the group.
		bt_mo = new ImageButton(new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-mo")),new TextureRegionDrawable(Game52.firstScreenAtlas.findRegion("Ruong/bt-mo-tap")));
		imageRuong.setPosition(0,0);
		// Centres the button horizontally: a chest 100 wide and a button 60 wide give x = 20.
		bt_mo.setX(imageRuong.getX() + (imageRuong.getWidth() - bt_mo.getWidth())/2);
		// Puts the button's top edge 2 px below the chest's bottom edge.
		bt_mo.setY(imageRuong.getY()-bt_mo.getHeight()-2);

		// The scaling builds on the current size, so a second call shrinks the image again, to
		// 0.3025 of its original size.
		imagetrungthuong.setWidth(imagetrungthuong.getWidth()*0.55f);
		imagetrungthuong.setHeight(imagetrungthuong.getHeight()*0.55f);
		imagetrungthuong.setPosition((imageRuong.getWidth() - imagetrungthuong.getWidth())/2, imageRuong.getY()+imageRuong.getHeight()/2 -10);
		lb_coin = new Label("", Utility.textMyriadProBold25);
		lb_coin.setColor(Color.BLACK);
		group.addActor(imageRuong);
		group.addActor(imagetrungthuong);
		group.addActor(lb_coin);
		group.addActor(bt_mo);
		return group;
	}
}
