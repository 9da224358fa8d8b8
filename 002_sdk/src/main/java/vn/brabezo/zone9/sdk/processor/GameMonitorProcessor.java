package vn.brabezo.zone9.sdk.processor;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.brabezo.zone9.sdk.common.Constants;

/**
 * Reports the game's events (start, billing, referral) to the SDK's backend.
 */
public class GameMonitorProcessor {

    public static void monitor(Context context, String action, String detail) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("package", context.getPackageName());
        data.put("action", action);
        data.put("detail", detail);
        PortalSender.send(Constants.MSG_MONITOR_GAME, data, null);
    }
}
