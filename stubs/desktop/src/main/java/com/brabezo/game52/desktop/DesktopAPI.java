/*
 * Stand-in of the Android device's services on a desktop (IAndroidAPI). Toasts and the services a
 * desktop has no part in (analytics, push, SMS, calls, store pages, web views, sharing) are written
 * to standard output, and toasts, web views, SMS and Facebook invitations are also kept in lists; in-app
 * purchase answers unpaid. Facebook sign-in always signs in the account
 * that the settings name, as the Facebook SDK's callback would. Settings, as Java system
 * properties: game52.internet (false: no network), game52.version, game52.deviceId, game52.imei,
 * game52.fbId and game52.fbName.
 */
package com.brabezo.game52.desktop;

import java.util.ArrayList;
import java.util.List;

import com.badlogic.gdx.Gdx;
import com.bralenor.api.IAndroidAPI;
import com.garbelor.utils.Utility;

public class DesktopAPI implements IAndroidAPI {
	/** Every toast shown, oldest first. */
	public final List<String> toasts = new ArrayList<String>();
	/** Every page shown in a web view, oldest first. */
	public final List<String> webViews = new ArrayList<String>();
	/** Every SMS sent, as "to: text", oldest first. */
	public final List<String> sms = new ArrayList<String>();
	/** The friends of every Facebook invitation sent, oldest first. */
	public final List<String> invites = new ArrayList<String>();
	private boolean isKeyBack = false;

	private static void log(String what) {
		System.out.println("[device] " + what);
	}

	@Override
	public boolean getIsKeyBack() {
		return isKeyBack;
	}

	@Override
	public void setIsKeyBack(boolean iskeyback) {
		isKeyBack = iskeyback;
	}

	@Override
	public boolean checkInternet() {
		return Boolean.parseBoolean(System.getProperty("game52.internet", "true"));
	}

	@Override
	public synchronized void showToast(String message) {
		toasts.add(message);
		log("toast: " + message);
	}

	@Override
	public void showProcess(String message) {
		log("progress: " + message);
	}

	@Override
	public String getVersion() {
		return System.getProperty("game52.version", "1.0");
	}

	@Override
	public String getDeviceId() {
		return System.getProperty("game52.deviceId", "desktop-device");
	}

	@Override
	public String getIMEI() {
		return System.getProperty("game52.imei", "000000000000000");
	}

	@Override
	public void setMatrix() {
		log("SDK not started on a desktop");
	}

	@Override
	public String sNetworkOperator() {
		return "";
	}

	@Override
	public boolean isTablet() {
		return false;
	}

	@Override
	public boolean isMiniDevice() {
		return false;
	}

	@Override
	public void killProcess(String message) {
		if (!message.equals("")) {
			showToast(message);
		}
	}

	@Override
	public String getKeyHash() {
		return "";
	}

	@Override
	public void callPhone(String phoneNumber) {
		log("call " + phoneNumber);
	}

	@Override
	public synchronized void sendSMSAuto(String sphone, String sBodysms, int key) {
		sms.add(sphone + ": " + sBodysms);
		log("SMS to " + sphone + ": " + sBodysms);
	}

	@Override
	public String getStringToAssets(String fileAssets) {
		return Gdx.files.internal(fileAssets).readString("UTF-8");
	}

	@Override
	public synchronized void showWebViewNews(String sTitle, int w, int h, int x, int y) {
		webViews.add(sTitle);
		log("web page " + sTitle);
	}

	@Override
	public void setGoogleAnalytics(String screen) {
		log("analytics " + screen);
	}

	@Override
	public void AppInPurchase(int key) {
		showToast("Chưa thanh toán");
	}

	@Override
	public void setScreenAnlytics(String screenanlytics) {
		log("analytics " + screenanlytics);
	}

	@Override
	public void ShowGooglePlay(String packageName) {
		log("store page " + packageName);
	}

	@Override
	public void shareFacebook(int appid, String sTitle, String content, String url, String shareTitle) {
		log("share " + url);
	}

	@Override
	public String regeditPushNotification() {
		return "";
	}

	@Override
	public boolean loginFacebook() {
		final String fbId = System.getProperty("game52.fbId", "100001");
		final String fbName = System.getProperty("game52.fbName", "Facebook Player");
		log("Facebook sign-in as " + fbId);
		new Thread(new Runnable() {
			@Override
			public void run() {
				Utility.sendRequest.send_login_face(fbId, fbName);
			}
		}, "facebook-sign-in").start();
		return true;
	}

	@Override
	public synchronized void inviteFacebook() {
		invites.add(String.join(",", Utility.listIdFace));
		log("Facebook invite to " + Utility.listIdFace);
	}

	@Override
	public void logOutFacebook() {
		log("Facebook sign-out");
	}
}
