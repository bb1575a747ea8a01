// Part of the User Messaging Platform stand-in (see UserMessagingPlatform).
package com.google.android.ump;

import android.app.Activity;
import android.content.SharedPreferences;

public class ConsentInformation {
    public @interface ConsentStatus {
        int UNKNOWN = 0;
        int REQUIRED = 2;
        int OBTAINED = 3;
    }

    public enum PrivacyOptionsRequirementStatus { NOT_REQUIRED, REQUIRED }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }

    private final SharedPreferences store;

    ConsentInformation(SharedPreferences store) { this.store = store; }

    public int getConsentStatus() { return store.getInt("status", ConsentStatus.UNKNOWN); }

    void setConsentStatus(int status) { store.edit().putInt("status", status).commit(); }

    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Always requires consent at first and never fails; the UMP SDK asks its server.
        if (getConsentStatus() == ConsentStatus.UNKNOWN) setConsentStatus(ConsentStatus.REQUIRED);
        success.onConsentInfoUpdateSuccess();
    }

    /**
     * Only OBTAINED counts; the UMP SDK also accepts NOT_REQUIRED.
     */
    public boolean canRequestAds() { return getConsentStatus() == ConsentStatus.OBTAINED; }

    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return canRequestAds() ? PrivacyOptionsRequirementStatus.REQUIRED : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }
}
