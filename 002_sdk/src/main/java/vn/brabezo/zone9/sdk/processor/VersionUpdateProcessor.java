package vn.brabezo.zone9.sdk.processor;

import android.content.Context;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

import vn.brabezo.zone9.sdk.billing.Matrix;
import vn.brabezo.zone9.sdk.common.Constants;
import vn.brabezo.zone9.sdk.volley.Response;

/**
 * Asks the SDK's backend for the newest version of the SDK's code and logs it when it is newer
 * than this one (Matrix.getVersion()).
 */
public class VersionUpdateProcessor {
    private static final String TAG = VersionUpdateProcessor.class.getSimpleName();

    public static void checkDynamicApkVersion(Context context) {
        Map<String, String> data = new LinkedHashMap<String, String>();
        data.put("package", context.getPackageName());
        data.put("version", Matrix.getVersion());
        PortalSender.send(Constants.MSG_CHECK_VERSION, data, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String version = new JSONObject(response).optString("version", Matrix.getVersion());
                    if (!version.equals(Matrix.getVersion())) {
                        Log.i(TAG, "SDK version " + version + " is out");
                    }
                } catch (JSONException e) {
                    Log.w(TAG, "version check: " + response);
                }
            }
        });
    }
}
