package vn.brabezo.zone9.sdk.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import vn.brabezo.zone9.sdk.common.Constants;
import vn.brabezo.zone9.sdk.common.Env;
import vn.brabezo.zone9.sdk.processor.ExceptionHandlerProcessor;
import vn.brabezo.zone9.sdk.processor.GameMonitorProcessor;
import vn.brabezo.zone9.sdk.processor.GoogleAccountProcessor;
import vn.brabezo.zone9.sdk.processor.VersionUpdateProcessor;
import vn.brabezo.zone9.sdk.volley.RequestQueue;
import vn.brabezo.zone9.sdk.volley.toolbox.Volley;

/**
 * Entry points for the SDK. All state lives in static fields, so the most recent init call sets
 * context and mQueue for the whole process.
 */
public class Matrix {
    public static Context context;
    public static RequestQueue mQueue;
    public static String getVersion() {
        return "22";
    }

    public static void initInternal(Activity activity) {
        Log.i("initInternal", activity.getPackageName());
        context = activity;
        // mQueue also acts as the "already set up" flag checked in trackingReferral.
        mQueue = Volley.newRequestQueue(activity);

        Env.init(activity);
        GoogleAccountProcessor.init(activity);
        ExceptionHandlerProcessor.init(activity);
        GameMonitorProcessor.monitor(activity,"InitGame", "init environment successfully");
        VersionUpdateProcessor.checkDynamicApkVersion(activity);
    }

    public static void startBilling(Activity activity, Intent intent) {
        Log.i("startBilling", activity.getPackageName());
        Bundle extras = intent.getExtras();
        // The amount is reported as text, whatever type the extra holds. It becomes an empty
        // string when the intent has no extras or no amount entry.
        GameMonitorProcessor.monitor(activity, "StartBilling", extras == null || extras.get(Constants.AMOUNT) == null ? "" : extras.get(Constants.AMOUNT).toString());
    }

    public static void finishBilling(Activity activity,Intent intent) {
        Log.i("finishBilling", activity.getPackageName());
        GameMonitorProcessor.monitor(activity, "FinishBilling", "");
    }

    public static void trackingReferral(Context context) {
        if (context != null) {
            // set up the SDK environment if it was not initialized yet
            if(mQueue == null) {
                Matrix.context = context;
                mQueue = Volley.newRequestQueue(context);

                Env.init(context);
                ExceptionHandlerProcessor.init(context);
            }

            // Env.init reads the partner code only once, so it is read again here to pick up a
            // channel delivered by the referral.
            Env.getNewChanelID();

            // The cast succeeds only when Matrix.context holds an Activity.
            GoogleAccountProcessor.collectAcountInfo((Activity)Matrix.context);

            GameMonitorProcessor.monitor(context, "TrackingReferral", "Receive new channelID successfully");
        }
    }
}
