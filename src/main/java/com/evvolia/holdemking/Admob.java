/*
 * Shows AdMob banner, middle and interstitial ads for HoldemKingActivity once User Messaging
 * Platform consent allows them. consentRequest refreshes the consent information and shows the
 * form if one is required. It then calls the activity's init_admob only when ads may be requested.
 * Each create method adds an AdView over the activity content and starts loading it at once; after
 * that, admobsView only toggles visibility. The activity must forward its resume, pause and
 * destroy calls here so the views follow its lifecycle.
 */
package com.evvolia.holdemking;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

public class Admob {

	/**
	 * Ad unit used for every interstitial that fullOnlyView loads.
	 */
	private final String AD_FULL_ID = "YOUR_FULL_AD_UNIT_ID";

	private final HoldemKingActivity mActivity;
	private final ConsentInformation mConsentInformation;
	/**
	 * Becomes true when the consent flow ends either way, after the form is dismissed or after the
	 * info update fails; it never goes back to false.
	 */
	private boolean mbConsentProcessEnd = false;

	/**
	 * Both stay null until their create method runs, which is why every lifecycle and visibility
	 * method checks them first.
	 */
	AdView mBannerView = null;
	AdView mMiddleView = null;

	public Admob(HoldemKingActivity activity) {
		mActivity = activity;
		mConsentInformation = UserMessagingPlatform.getConsentInformation(activity);
	}

	public void resume() {
		if(mBannerView != null) mBannerView.resume();
		if(mMiddleView != null) mMiddleView.resume();
	}

	public void pause() {
		if(mBannerView != null) mBannerView.pause();
		if(mMiddleView != null) mMiddleView.pause();
	}

	public void destroy() {
		if(mBannerView != null) mBannerView.destroy();
		if(mMiddleView != null) mMiddleView.destroy();
	}

	//배너의 높이는 화면 높이의 nLimit/nBaseHeight 이하로 줄인다
	public void createBannerAd(AdSize adSize, int nGravity, String strUnitId, int nLimit, int nBaseHeight) {
		mBannerView = createAd(adSize, strUnitId, null, nGravity);
		// Example: a 1920 px tall screen with nLimit 130 and nBaseHeight 1280 gives 1920*130/1280
		// = 195 px. A banner 250 px high is then scaled by 0.78, and one 150 px high is left
		// alone.
		float fMaxHeight = mActivity.getResources().getDisplayMetrics().heightPixels * nLimit / (float)nBaseHeight;
		int nHeight = adSize.getHeightInPixels(mActivity);
		if(nHeight > fMaxHeight) {
			float fScale = fMaxHeight / nHeight;
			// The pivot keeps a bottom-aligned banner against the bottom edge as it shrinks, and
			// any other banner against its top. Scaling changes only drawing, so the view's layout
			// height stays nHeight.
			mBannerView.setPivotY((nGravity & Gravity.BOTTOM) == Gravity.BOTTOM ? nHeight : 0);
			mBannerView.setScaleX(fScale);
			mBannerView.setScaleY(fScale);
		}
	}

	//params 가 null 이면 nGravity 로 배치
	public void createMiddleAd(AdSize adSize, int nGravity, String strUnitId, ViewGroup.LayoutParams params) {
		mMiddleView = createAd(adSize, strUnitId, params, nGravity);
		// The middle ad loads while hidden and appears only when admobsView asks for it.
		mMiddleView.setVisibility(View.GONE);
	}

	private AdView createAd(AdSize adSize, String strUnitId, ViewGroup.LayoutParams params, int nGravity) {
		AdView adView = new AdView(mActivity);
		adView.setAdSize(adSize);
		adView.setAdUnitId(strUnitId);
		mActivity.addContentView(adView, params != null ? params
				: new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, nGravity));
		adView.loadAd(new AdRequest.Builder().build());
		return adView;
	}

	public void admobsView(boolean bBanner, boolean bMiddle, boolean bFull) {
		if(mBannerView != null) mBannerView.setVisibility(bBanner ? View.VISIBLE : View.GONE);
		if(mMiddleView != null) mMiddleView.setVisibility(bMiddle ? View.VISIBLE : View.GONE);
		// Each true bFull loads a fresh interstitial; there is no failure callback, so a failed
		// load simply shows nothing.
		if(bFull) fullOnlyView();
	}

	public void fullOnlyView() {
		InterstitialAd.load(mActivity, AD_FULL_ID, new AdRequest.Builder().build(), new InterstitialAdLoadCallback() {
			@Override
			public void onAdLoaded(InterstitialAd interstitialAd) {
				interstitialAd.show(mActivity);
			}
		});
	}

	//------------------------- UMP 동의 처리 -----------------------------------

	public void consentRequest() {
		mConsentInformation.requestConsentInfoUpdate(mActivity, new ConsentRequestParameters.Builder().build(),
				new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
					@Override
					public void onConsentInfoUpdateSuccess() {
						UserMessagingPlatform.loadAndShowConsentFormIfRequired(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
							@Override
							public void onConsentFormDismissed(FormError formError) {
								mbConsentProcessEnd = true;
								// On the failure path only the end flag is set, so init_admob is
								// never reached from there.
								if(mConsentInformation.canRequestAds()) {
									mActivity.init_admob();
								}
							}
						});
					}
				},
				new ConsentInformation.OnConsentInfoUpdateFailureListener() {
					@Override
					public void onConsentInfoUpdateFailure(FormError formError) {
						mbConsentProcessEnd = true;
					}
				});
	}

	public boolean getConsentProcessEnd() {
		return mbConsentProcessEnd;
	}

	public boolean getConsentOn() {
		return mConsentInformation.getPrivacyOptionsRequirementStatus() == ConsentInformation.PrivacyOptionsRequirementStatus.REQUIRED;
	}

	public void showPrivacyOptions() {
		UserMessagingPlatform.showPrivacyOptionsForm(mActivity, new ConsentForm.OnConsentFormDismissedListener() {
			@Override
			public void onConsentFormDismissed(FormError formError) {
			}
		});
	}
}
