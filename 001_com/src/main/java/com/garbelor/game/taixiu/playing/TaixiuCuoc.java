/*
 * Holds one bet option: the strings, image, button and group given to its constructor, plus a coin
 * count and totals that start at zero. TaixiuCoin reads textButton from here to place its coins,
 * so the button must be set before any coins are built.
 */
package com.garbelor.game.taixiu.playing;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;

public class TaixiuCuoc {

	public TaixiuScreen taiXiuScreen;
	public TextButton textButton;
	public Image image;
	public String sTiLe;
	public String sCode;
	public Group groupButton;
	public String sLoai;
	public int iCountCoin = 0;
	public double coinTotal = 0;
	public double coinME = 0;
	public Label TongDiem;
	
	public TaixiuCuoc(TaixiuScreen _taixiu,String _sTiLe,String _sCode,String _sLoai,Image _iImage,TextButton _textButton,Group _groupButton)
	{
		this.taiXiuScreen=_taixiu;
		this.sTiLe = _sTiLe;
		this.sCode = _sCode;
		this.sLoai = _sLoai;
		this.groupButton = _groupButton;
		this.textButton = _textButton;
		this.image	    = _iImage;
	}
	
	
}
