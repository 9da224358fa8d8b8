/*
 * Keeps the screen it was constructed with in a public field and does nothing more.
 */
package com.garbelor.game.taixiu.playing;

public class TaixiuAction {
	
	public TaixiuScreen taiXiuScreen;
	
	public TaixiuAction(TaixiuScreen taixiu)
	{
		this.taiXiuScreen=taixiu;
	}
	
	
	
}
