/*
 * Declares shared static GservicesValue settings, each built by GservicesValue.value from a string
 * key and a typed second value.
 */
package vn.brabezo.zone9.sdk.android.Gservices;

public class G
{
    public static GservicesValue<Integer> vendingContentRating =
            GservicesValue.value("vending_content_rating", 4);

    public static GservicesValue<Boolean> debugOptionsEnabled = GservicesValue
            .value("finsky.debug_options_enabled", false);
}
