/*
 * Builds Play Store ACTION_VIEW intents from market: URIs, for one app's page or for a publisher
 * search; callers start them, and shopHomepageGoogle targets this app's own page.
 */
package com.evvolia.holdemking;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class callShop {

	public static Intent shopProductGoogle(String strPackage) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + strPackage));
	}

	public static Intent shopSearchGoogle(String strPublisher) {
		return new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + strPublisher));
	}

	public static Intent shopHomepageGoogle(Activity activity) {
		return shopProductGoogle(activity.getPackageName());
	}
}
