package vn.brabezo.zone9.sdk.common;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Arrays;

import vn.brabezo.zone9.sdk.receiver.StringHelper;

/**
 * Process-wide SDK configuration. It is read once and shared through static fields.
 */
public class Env {
    public static android.content.Context mainActivity;

    public static String subChannel;

    public static SdkValue sdkValue;

    private final static String TAG = Env.class.getSimpleName();

    /**
     * The full setup runs only while sdkValue is null. Later calls only replace mainActivity.
     */
    public static void init(Context activity)
    {
        mainActivity = activity;

        if (sdkValue == null) {
            try {
                ApplicationInfo ai = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
                sdkValue = new SdkValue();
                if (ai.metaData != null) {
                    // Bundle.getInt returns 0 when the key is absent or not an int, so appId then
                    // becomes "0".
                    int appId = ai.metaData.getInt("TAMTAYSDK_APPID");
                    sdkValue.setAppId(String.valueOf(appId));
                    // getString returns null for a missing key, leaving that field null.
                    sdkValue.setAppKey(ai.metaData.getString("TAMTAYSDK_APPKEY"));
                    sdkValue.setPrivateKey(ai.metaData.getString("TAMTAYSDK_PRIVATEKEY"));
                    sdkValue.setChannelId(ai.metaData.getString("TAMTAYSDK_CHANNEL"));
                    sdkValue.setThirdParty(ai.metaData.getString("TAMTAYSDK_THIRDPARTY"));
                }

            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            }

            // check new partner code
            String partner = StringHelper.readPartnerCode(activity);
            if (partner != null) {
                sdkValue.setChannelId(partner);
                Log.i("MainActivity", "partner: " + partner);
            }

            //get subchannelid from subChannel.txt
            BufferedReader br = null;
            try {
                // Checking the asset list first means an absent file is skipped quietly instead of
                // causing an open error.
                if (Arrays.asList(activity.getAssets().list("")).contains("subChannel.txt")) {
                    br = new BufferedReader(new InputStreamReader(activity.getAssets().open("subChannel.txt"), "UTF-8"));
                    for (String mLine = br.readLine(); mLine != null; mLine = br.readLine()) {
                        // Only key=value lines are used. "subChannel=abc" yields "abc". Both
                        // "subChannel=" (split drops the trailing empty part, giving length 1) and
                        // "a=b=c" (length 3) are skipped.
                        if (mLine != null && !mLine.isEmpty() && 2 == mLine.split("=").length) {
                            String[] tempStr = mLine.split("=");
                            if (tempStr[0].equalsIgnoreCase("subChannel") && !tempStr[1].isEmpty())
                            {
                                subChannel = tempStr[1];
                                // The first matching line wins.
                                break;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                Log.e(TAG, e.getMessage());
                e.printStackTrace();
            } finally {
                if (br != null) {
                    try {
                        br.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }

    /**
     * This does nothing before init has created sdkValue. When no partner code is found, the
     * existing channelId is kept.
     */
    public static void getNewChanelID() {
        if (sdkValue != null) {
            String newPartner = StringHelper.readPartnerCode(mainActivity);
            if (newPartner != null) {
                sdkValue.setChannelId(newPartner);
                Log.e("MainActivity", "new_partner: " + newPartner);
            }
        }
    }
}
