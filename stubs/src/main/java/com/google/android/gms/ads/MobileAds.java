// Stand-in for the Mobile Ads SDK, an ad service that is not rebuilt here: initialisation completes at once, with
// no mediation adapters; an AdView is a plain placeholder view of its AdSize; an interstitial shows as a started
// screen (the SDK's AdActivity).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

public class MobileAds {
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        Map<String, AdapterStatus> adapters = Collections.emptyMap();
        // Calls back before initialize returns; the SDK calls back later.
        listener.onInitializationComplete(() -> adapters);
    }
}
