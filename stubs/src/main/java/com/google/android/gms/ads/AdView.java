// Part of the Mobile Ads stand-in (see MobileAds): a plain solid placeholder of the ad's size.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {
    private AdSize adSize;

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.rgb(60, 90, 160));
    }

    public void setAdSize(AdSize adSize) { this.adSize = adSize; }

    /**
     * Ignored here; the SDK keeps the id.
     */
    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Fetches no ad, unlike the SDK.
     */
    public void loadAd(AdRequest request) { requestLayout(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        setMeasuredDimension(Math.round(adSize.width * density), Math.round(adSize.height * density));
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
