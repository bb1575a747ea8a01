// Stand-in for the User Messaging Platform, a consent service that is not rebuilt here. Consent is required once;
// the consent form is taken as answered with consent, after which ads may be requested and privacy options are
// required. The status is kept in the app's "ump" preferences; the privacy options form shows as a started screen.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UserMessagingPlatform {
    public static ConsentInformation getConsentInformation(Context context) {
        return new ConsentInformation(context.getSharedPreferences("ump", Context.MODE_PRIVATE));
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        ConsentInformation information = getConsentInformation(activity);
        if (information.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) information.setConsentStatus(ConsentInformation.ConsentStatus.OBTAINED);
        listener.onConsentFormDismissed(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        activity.startActivity(new Intent("com.google.android.ump.PRIVACY_OPTIONS"));
        // Reports dismissal at once, while the started screen is still up; the UMP SDK waits for
        // the user.
        listener.onConsentFormDismissed(null);
    }
}
