/*
 * Collects the device's hardware and software description into a DeviceConfigurationProto through
 * one static entry point, getDeviceConfiguration. It reads the ActivityManager's
 * ConfigurationInfo, the default display metrics, the resource Configuration, the package manager,
 * assets and GL extensions. The protected mapper methods turn Android constants into small numeric
 * ids. Each scalar value is paired with a has-flag set to true, so the proto records the field as
 * present. Width and height come from getScreenDimensions, and features and native ABIs are added
 * last by customizeDeviceConfiguration.
 */
package vn.brabezo.zone9.sdk.android;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.pm.FeatureInfo;
import android.content.res.Configuration;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Pair;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.List;

import vn.brabezo.zone9.sdk.android.utils.GlExtensionReader;

public class DeviceConfigurationBuilder {

    /**
     * Builds a new proto on every call with no caching, so each call queries the system services
     * again. The casts and chained calls have no null checks, so the context must supply
     * ActivityManager and WindowManager services.
     */
    public static DeviceConfigurationProto getDeviceConfiguration(Context mContext) {
        DeviceConfigurationProto deviceConfigurationProto = new DeviceConfigurationProto();

        final ConfigurationInfo configurationInfo = ((ActivityManager) mContext
                .getSystemService(Context.ACTIVITY_SERVICE))
                .getDeviceConfigurationInfo();

        // The pair holds the shorter side first and the longer side second, in pixels, so the
        // width and height stored below do not swap when the device rotates.
        Pair<Integer, Integer> screenSize = getScreenDimensions(mContext);


        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);

        // The has-flag is set to true even when the mapper returns 0 for a value it does not
        // recognise.
        deviceConfigurationProto.touchScreen = getTouchScreenId(configurationInfo.reqTouchScreen);
        deviceConfigurationProto.hasTouchScreen = true;

        deviceConfigurationProto.keyboard = getKeyboardConfigId(configurationInfo.reqKeyboardType);
        deviceConfigurationProto.hasKeyboard = true;

        deviceConfigurationProto.navigation = getNavigationId(configurationInfo.reqNavigation);
        deviceConfigurationProto.hasNavigation = true;

        deviceConfigurationProto.glEsVersion = configurationInfo.reqGlEsVersion;
        deviceConfigurationProto.hasGlEsVersion = true;

        deviceConfigurationProto.screenWidth = screenSize.first;
        deviceConfigurationProto.hasScreenWidth = true;
        deviceConfigurationProto.screenHeight = screenSize.second;
        deviceConfigurationProto.hasScreenHeight = true;
        deviceConfigurationProto.screenDensity = displayMetrics.densityDpi;
        deviceConfigurationProto.hasScreenDensity = true;

        // reqInputFeatures is a bit set, and each test isolates one flag. The has-flag marks the
        // boolean as present whether it ended up true or false.
        if ((configurationInfo.reqInputFeatures & ConfigurationInfo.INPUT_FEATURE_HARD_KEYBOARD) > 0)
            deviceConfigurationProto.hasHardKeyboard = true;
        else
            deviceConfigurationProto.hasHardKeyboard = false;
        deviceConfigurationProto.hasHasHardKeyboard = true;

        if ((configurationInfo.reqInputFeatures & ConfigurationInfo.INPUT_FEATURE_FIVE_WAY_NAV) > 0)
            deviceConfigurationProto.hasFiveWayNavigation = true;
        else
            deviceConfigurationProto.hasFiveWayNavigation = false;
        deviceConfigurationProto.hasHasFiveWayNavigation = true;

        Configuration configuration = mContext.getResources().getConfiguration();
        deviceConfigurationProto.screenLayout = getScreenLayoutSizeId(configuration.screenLayout);
        deviceConfigurationProto.hasScreenLayout = true;
        // smallestScreenWidthDp exists only from API 13, so on older releases this field and its
        // has-flag are left untouched.
        if (Build.VERSION.SDK_INT >= 13)
            writeSmallestScreenWithDp(deviceConfigurationProto, configuration);

        deviceConfigurationProto.systemSharedLibrary = mContext.getPackageManager().getSystemSharedLibraryNames();
        deviceConfigurationProto.systemSupportedLocale = mContext.getAssets().getLocales();
        // The extensions arrive as a List and are copied into a String array sized to match.
        List<String> glExtensionList = new GlExtensionReader()
                .getGlExtensions();
        deviceConfigurationProto.glExtension = glExtensionList.toArray(new String[glExtensionList
                .size()]);

