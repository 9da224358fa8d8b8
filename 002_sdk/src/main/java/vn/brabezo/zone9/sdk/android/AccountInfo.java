/*
 * A plain holder of device, network, locale and account values, with public fields and no methods.
 * Nothing is filled in here apart from the defaults on contentFilterLevel and contentFilters.
 */
package vn.brabezo.zone9.sdk.android;

import android.accounts.Account;

import java.util.Collection;
import java.util.Locale;

import vn.brabezo.zone9.sdk.android.PackageState.PackageStateRepository;

public class AccountInfo {
    public DeviceConfigurationProto deviceConfigurationProto;
    public int contentFilterLevel = 3;
    public Collection<PackageStateRepository.PackageState> allBlocking;
    public Locale locale;
    public String clientId,sPublicAndroidId,androidId,loggingId,mccmnc;
    public String SimOperator,NetworkOperatorName,SimOperatorName,NetworkOperator;
    public String accountName,auth_token_type,secure_auth_token_type,mLastAuthToken,mLastSecureAuthToken;

    public Account mAccount;

    public String checkinConsistencyToken;
    public String gcmRegistrationId; // gcm registration id
    public String contentFilters = "";
    public String advertisingId;
    public String userAgent;
    /**
     * A boxed Boolean, so this stays null until it is assigned, unlike a primitive field.
     */
    public Boolean isLimitAdTrackingEnabled;
}
