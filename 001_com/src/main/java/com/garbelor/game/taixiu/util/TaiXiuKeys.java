/*
 * Holds shared constants and static state for the game: phase ids 1 to 3, command numbers from 700
 * to 721 with gaps, bet-type codes 1 to 9, and one mutable counter per chip value.
 */
package com.garbelor.game.taixiu.util;

public class TaiXiuKeys
{
	public static final int I_LACDIA = 1;
	public static final int I_DATCUOC = 2;
	public static final int I_TONGKET = 3;
	/**
	 * This field is mutable and starts at 0, which matches none of the phase constants above.
	 */
	public static int I_STATUS = 0 ; 
	/*-----------------------
	 --- COMMAND REQUEST ---
	 -----------------------*/
	public static final int CMD_START = 700;
	public static final int CMD_BET = 701;
	public static final int CMD_BET_FAIL = 702;
	public static final int CMD_BET_TOTAL = 703;
	public static final int CMD_NEWCONFIG = 710;

	public static final int CMD_FULLTIME = 711;
	public static final int CMD_RESTART_RS = 712;
	public static final int CMD_KICK = 713;

	public static final int CMD_RESULT = 714;
	public static final int CMD_LISTWIN = 715;

	public static final int CMD_USER_DATA_END = 717;
	public static final int CMD_USER_TOTAL = 718;
	public static final int CMD_USER_DATA_RECONNECT = 719;
	public static final int CMD_USER_DATA_END_STR = 720;
	public static final int CMD_LIST_RESUTL = 721;
	/**
	 * These static counters are shared by all code in the process, and nothing in this class
	 * resets them.
	 */
	public static int num5k = 0;
	public static int num10k = 0;
	public static int num100k = 0;
	public static int  num1M = 0;
	public static int num10M = 0;
	public static int num100M = 0;
	
	
	public static void print(){
		// Writes all six counters on one line to standard output.
		System.out.println("5k == "+ num5k + " 10k == "+num10k+" 100k == "+num100k+" 1M == "+num1M +" 10M == "+num10M+ " 100M == "+num100M );
	}
	
	//////-----Code-------
		public static final  int CODE_TAIXIU =1;
		public static final  int CODE_CHANLE =2;
		public static final  int CODE_BODOI  =3;
		public static final  int CODE_BOBA   =4;
		public static final  int CODE_DIEMTONG=5;
		public static final  int CODE_1SO    =6;
		public static final  int CODE_2SO    =7;
		public static final  int CODE_3SO    =8;
		public static final  int CODE_3IN4   =9;
	
}
