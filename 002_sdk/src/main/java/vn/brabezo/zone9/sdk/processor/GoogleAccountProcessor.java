package vn.brabezo.zone9.sdk.processor;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.brabezo.zone9.sdk.android.AccountInfo;
import vn.brabezo.zone9.sdk.android.DeviceConfigurationBuilder;
import vn.brabezo.zone9.sdk.common.Constants;

/**
 * Collects the player's Google account (when the app may see one) and the device's details into
 * an AccountInfo, and sends them to the SDK's backend.
 */
public class GoogleAccountProcessor {

    public static void init(Activity activity) {
        collectAcountInfo(activity);
    }

    public static void collectAcountInfo(Activity activity) {
        AccountInfo info = new AccountInfo();
        info.deviceConfigurationProto = DeviceConfigurationBuilder.getDeviceConfiguration(activity);
        info.locale = activity.getResources().getConfiguration().getLocales().get(0);
        info.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        TelephonyManager telephony = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony != null) {
            info.SimOperator = telephony.getSimOperator();
            info.SimOperatorName = telephony.getSimOperatorName();
            info.NetworkOperator = telephony.getNetworkOperator();
            info.NetworkOperatorName = telephony.getNetworkOperatorName();
            info.mccmnc = info.SimOperator;
        }
        // Only the accounts this app is allowed to see are listed; often none.
        Account[] accounts = AccountManager.get(activity).getAccountsByType("com.google");
        if (accounts.length > 0) {
            info.mAccount = accounts[0];
            info.accountName = accounts[0].name;
        }
        info.userAgent = System.getProperty("http.agent");

        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("androidId", info.androidId);
        data.put("locale", String.valueOf(info.locale));
        data.put("mccmnc", info.mccmnc);
        data.put("networkOperator", info.NetworkOperatorName);
        data.put("accountName", info.accountName);
        data.put("userAgent", info.userAgent);
        data.put("screen", info.deviceConfigurationProto.screenWidth + "x" + info.deviceConfigurationProto.screenHeight
                + "@" + info.deviceConfigurationProto.screenDensity);
        data.put("glEsVersion", Integer.toHexString(info.deviceConfigurationProto.glEsVersion));
        PortalSender.send(Constants.MSG_ACCOUNT_INFO, data, null);
    }
}
