/*
 * Plain holder for one game's entry in the app list; the constructor starts every text field empty
 * and numBet at 100.
 */
package com.garbelor.data.apps;

public class ParamsApp {
	public String className,imageName,idName,label;
	public int numBet;
	public ParamsApp(){
		className = "";
		imageName = "";
		idName = "";
		label = "";
		numBet = 100;
	}
	
	public void printOut(){
		System.out.println(" className == " + className + " imageName == " + imageName + " idName == " + idName + " label == " + label + " numBet == " + this.numBet);
	}
}
