package vn.brabezo.zone9.sdk.receiver;

import android.content.Context;

/**
 * The partner code of the install: the channel that brought the player, kept in the SDK's
 * preferences (file PREFS, key PARTNER_CODE) by whatever received the install referral.
 */
public class StringHelper {
    public static final String PREFS = "zone9_sdk";
    public static final String PARTNER_CODE = "partner_code";

    /** The partner code, or null when there is none. */
    public static String readPartnerCode(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(PARTNER_CODE, null);
    }
}
