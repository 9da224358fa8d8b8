package vn.brabezo.zone9.sdk.processor;

import android.util.Log;

import org.json.JSONObject;

import java.util.Map;

import vn.brabezo.zone9.sdk.billing.Matrix;
import vn.brabezo.zone9.sdk.common.Constants;
import vn.brabezo.zone9.sdk.common.Env;
import vn.brabezo.zone9.sdk.message.Portal;
import vn.brabezo.zone9.sdk.tool.PortalFactory;
import vn.brabezo.zone9.sdk.volley.Request;
import vn.brabezo.zone9.sdk.volley.Response;
import vn.brabezo.zone9.sdk.volley.VolleyError;
import vn.brabezo.zone9.sdk.volley.toolbox.StringRequest;

/**
 * Sends the processors' messages to the SDK's backend (Constants.URL) through Matrix's queue, as a
 * form POST of a Portal whose data is the given fields as JSON.
 */
class PortalSender {
    private static final String TAG = PortalSender.class.getSimpleName();

    /** Sends nothing before the SDK is set up (Matrix's queue and Env's values). */
    static void send(final String msgtype, Map<String, String> data, Response.Listener<String> listener) {
        if (Matrix.mQueue == null || Env.sdkValue == null) {
            Log.e(TAG, "Please init environment first");
            return;
        }
        Portal<String> portal = PortalFactory.build();
        portal.setMsgtype(msgtype);
        portal.setData(new JSONObject(data).toString());
        final Map<String, String> params = portal.toParams();
        Matrix.mQueue.add(new StringRequest(Request.Method.POST, Constants.URL, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.w(TAG, msgtype + " not sent: " + error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        });
    }
}
