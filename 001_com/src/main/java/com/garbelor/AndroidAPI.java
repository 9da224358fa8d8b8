/*
 * Implements IAndroidAPI by passing each platform request to the MainActivity given at
 * construction, so shared code can reach device, network, social, purchase and UI features without
 * handling Android types. Calls that touch views (toasts, the progress dialog, Facebook login) are
 * posted to the UI thread with runOnUiThread, while the others run on the caller's thread. The
 * fields keep state between calls: the current toast and progress dialog, so later calls can
 * cancel or dismiss them, and the Facebook login flag that logOutFacebook checks.
 */
package com.garbelor;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import com.bralenor.api.IAndroidAPI;

public class AndroidAPI implements IAndroidAPI {
	/**
	 * Set on the UI thread by showProcess and dismissed by killProcess; each showProcess call
	 * replaces the reference with a new dialog.
	 */
	private ProgressDialog connDialog;
	AsyncTask<Void, Void, Void> mRegisterTask;
	MainActivity mainActivity;
	Toast showToastMessage;
	/**
	 * volatile because a UI-thread Runnable writes it while loginFacebook and logOutFacebook read
	 * it on the calling thread.
	 */
	volatile boolean flagLoginFace = false;
	String regId = "";
	/**
	 * Leaves mainActivity null, and every interface method dereferences mainActivity, so only
	 * instances built with the MainActivity constructor can serve calls.
	 */
	public AndroidAPI() {
	}

	public AndroidAPI(MainActivity mainActivity) {
		this.mainActivity = mainActivity;
	}

	@Override
	public boolean checkInternet() {
		ConnectivityManager cnManager = (ConnectivityManager) mainActivity
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NetInfo = cnManager.getActiveNetworkInfo();
		// Returns true only when an active network exists and reports both connected and
		// available; a null NetworkInfo, meaning no active network, yields false.
		return (((NetInfo != null && NetInfo.isConnected() && NetInfo
				.isAvailable()) ? true
				: ((NetInfo != null && NetInfo.isConnected() && NetInfo
						.isAvailable()) ? mainActivity.executeCammand() : false)));
	}

	@Override
	public boolean loginFacebook() {
		// runOnUiThread runs the Runnable at once when already on the UI thread and otherwise
		// queues it, so a call from another thread returns the flag left by an earlier login, not
		// this one.
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				flagLoginFace = mainActivity.loginToFacebook();
			}
		});
		return flagLoginFace;
	}

	@Override
	public void showToast(final String name) {
		mainActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				// Cancelling the previous toast first makes rapid calls replace the message
				// instead of queuing several long toasts.
				if (showToastMessage != null) {
					showToastMessage.cancel();
				}
				showToastMessage = Toast.makeText(mainActivity, name,
						Toast.LENGTH_LONG);
				showToastMessage.show();
			}
		});

	}

	@Override
	public String getVersion() {
		PackageInfo pInfo;
		// Returned unchanged when the package lookup throws NameNotFoundException.
		String version = "1.0";
		try {
			pInfo = mainActivity.getPackageManager().getPackageInfo(
					mainActivity.getPackageName(), 0);
			version = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return version;
	}

	@Override
	public void showProcess(final String content) {
		mainActivity.runOnUiThread(new Runnable() {
			public void run() {
				try {
					connDialog = new ProgressDialog(mainActivity);
					connDialog.setMessage(content);
					connDialog.show();
					if (connDialog == null || !connDialog.isShowing()) {
					}
				} catch (Exception ex) {
				}
			}
		});

	}

	@Override
	public String getDeviceId() {
		return mainActivity.getDeviceId_2();
	}

	@Override
	public void killProcess(String content) {
		// content must be non-null; an empty string skips the toast and only dismisses the dialog.
		if (!content.equals("")) {
			showToast(content);
		}
		if (connDialog != null) {
			connDialog.dismiss();
		}
	}

	@Override
	public boolean getIsKeyBack() {
		return mainActivity.getIsKeyBack();
	}

	@Override
	public void setIsKeyBack(boolean isKeyBack) {
		mainActivity.setIsKeyBack(isKeyBack);

	}

	@Override
	public boolean isTablet() {
		return mainActivity.isTabletDevice();
	}

	@Override
	public String regeditPushNotification() {
		// Triggers registration through MainActivity, then returns whatever regId currently holds.
		mainActivity.setGCM();
		System.err.println("RegID ==================== " + regId);
		return regId;
	}

	@Override
	public void showWebViewNews(String url, int x, int y, int w, int h) {
		mainActivity.showWebViewNews(url, x, y, w, h);

	}

	@Override
	public void ShowGooglePlay(String PackageName) {
		Uri uri = Uri
				.parse("market://details?id="
						+ PackageName);
		Intent myAppLinkToMarket = new Intent(Intent.ACTION_VIEW, uri);
		try {
			mainActivity.startActivity(myAppLinkToMarket);
		} catch (ActivityNotFoundException e) {
			showToast("You don't have Google Play installed");
		}
	}

	@Override
	public String getKeyHash() {
		return mainActivity.keyHashMobile;
	}

	@Override
	public void logOutFacebook() {
		// Logout runs only if the last loginFacebook call left the flag true.
		if (flagLoginFace) {
			mainActivity.logoutFacebook();
		}
	}

	@Override
	public boolean isMiniDevice() {
		return mainActivity.isMiniDevice();
	}

	@Override
	public void callPhone(String number) {
		mainActivity.callNumber(number);
	}

	@Override
	public void AppInPurchase(int index) {
		System.err.println("AppInPurchase  index == " + index);
		mainActivity.AppinPurchase(index);
	}

	@Override
	public void shareFacebook(int istatus, String _id, String _url,
			String _title, String _des) {
		mainActivity.shareFacebook(istatus, _id, _url, _title, _des);
	}

	@Override
	public String getIMEI() {
		return mainActivity.getIMEI(mainActivity);
	}

	@Override
	public String sNetworkOperator() {
		return mainActivity.sNetworkOperator();
	}

	@Override
	public void sendSMSAuto(String phoneNo, String message, int cash) {
		mainActivity.sendSMSAuto(phoneNo, message, cash);
	}

	@Override
	public void setGoogleAnalytics(String IDAnalytics) {
		mainActivity.setGoogleAnalytics();
	}

	@Override
	public void setScreenAnlytics(String screenName) {
		mainActivity.setScreenAnlytics(screenName);
	}

	@Override
	public void inviteFacebook() {
		mainActivity.inviteFacebook();
	}
	@Override
	public String getStringToAssets(String nameFile) {
		return mainActivity.getStringToAssets(nameFile);
	}
	@Override
	public void setMatrix(){
		mainActivity.setMatrix();
	}

}
