package com.garbelor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.brabezo.game52.Game52;
import com.garbelor.data.IAPInfo;
import com.garbelor.utils.Utility;
import com.quavetia.Game52labai.R;

import vn.brabezo.zone9.sdk.billing.Matrix;
import vn.brabezo.zone9.sdk.common.Constants;

/**
 * The Android launcher: runs Game52 in libGDX's Android backend with an AndroidAPI, and does the
 * device's work that AndroidAPI hands it. Facebook, in-app billing, analytics and push are plain
 * stand-ins: their SDKs are not part of this build. Billing answers unpaid.
 */
public class MainActivity extends AndroidApplication {
	private static final String TAG = "MainActivity";

	/** The Facebook key hash: none, as Facebook is a stand-in here. */
	public String keyHashMobile = "";
	/** Set on the UI thread when Back is pressed; the game reads and clears it on the GL thread. */
	private volatile boolean isKeyBack = false;
	/** The news page over the game while it shows. */
	private WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The game needs OpenGL ES 2.0. Android tells the version the device supports in
		// reqGlEsVersion of its configuration info; a JVM test run (Robolectric) has no GL and tells
		// none, and there the game is not started.
		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		if (activityManager.getDeviceConfigurationInfo().reqGlEsVersion >= 0x20000) {
			AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
			config.useAccelerometer = false;
			config.useCompass = false;
			initialize(new Game52(new AndroidAPI(this)), config);
		}
	}

	/** Back closes the news page when it shows; otherwise it is the game's, which reads the flag. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (webView != null) {
				((ViewGroup) webView.getParent()).removeView(webView);
				webView.destroy();
				webView = null;
			} else {
				isKeyBack = true;
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public boolean getIsKeyBack() {
		return isKeyBack;
	}

	public void setIsKeyBack(boolean isKeyBack) {
		this.isKeyBack = isKeyBack;
	}

	/** AndroidAPI.checkInternet asks this only after it has found a connection, which never happens. */
	public boolean executeCammand() {
		return false;
	}

	/**
	 * Facebook sign-in stand-in: signs in this device's own account (its id, the model as the
	 * name), as the Facebook SDK's callback would with the player's.
	 */
	public boolean loginToFacebook() {
		final String fbId = getIMEI(this), fbName = Build.MODEL;
		new Thread(new Runnable() {
			@Override
			public void run() {
				Utility.sendRequest.send_login_face(fbId, fbName);
			}
		}, "facebook-sign-in").start();
		return true;
	}

	public void logoutFacebook() {
		Log.i(TAG, "Facebook sign-out");
	}

	public void shareFacebook(int istatus, String id, String url, String title, String des) {
		Log.i(TAG, "Facebook share " + url);
	}

	public void inviteFacebook() {
		Log.i(TAG, "Facebook invite to " + Utility.listIdFace);
	}

	/** The device's Android id or, where there is none, an id made once for this install. */
	public synchronized String getDeviceId_2() {
		String id = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		if (id != null && !id.isEmpty()) {
			return id;
		}
		SharedPreferences prefs = getSharedPreferences("device", Context.MODE_PRIVATE);
		id = prefs.getString("install_id", null);
		if (id == null) {
			id = UUID.randomUUID().toString();
			prefs.edit().putString("install_id", id).apply();
		}
		return id;
	}

	/**
	 * The IMEI where the app may read it (READ_PHONE_STATE, before Android 10), else the device
	 * id: never null, and the same each time.
	 */
	@SuppressWarnings("deprecation")
	public String getIMEI(Context context) {
		try {
			TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephony == null ? null : Build.VERSION.SDK_INT >= 26 ? telephony.getImei() : telephony.getDeviceId();
			if (imei != null && !imei.isEmpty()) {
				return imei;
			}
		} catch (SecurityException e) {
			// Not allowed to this app.
		}
		return getDeviceId_2();
	}

	/** The carrier's name, from the network or else the SIM; "" without one. */
	public String sNetworkOperator() {
		TelephonyManager telephony = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String name = telephony == null ? null : telephony.getNetworkOperatorName();
		if ((name == null || name.isEmpty()) && telephony != null) {
			name = telephony.getSimOperatorName();
		}
		return name == null ? "" : name;
	}

	private int screenSize() {
		return getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
	}

	public boolean isTabletDevice() {
		return screenSize() >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	/** A small screen, on which the game leaves out its heavier animations. */
	public boolean isMiniDevice() {
		return screenSize() == Configuration.SCREENLAYOUT_SIZE_SMALL;
	}

	/** Opens the dialler on the number; the player places the call. */
	public void callNumber(String number) {
		start(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
	}

	/** Opens the messaging app with the text to the number; the player sends it. The amount is not needed for that. */
	public void sendSMSAuto(String phone, String body, int cash) {
		start(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone)).putExtra("sms_body", body));
	}

	private void start(Intent intent) {
		try {
			startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Log.w(TAG, "no app for " + intent);
		}
	}

	/** The asset's text (UTF-8), or "" when it cannot be read. */
	public String getStringToAssets(String file) {
		try (InputStream in = getAssets().open(file)) {
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			for (int n = in.read(buffer); n > 0; n = in.read(buffer)) {
				text.write(buffer, 0, n);
			}
			return text.toString("UTF-8");
		} catch (IOException e) {
			Log.w(TAG, "no asset " + file);
			return "";
		}
	}

	/** Lays the page over the game in the given pixel rectangle; Back closes it. */
	public void showWebViewNews(final String url, final int x, final int y, final int w, final int h) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
				params.leftMargin = x;
				params.topMargin = y;
				if (webView == null) {
					webView = (WebView) getLayoutInflater().inflate(R.layout.webview, null).findViewById(R.id.webView1);
					// Links open in the page itself.
					webView.setWebViewClient(new WebViewClient());
					addContentView(webView, params);
				} else {
					webView.setLayoutParams(params);
				}
				webView.loadUrl(url);
			}
		});
	}

	/**
	 * In-app purchase stand-in: the SDK is told the purchase starts and ends, and the player that it
	 * is not paid.
	 */
	public void AppinPurchase(final int index) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				IAPInfo item = Utility.listIAPInfo.get(index);
				Intent purchase = new Intent().putExtra(Constants.AMOUNT, String.valueOf((long) item.cash));
				Matrix.startBilling(MainActivity.this, purchase);
				Toast.makeText(MainActivity.this, "Chưa thanh toán", Toast.LENGTH_LONG).show();
				Matrix.finishBilling(MainActivity.this, purchase);
			}
		});
	}

	/** Push stand-in: there is no push service to register with, so no id comes. */
	public void setGCM() {
		Log.i(TAG, "no push registration");
	}

	public void setGoogleAnalytics() {
		Log.i(TAG, "analytics set up");
	}

	public void setScreenAnlytics(String screen) {
		Log.i(TAG, "analytics screen " + screen);
	}

	/** Sets the SDK going: its environment, processors and start report. */
	public void setMatrix() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Matrix.initInternal(MainActivity.this);
			}
		});
	}
}
