package vn.brabezo.zone9.sdk.android.PackageState;

/**
 * The installed packages' states. AccountInfo names PackageState only as the element type of its
 * allBlocking collection.
 */
public class PackageStateRepository {
    public static class PackageState {
    }
}
