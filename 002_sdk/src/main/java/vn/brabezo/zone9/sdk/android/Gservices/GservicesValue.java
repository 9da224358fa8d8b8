package vn.brabezo.zone9.sdk.android.Gservices;

/**
 * A setting of Google services: its key and the value the SDK uses for it.
 */
public class GservicesValue<T> {
    private final String key;
    private final T defaultValue;

    private GservicesValue(String key, T defaultValue) {
        this.key = key;
        this.defaultValue = defaultValue;
    }

    public static <T> GservicesValue<T> value(String key, T defaultValue) {
        return new GservicesValue<T>(key, defaultValue);
    }

    public String getKey() {
        return key;
    }

    /** No Google services settings are read here, so this is the default. */
    public T get() {
        return defaultValue;
    }
}
