/*
 * Stores login, server, social and settings values in one libGDX Preferences store, opened once
 * when the class loads. Every setter writes its key and calls flush at once, so each change is
 * persisted on its own. Getters return a fallback when the key is absent. Because prefs is set up
 * in a static initializer through Gdx.app, the class must not be used before the libGDX
 * application exists.
 */
package com.garbelor.helper;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

public class PreferencesData {
	private static final String KEY_NOTIFICATION = "NOTIFY";

	private static String PREFS_NAME = "dataGame52laTT";
	private static String KEYBOARD_HEIGHT = "keyboarHeight";
	private static String USER_NAME = "userName";
	private static String PASS = "pass";
	private static String BOOL_REMEMBERPASS = "rememberPass";
	private static String BOOL_REMEMBERSOUND = "rememberSound";
	private static String BOOL_REMEMBERVIBRATE = "rememberVibrate";
	private static String TABLE_ID = "tableName";
	private static String SERVER_ID = "idServer";
	private static String ZONE_ID = "idZone";
	private static String ZONE_NAME = "zname";
	private static String FBNAME = "FB_NAME";
	private static String FBID = "FB_ID";
	private static String RIG_ID_PUSH = "RIG_ID_PUSH";
	private static String BOOL_ID_PUSH = "BOOL_ID_PUSH";
	private static String I_STATUS_ACC_LOGIN = "I_STATUS_ACC_LOGIN";
	private static String PARTNERID = "partnerID";

	public static Preferences prefs = Gdx.app
			.getPreferences(PreferencesData.PREFS_NAME);

	public static void setFBNAME(String item) {
		prefs.putString(FBNAME, item);
		prefs.flush();
	}

	public static String getFBNAME() {
		return prefs.getString(FBNAME, "");
	}

	public static void setFBID(String item) {
		prefs.putString(FBID, item);
		prefs.flush();
	}

	public static String getFBID() {
		return prefs.getString(FBID, "");
	}

	public static void setTABLE_ID(String item) {
		prefs.putString(TABLE_ID, item);
		prefs.flush();
	}

	public static String getTABLE_ID() {
		return prefs.getString(TABLE_ID, "");

	}

	public static void setSERVER_ID(String item) {
		prefs.putString(SERVER_ID, item);
		prefs.flush();
	}

	public static String getZONE_ID() {
		return prefs.getString(ZONE_ID, "");

	}

	public static void setZONE_ID(String item) {
		prefs.putString(ZONE_ID, item);
		prefs.flush();
	}

	public static String getSERVER_ID() {
		return prefs.getString(SERVER_ID, "");

	}

	public static void setZONE_NAME(String item) {
		prefs.putString(ZONE_NAME, item);
		prefs.flush();
	}

	public static String getZONE_NAME() {
		return prefs.getString(ZONE_NAME, "");

	}

	public static void setKeyNotification(String item) {
		prefs.putString(KEY_NOTIFICATION, item);
		prefs.flush();
	}

	public static String getKeyNotification() {
		return prefs.getString(KEY_NOTIFICATION, "");
	}

	/**
	 * Stored as a float, which reads 0 until it is first set.
	 */
	public static void setKeyboardHeight(float keyboardHeight) {
		prefs.putFloat(KEYBOARD_HEIGHT, keyboardHeight);
		prefs.flush();
	}

	public static float getKeyboardHeight() {
		return prefs.getFloat(KEYBOARD_HEIGHT, 0);
	}

	public static void setUserName(String UserName) {
		prefs.putString(USER_NAME, UserName);
		prefs.flush();
	}

	public static String getUserName() {
		return prefs.getString(USER_NAME, "");
	}

	/**
	 * The argument is unboxed, so null throws NullPointerException; the other Boolean setters
	 * behave the same way.
	 */
	public static void setBoolRememberPass(Boolean bRememPass) {
		prefs.putBoolean(BOOL_REMEMBERPASS, bRememPass);
		prefs.flush();
	}

	public static Boolean getBoolRememberPass() {
		// The remember flags default to true, so they start switched on until something stores
		// false.
		return prefs.getBoolean(BOOL_REMEMBERPASS, true);
	}

	public static void setPassWord(String pass) {
		prefs.putString(PASS, pass);
		prefs.flush();
	}

	public static String getPassWord() {
		return prefs.getString(PASS, "");
	}

	/**
	 * The nickname itself is the key. It shares one namespace with setUserAddFriend and the fixed
	 * keys above, so an equal uid and nickname read back the same flag.
	 */
	public static void setUserKhoaChat(String nickName) {
		prefs.putBoolean(nickName, true);
		prefs.flush();
	}

	public static boolean getUserKhoaChat(String nickName) {
		return prefs.getBoolean(nickName, false);
	}

	public static void setUserAddFriend(String uid) {
		prefs.putBoolean(uid, true);
		prefs.flush();
	}

	public static boolean getUserAddFriend(String uid) {
		return prefs.getBoolean(uid, false);
	}

	/**
	 * Removes the key whatever set it, including a friend flag stored under the same string.
	 */
	public static void removeUserKhoaChat(String nickName) {
		prefs.remove(nickName);
		prefs.flush();
	}

	public static void setBoolRememberSound(Boolean bRememSound) {
		prefs.putBoolean(BOOL_REMEMBERSOUND, bRememSound);
		prefs.flush();
	}

	public static Boolean getBoolRememberSound() {
		return prefs.getBoolean(BOOL_REMEMBERSOUND, true);
	}

	public static void setBoolRememberVibrate(Boolean bRememVibrate) {
		prefs.putBoolean(BOOL_REMEMBERVIBRATE, bRememVibrate);
		prefs.flush();
	}

	public static Boolean getBoolRememberVibrate() {
		return prefs.getBoolean(BOOL_REMEMBERVIBRATE, true);
	}

	public static void setRIG_ID_PUSH(String item) {
		prefs.putString(RIG_ID_PUSH, item);
		prefs.flush();
	}

	public static String getRIG_ID_PUSH() {
		return prefs.getString(RIG_ID_PUSH, "");
	}

	public static void setBOOL_ID_PUSH(Boolean isBoolean) {
		prefs.putBoolean(BOOL_ID_PUSH, isBoolean);
		prefs.flush();
	}

	/**
	 * No default is given, so libGDX returns false when the key is unset.
	 */
	public static Boolean getBOOL_ID_PUSH() {
		return prefs.getBoolean(BOOL_ID_PUSH);
	}
	public static void setI_Status_Acc_Login(int iStatus) {
		prefs.putInteger(I_STATUS_ACC_LOGIN, iStatus);
		prefs.flush();
	}
	/**
	 * Returns 0 when the key was never set.
	 */
	public static int getI_Status_Acc_Login() {
		return prefs.getInteger(I_STATUS_ACC_LOGIN);
	}

	public static void setPARTNERID(String partnerID) {
		prefs.putString(PARTNERID, partnerID);
		prefs.flush();
	}

	/**
	 * Uses libGDX's own default for a missing string, since no fallback is passed.
	 */
	public static String getPARTNERID() {
		return prefs.getString(PARTNERID);
	}
}
