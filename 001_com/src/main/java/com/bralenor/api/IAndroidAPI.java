package com.bralenor.api;

/**
 * Every parameter and return type is a primitive or String, so shared game code can call these
 * without Android types.
 */
public interface IAndroidAPI {

	public boolean getIsKeyBack();

	public void setIsKeyBack(boolean iskeyback);

	public boolean checkInternet();

	///////////////////////////////////
	// hien thi kieu thong bao
	public void showToast(String message);

	// hien thi mot den hien tuong vong troi/xoay
	public void showProcess(String message);

	///////////////////////////////////
	// thiet bi
	public String getVersion();

	/**
	 * Device ID and IMEI are separate calls, and both return String.
	 */
	public String getDeviceId();

	public String getIMEI();

	public void setMatrix();

	public String sNetworkOperator();

	public boolean isTablet();

	public boolean isMiniDevice();

	public void killProcess(String message);

	public String getKeyHash();

	//////////////////////////
	// call phone
	public void callPhone(String phoneNumber);

	//////////////////////////
	// send SMS
	public void sendSMSAuto(String sphone, String sBodysms, int key);

	////////////////////////////////
	// doc file assets

	public String getStringToAssets(String fileAssets);

	/////////////////////////
	// show web
	public void showWebViewNews(String sTitle, int w, int h, int x, int y);

	/**
	 * setScreenAnlytics also takes a screen name, and this interface sets no rule on which one
	 * callers use.
	 */
	public void setGoogleAnalytics(String screen);

	///////////////////////
	// in app purchase
	public void AppInPurchase(int key);

	public void setScreenAnlytics(String screenanlytics);

	public void ShowGooglePlay(String packageName);

	// chia se facebook
	public void shareFacebook(int appid, String sTitle, String content,
			String url, String shareTitle);

	// notification
	public String regeditPushNotification();

	// login facebook
	public boolean loginFacebook();

	// invite facebook
	public void inviteFacebook();

	// logout facabook
	public void logOutFacebook();
}
