package com.garbelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.nio.file.Files;
import java.nio.file.Paths;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.webkit.WebView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProgressDialog;
import org.robolectric.shadows.ShadowToast;

import com.brabezo.game52.standin.Accounts.Account;
import com.brabezo.game52.standin.StandInServers;
import com.garbelor.data.DataMgr;
import com.garbelor.httprequest.SendRequest;
import com.garbelor.utils.PartnerUtils;
import com.garbelor.utils.Utility;
import com.quavetia.Game52labai.R;

import vn.brabezo.zone9.sdk.billing.Matrix;
import vn.brabezo.zone9.sdk.common.Env;

/**
 * AndroidAPI's jobs through MainActivity, in the app's manifest, resources and assets. The game
 * itself is not started here: there is no GL (see MainActivity.onCreate), and so the activity is
 * only created and started. The web calls go to the stand-in servers, as the game reaches them:
 * through the stand-in's SOCKS proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private static StandInServers servers;
	private MainActivity activity;
	private AndroidAPI api;

	/**
	 * Started in the first test's environment, where Robolectric has put Conscrypt first, so that
	 * the stand-in's HTTPS side takes its TLS from Conscrypt as the game does: the JDK's own TLS
	 * cannot set itself up once Conscrypt comes first.
	 */
	private static void startServers() throws Exception {
		if (servers == null) {
			// The stand-in's accounts are kept apart from a player's.
			System.setProperty("standin.accounts", Files.createTempDirectory("standin") + "/accounts.json");
			servers = new StandInServers(0, 0);
			System.setProperty("socksProxyHost", "127.0.0.1");
			System.setProperty("socksProxyPort", String.valueOf(servers.socksProxy.getPort()));
		}
	}

	@Before
	public void start() throws Exception {
		startServers();
		activity = Robolectric.buildActivity(MainActivity.class).create().start().get();
		api = new AndroidAPI(activity);
	}

	private TelephonyManager telephony() {
		return (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
	}

	@Test
	public void networkStateAndVersion() {
		assertTrue(api.checkInternet());
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(api.checkInternet());
		assertEquals("1.0", api.getVersion());
	}

	@Test
	public void deviceIdAndImeiFallBackToAnIdThatStays() {
		// No Android id and no readable IMEI: one id made for the install, the same each time.
		String installId = api.getDeviceId();
		assertNotNull(installId);
		assertEquals(installId, api.getDeviceId());
		assertEquals(installId, api.getIMEI());
		shadowOf(telephony()).setReadPhoneStatePermission(false);
		assertEquals(installId, api.getIMEI());

		shadowOf(telephony()).setReadPhoneStatePermission(true);
		shadowOf(telephony()).setImei("356938035643809");
		assertEquals("356938035643809", api.getIMEI());
		Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		assertEquals("9774d56d682e549c", api.getDeviceId());
	}

	@Test
	public void tabletAndSmallScreens() throws Exception {
		assertFalse(api.isTablet());
		assertFalse(api.isMiniDevice());
		RuntimeEnvironment.setQualifiers("+large");
		start();
		assertTrue(api.isTablet());
		assertFalse(api.isMiniDevice());
		RuntimeEnvironment.setQualifiers("+small");
		start();
		assertFalse(api.isTablet());
		assertTrue(api.isMiniDevice());
	}

	@Test
	public void carrierFromTheNetworkOrTheSim() {
		assertEquals("", api.sNetworkOperator());
		shadowOf(telephony()).setSimOperatorName("Mobifone");
		assertEquals("Mobifone", api.sNetworkOperator());
		shadowOf(telephony()).setNetworkOperatorName("Viettel");
		assertEquals("Viettel", api.sNetworkOperator());
	}

	@Test
	public void callsAndTextsOpenTheirApps() {
		api.callPhone("0900000000");
		Intent call = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_DIAL, call.getAction());
		assertEquals("tel:0900000000", call.getDataString());

		api.sendSMSAuto("8785", "NAP 123", 10000);
		Intent sms = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, sms.getAction());
		assertEquals("smsto:8785", sms.getDataString());
		assertEquals("NAP 123", sms.getStringExtra("sms_body"));

		api.ShowGooglePlay("com.garbelor");
		assertEquals("market://details?id=com.garbelor", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void readsAnAsset() throws Exception {
		assertEquals(new String(Files.readAllBytes(Paths.get("../android/assets/data.json")), "UTF-8"), api.getStringToAssets("data.json"));
		assertEquals("", api.getStringToAssets("missing.json"));
	}

	@Test
	public void toastAndProgress() {
		api.showToast("Xin chào");
		assertEquals("Xin chào", ShadowToast.getTextOfLatestToast());
		api.showProcess("Đang tải");
		ProgressDialog dialog = (ProgressDialog) ShadowProgressDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		api.killProcess("");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void webViewShowsThePageAndBackClosesItBeforeReachingTheGame() {
		api.showWebViewNews("http://cardhall.example/news", 10, 20, 640, 360);
		WebView page = activity.findViewById(R.id.webView1);
		assertEquals("http://cardhall.example/news", shadowOf(page).getLastLoadedUrl());
		assertEquals(640, page.getLayoutParams().width);
		assertEquals(360, page.getLayoutParams().height);

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertNull(activity.findViewById(R.id.webView1));
		assertFalse(api.getIsKeyBack());

		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(api.getIsKeyBack());
		assertFalse("Back is the game's: the activity stays", activity.isFinishing());
		api.setIsKeyBack(false);
		assertFalse(api.getIsKeyBack());
	}

	/** The account that the game's session, from its last sign-in, belongs to. */
	private static Account signedIn() {
		return servers.accounts.bySid(DataMgr.getInstance().getMyInfo().sid);
	}

	@Test
	public void signsInByFacebookAndByDeviceIdThroughAndroidsHttpClasses() throws Exception {
		// As the loading screen does before it signs in.
		Utility.sendRequest = new SendRequest();
		DataMgr.getInstance().getMyInfo().sid = null;
		api.loginFacebook();
		shadowOf(Looper.getMainLooper()).idle();
		long end = System.currentTimeMillis() + 10000;
		while (signedIn() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
		assertEquals(android.os.Build.MODEL, signedIn().name);

		Utility.sendRequest.send_Login_DeviceID(api.getIMEI(), "2", PartnerUtils.UID_PARTNER);
		assertEquals("1", signedIn().nopass);
		assertEquals(signedIn().name, DataMgr.getInstance().getMyInfo().name);
	}

	@Test
	public void smsPriceListComesOverHttps() {
		// Nạp → SMS fills its prices from this list, as CreateWindown.CW_AddGold reads it.
		JSONArray prices = new JSONObject(Utility.getStringToURL("https://shop.example/apps/sms/sms.txt")).getJSONArray("data");
		assertEquals(10, prices.getJSONObject(0).getInt("cash"));
	}

	@Test
	public void setMatrixStartsTheSdkWithTheAppsSettings() {
		Env.sdkValue = null;
		api.setMatrix();
		assertSame(activity, Matrix.context);
		assertNotNull(Matrix.mQueue);
		assertEquals("1", Env.sdkValue.getAppId());
		assertEquals("YOUR_APP_KEY", Env.sdkValue.getAppKey());
		assertEquals("YOUR_CHANNEL", Env.sdkValue.getChannelId());
		assertEquals("YOUR_THIRDPARTY", Env.sdkValue.getThirdParty());
	}
}
