/*
 * Holds shared integer codes for the xito game, along with public static colors and counters that
 * any class can read and change.
 */
package com.garbelor.game.xito.util;

import com.badlogic.gdx.graphics.Color;

public class XiToConstant {
	public static final int TO_RS = 0;
	public static final int THEO_RS = 1;
	public static final int TURN_RS = 2;
	public static final int MAU_THAU = 11;

	/**
	 * Both colors start as opaque white, with every RGBA component at 1. They are mutable objects
	 * in non-final fields, so a change made anywhere is seen everywhere.
	 */
	public static Color colorButtonTo = new Color(1, 1, 1, 1);

	public static Color colorPocker = new Color(1, 1, 1, 1);

	/**
	 * These counters all start at zero and are plain statics with no synchronization.
	 */
	public static int num1k = 0;
	public static int num10k = 0;
	public static int num100k = 0;
	public static int numM = 0;
	public static int num10M = 0;
	public static int num100M = 0;

	public static final int DACH = 22;
	public static final int THU = 23;
	public static final int XAM = 24;
	public static final int SANH = 25;
	public static final int THUNG = 26;
	public static final int CU = 27;
	public static final int TU_QUY = 28;
}