        // Runs last and adds system features and native ABIs to the proto filled in above.
        customizeDeviceConfiguration(mContext, deviceConfigurationProto);
        return deviceConfigurationProto;
    }

    /**
     * Any unlisted value, including Configuration.TOUCHSCREEN_UNDEFINED, falls through to 0. The
     * next two mappers follow the same rule.
     */
    protected static int getTouchScreenId(int reqTouchScreen) {
        switch (reqTouchScreen) {
            case Configuration.TOUCHSCREEN_NOTOUCH:
                return 1;
            case Configuration.TOUCHSCREEN_STYLUS:
                return 2;
            case Configuration.TOUCHSCREEN_FINGER:
                return 3;
            default:
                return 0;
        }
    }

    protected static int getKeyboardConfigId(int reqKeyboardType) {
        switch (reqKeyboardType) {
            case Configuration.KEYBOARD_NOKEYS:
                return 1;
            case Configuration.KEYBOARD_QWERTY:
                return 2;
            case Configuration.KEYBOARD_12KEY:
                return 3;
            default:
                return 0;
        }
    }

    protected static int getNavigationId(int reqNavigation) {
        switch (reqNavigation) {
            case Configuration.NAVIGATION_NONAV:
                return 1;
            case Configuration.NAVIGATION_DPAD:
                return 2;
            case Configuration.NAVIGATION_TRACKBALL:
                return 3;
            case Configuration.NAVIGATION_WHEEL:
                return 4;
            default:
                return 0;
        }
    }

    protected static int getScreenLayoutSizeId(int screenLayoutSize) {
        // Only the size bits are kept. For example, 0x22 (normal size plus the long-screen bit)
        // masked with 0x0f gives 2, which is SCREENLAYOUT_SIZE_NORMAL and returns 2.
        screenLayoutSize = screenLayoutSize & Configuration.SCREENLAYOUT_SIZE_MASK;
        switch (screenLayoutSize) {
            case Configuration.SCREENLAYOUT_SIZE_SMALL:
                return 1;
            case Configuration.SCREENLAYOUT_SIZE_NORMAL:
                return 2;
            case Configuration.SCREENLAYOUT_SIZE_LARGE:
                return 3;
            case Configuration.SCREENLAYOUT_SIZE_XLARGE:
                return 4;
            default:
                return 0;
        }
    }

    /**
     * The annotation silences lint for the API 13 field read. The SDK check in the caller is what
     * makes the read valid, so keep that check with the call.
     */
    @SuppressLint("NewApi")
    private static void writeSmallestScreenWithDp(DeviceConfigurationProto deviceConfigurationProto,
                                                  Configuration configuration) {
        deviceConfigurationProto.smallestScreenWidthDp = (configuration.smallestScreenWidthDp);
        deviceConfigurationProto.hasSmallestScreenWidthDp = true;
    }

    @SuppressLint("NewApi")
    private static void customizeDeviceConfiguration(Context context,
                                                     DeviceConfigurationProto deviceConfigurationProto) {
        // If getSystemAvailableFeatures returns null, systemAvailableFeature keeps its previous
        // value. Entries with a null name, such as the one that only reports an OpenGL ES version,
        // are skipped.
        FeatureInfo[] featureInfos = context.getPackageManager().getSystemAvailableFeatures();
        if (featureInfos != null) {
            ArrayList<String> feature = new ArrayList<String>();
            for (FeatureInfo featureInfo : featureInfos) {
                if (featureInfo.name != null)
                    feature.add(featureInfo.name);
            }

            deviceConfigurationProto.systemAvailableFeature = feature.toArray(new String[feature
                    .size()]);
        }

        // Below API 21 nativePlatform comes from CPU_ABI and CPU_ABI2; newer releases use SUPPORTED_ABIS.
        // Build reports "unknown" when there is no second ABI, so the list then holds one entry.
        if(Build.VERSION.SDK_INT < 21) {
            if (Build.CPU_ABI2.equals("unknown")) {
                deviceConfigurationProto.nativePlatform = new String[]{Build.CPU_ABI};
            } else {
                deviceConfigurationProto.nativePlatform = new String[]{Build.CPU_ABI, Build.CPU_ABI2};
            }
        } else {
            deviceConfigurationProto.nativePlatform = Build.SUPPORTED_ABIS;
        }
    }

    /**
     * Reads the default display's metrics and orders the sides. A 1080x1920 portrait screen and a
     * 1920x1080 landscape screen both give (1080, 1920).
     */
    public static Pair<Integer, Integer> getScreenDimensions(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(metrics);
        return new Pair<Integer, Integer>(Math.min(metrics.widthPixels, metrics.heightPixels),
                Math.max(metrics.widthPixels, metrics.heightPixels));
    }

}
