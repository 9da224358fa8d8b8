/*
 * Builds a Portal message stamped with the SDK credentials held in the shared Env.sdkValue, so Env
 * must be set up before build is called.
 */
package vn.brabezo.zone9.sdk.tool;

import android.util.Log;

import java.util.Date;

import vn.brabezo.zone9.sdk.common.Env;
import vn.brabezo.zone9.sdk.common.SdkValue;
import vn.brabezo.zone9.sdk.message.Portal;

public class PortalFactory {
    private static final String TAG = PortalFactory.class.getSimpleName();

    public static <T> Portal<T> build() {
        final SdkValue sdkValue = Env.sdkValue;
        if (sdkValue == null){
            // This only logs, so execution continues and the getter calls below then throw a
            // NullPointerException.
            Log.e(TAG, "Please init environment first");
        }
        Portal<T> portal = new Portal<>();
        portal.setAppid(sdkValue.getAppId());
        portal.setAppkey(sdkValue.getAppKey());
        portal.setPrivatekey(sdkValue.getPrivateKey());
        portal.setChannelid(sdkValue.getChannelId());
        portal.setThirdparty(sdkValue.getThirdParty());
        portal.setMsgsender("TTPAY");
        // The timestamp is epoch milliseconds as a decimal string, taken at build time.
        portal.setTimestamp(String.valueOf(new Date().getTime()));
        return portal;
    }

}
