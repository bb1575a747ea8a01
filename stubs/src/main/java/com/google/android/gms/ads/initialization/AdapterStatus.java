// Part of the Mobile Ads stand-in (see MobileAds).
package com.google.android.gms.ads.initialization;

public interface AdapterStatus {
    String getDescription();

    int getLatency();
}
