package vn.brabezo.zone9.sdk.android;

/**
 * The device's configuration as DeviceConfigurationBuilder fills it: each value with a has* flag
 * that marks it as set.
 */
public class DeviceConfigurationProto {
    public int touchScreen, keyboard, navigation, glEsVersion, screenWidth, screenHeight, screenDensity, screenLayout,
            smallestScreenWidthDp;
    public boolean hasTouchScreen, hasKeyboard, hasNavigation, hasGlEsVersion, hasScreenWidth, hasScreenHeight,
            hasScreenDensity, hasScreenLayout, hasSmallestScreenWidthDp, hasHardKeyboard, hasHasHardKeyboard,
            hasFiveWayNavigation, hasHasFiveWayNavigation;
    public String[] systemSharedLibrary, systemSupportedLocale, glExtension, systemAvailableFeature, nativePlatform;
}
