package vn.brabezo.zone9.sdk.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;
import java.util.function.Predicate;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import com.brabezo.game52.standin.StandInServers;

import vn.brabezo.zone9.sdk.common.Env;
import vn.brabezo.zone9.sdk.receiver.StringHelper;
import vn.brabezo.zone9.sdk.tool.PortalFactory;

/**
 * The SDK's entry points in the test app (src/test/AndroidManifest.xml and assets), against the
 * stand-in of its backend, reached as the game reaches it: through the stand-in's SOCKS proxy.
 */
@RunWith(RobolectricTestRunner.class)
public class MatrixTest {
	private static StandInServers servers;
	private Activity activity;

	@BeforeClass
	public static void startBackend() throws Exception {
		if (servers == null) {
			// The stand-in's accounts are kept apart from a player's.
			System.setProperty("standin.accounts", Files.createTempDirectory("standin") + "/accounts.json");
			servers = new StandInServers(0, 0);
			System.setProperty("socksProxyHost", "127.0.0.1");
			System.setProperty("socksProxyPort", String.valueOf(servers.socksProxy.getPort()));
		}
	}

	/** The SDK keeps its state in static fields: each test starts it afresh. */
	@Before
	public void reset() {
		Matrix.context = null;
		Matrix.mQueue = null;
		Env.mainActivity = null;
		Env.sdkValue = null;
		Env.subChannel = null;
		servers.webApi.sdkBackend.messages.clear();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	private void setPartnerCode(String code) {
		activity.getSharedPreferences(StringHelper.PREFS, Context.MODE_PRIVATE).edit().putString(StringHelper.PARTNER_CODE, code).commit();
	}

	/** Waits for the backend to get a message of that type whose data matches, and returns its fields. */
	private static Map<String, String> received(String msgtype, Predicate<JSONObject> data) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			for (Map<String, String> message : servers.webApi.sdkBackend.messages) {
				if (msgtype.equals(message.get("msgtype")) && data.test(new JSONObject(message.get("data")))) {
					return message;
				}
			}
			Thread.sleep(20);
		}
		throw new AssertionError("no " + msgtype + " message; the backend got " + servers.webApi.sdkBackend.messages);
	}

	private static Predicate<JSONObject> action(String action, String detail) {
		return data -> action.equals(data.optString("action")) && detail.equals(data.optString("detail"));
	}

	@Test
	public void initInternalSetsTheEnvironmentStartsTheProcessorsAndReportsTheStart() throws Exception {
		setPartnerCode("partner-7");
		Matrix.initInternal(activity);

		assertEquals("42", Env.sdkValue.getAppId());
		assertEquals("test-key", Env.sdkValue.getAppKey());
		assertEquals("test-private-key", Env.sdkValue.getPrivateKey());
		assertEquals("none", Env.sdkValue.getThirdParty());
		// The partner code wins over the manifest's channel; the first non-empty subChannel line is taken.
		assertEquals("partner-7", Env.sdkValue.getChannelId());
		assertEquals("abc", Env.subChannel);

		Map<String, String> start = received("monitorGame", action("InitGame", "init environment successfully"));
		assertEquals("42", start.get("appid"));
		assertEquals("partner-7", start.get("channelid"));
		assertEquals("TTPAY", start.get("msgsender"));
		received("accountInfo", data -> data.optString("screen").equals("320x470@160"));
		received("checkVersion", data -> data.optString("version").equals(Matrix.getVersion()));
	}

	@Test
	public void billingAndReferralAreReported() throws Exception {
		Matrix.initInternal(activity);
		Matrix.startBilling(activity, new Intent().putExtra("amount", 50000));
		received("monitorGame", action("StartBilling", "50000"));
		Matrix.startBilling(activity, new Intent());
		received("monitorGame", action("StartBilling", ""));
		Matrix.finishBilling(activity, new Intent());
		received("monitorGame", action("FinishBilling", ""));

		// A referral brings a new partner code, which is read again and sent with the report.
		setPartnerCode("partner-9");
		Matrix.trackingReferral(activity.getApplicationContext());
		Map<String, String> referral = received("monitorGame", action("TrackingReferral", "Receive new channelID successfully"));
		assertEquals("partner-9", referral.get("channelid"));
		assertEquals("partner-9", Env.sdkValue.getChannelId());
	}

	@Test
	public void nothingIsSentBeforeTheSdkIsSetUp() throws Exception {
		Matrix.startBilling(activity, new Intent().putExtra("amount", 777));
		Thread.sleep(300);
		for (Map<String, String> message : servers.webApi.sdkBackend.messages) {
			assertFalse(message.get("data").contains("777"));
		}
	}

	@Test
	public void aCrashIsReportedWhenTheSdkStartsNextTime() throws Exception {
		Matrix.initInternal(activity);
		Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
		File report = new File(activity.getFilesDir(), "zone9_sdk_crash.txt");
		assertTrue(report.exists());

		reset();
		Matrix.initInternal(activity);
		received("reportEx", data -> data.optString("trace").contains("IllegalStateException: boom"));
		long end = System.currentTimeMillis() + 10000;
		while (report.exists() && System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		assertFalse("the report is deleted once the backend has it", report.exists());
	}

	@Test
	public void portalFactoryCopiesTheEnvironment() {
		Env.init(activity);
		Map<String, String> portal = PortalFactory.<String>build().toParams();
		assertEquals("42", portal.get("appid"));
		assertEquals("test-key", portal.get("appkey"));
		assertEquals("manifest-channel", portal.get("channelid"));
		assertEquals("TTPAY", portal.get("msgsender"));
		assertTrue(Math.abs(Long.parseLong(portal.get("timestamp")) - System.currentTimeMillis()) < 60000);
		assertNull(portal.get("msgtype"));
	}
}
