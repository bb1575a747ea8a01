/*
 * Drives HoldemKingActivity through its static do* and ump_* entry points under Robolectric. The
 * tests check the messages it sends the game (recorded in ShadowMyGame.calls), the activities it
 * starts, its toasts, and the "games" and "billing" preferences. The helpers launch the activity,
 * run queued main-thread work, pop started intents and answer the Google sign-in request.
 */
package com.evvolia.holdemking;

import static com.evvolia.holdemking.HoldemKingActivity.*;
import static com.evvolia.holdemking.ShadowMyGame.calls;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.AccountManager;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import com.evvolia.payment.PaymentManager;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class HoldemKingActivityTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final SharedPreferences games = app.getSharedPreferences("games", Context.MODE_PRIVATE);

    @Before
    public void clearGame() {
        // calls is static and shared by all tests, so each test starts from an empty record.
        calls.clear();
    }

    private static HoldemKingActivity launch() {
        return Robolectric.buildActivity(HoldemKingActivity.class).setup().get();
    }

    private static void idle() {
        // Runs everything posted to the main looper, so callbacks the activity queued have
        // happened before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextScreen() {
        return shadowOf(ms_Act).getNextStartedActivity();
    }

    private static void answerSignIn(String account) {
        idle();
        Intent signIn = shadowOf(ms_Act).getNextStartedActivityForResult().intent;
        assertEquals("com.google.android.gms.auth.GOOGLE_SIGN_IN", signIn.getAction());
        // A null account answers with no data, which the activity treats as a cancelled sign-in;
        // otherwise the account name comes back in the result.
        shadowOf(ms_Act).receiveResult(signIn, Activity.RESULT_OK,
                account == null ? null : new Intent().putExtra(AccountManager.KEY_ACCOUNT_NAME, account));
        idle();
    }

    private static HoldemKingActivity launchSignedIn() {
        launch();
        doLogin();
        answerSignIn("player@example.com");
        return ms_Act;
    }

    @Test
    public void launchTellsTheGameItsStateAndPricesAndReadsSavedWins() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setNetworkCountryIso("kr");
        ActivityController<HoldemKingActivity> first = Robolectric.buildActivity(HoldemKingActivity.class).setup();
        // On launch the activity reports country and language, money 0, the six product prices
        // formatted in won, and sign-in state 103 0, in that order.
        assertEquals(List.of("setCountryLang kr en_US", "setMyMoney 0",
                "setChargePrices ₩5,500|₩11,000|₩33,000|₩55,000|₩110,000|₩33,000", "setGooPlayMessage 103 0"), calls);
        doHoldemResult((byte) 1);
        idle();
        // The win recorded above must outlive this activity: a new launch reads m_nWin back as 1.
        first.pause().stop().destroy();
        assertEquals(1, launch().m_nWin);
    }

    @Test
    public void signInCancelAndSignOut() {
        HoldemKingActivity activity = launch();
        doLogin();
        answerSignIn(null);
        // Cancelling shows status 12501 in a toast and leaves the player signed out.
        assertEquals("12501: sign-in cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.mbGooLogin);
        doLogin();
        answerSignIn("player@example.com");
        assertTrue(calls.contains("setGooPlayMessage 103 1"));
        calls.clear();
        doLogout();
        idle();
        assertEquals(List.of("setGooPlayMessage 103 0"), calls);
        assertFalse(activity.mbGooLogin);
    }

    @Test
    public void leaderboardsFollowTheSignInAndAchievementsShowWhenSignedIn() {
        launch();
        doLeaderboards();
        // Asking for leaderboards while signed out starts sign-in first; the board opens only
        // after sign-in answers.
        answerSignIn("player@example.com");
        assertEquals("com.google.android.gms.games.VIEW_LEADERBOARDS", nextScreen().getAction());
        doAchievement();
        idle();
        assertEquals("com.google.android.gms.games.VIEW_ACHIEVEMENTS", nextScreen().getAction());
    }

    @Test
    public void moneyAndWinsGoToTheLeaderboardsAndALossCountsNothing() {
        HoldemKingActivity activity = launchSignedIn();
        doMyMoney(5000);
        doHoldemResult((byte) 1);
        doHoldemResult((byte) 1);
        doHoldemResult((byte) 0);
        idle();
        assertEquals(5000, games.getLong(app.getString(R.string.leaderboard_money), 0));
        // Two wins and a loss leave 2 on the win leaderboard and in m_nWin, so byte 0 counts
        // nothing.
        assertEquals(2, games.getLong(app.getString(R.string.leaderboard_win), 0));
        assertEquals(2, activity.m_nWin);
    }

    @Test
    public void achievementsUnlockOrStepAndATypeOutOfRangeChangesNothing() {
        HoldemKingActivity activity = launchSignedIn();
        calls.clear();
        doHoldemAchieve(0, 1);
        doHoldemAchieve(3, 2);
        // Type 10 is outside the achievement range, so it adds no call and no stored progress.
        doHoldemAchieve(10, 1);
        idle();
        assertTrue(games.getBoolean(app.getString(R.string.achievement_firstwin), false));
        assertEquals(2, games.getInt(app.getString(R.string.achievement_threecard), 0));
        assertEquals(List.of("completedAchievement 0", "completedAchievement 3"), calls);
        // Type 3 with 2 both stored 2 steps on threecard and set m_nAchieve[3] to 1.
        assertEquals(1, activity.m_nAchieve[3]);
    }

    @Test
    public void chargePaysOnlyWhenPaidAndConsumesWhatItCharged() {
        SharedPreferences billing = app.getSharedPreferences("billing", Context.MODE_PRIVATE);
        // An owned but unconsumed purchase, as if left by an earlier run; launch must consume it
        // and pay its amount once.
        billing.edit().putString("holdem5000", "left-owned").commit();
        launch();
        doCharge(0);
        doCharge(6);
        idle();
        // With "pay" unset both charges end cancelled, so the single setMoneyCharge 2500000 comes
        // from the leftover consumed at launch.
        assertEquals(1, Collections.frequency(calls, "setMoneyCharge 2500000"));
        assertFalse(billing.contains("holdem5000"));
        billing.edit().putBoolean("pay", true).commit();
        doCharge(2);
        doCharge(2);
        idle();
        // Each paid charge is consumed before the next, so buying the same product twice pays
        // twice instead of ending ITEM_ALREADY_OWNED.
        assertEquals(2, Collections.frequency(calls, "setMoneyCharge 18000000"));
    }

    @Test
    public void linksOpenTheirPages() {
        launch();
        doGameCall("com.example.other");
        doRecommand();
        doHomepageCall();
        doFacebookEvvolia();
        doYoutubeEvvolia();
        doHoldemRulePage(JPN_LANG);
        doHoldemRulePage(THA_LANG);
        // Language 99 has no rule page of its own and falls back to RULE_EN.
        doHoldemRulePage(99);
        idle();
        // the latest screen comes first
        for (String page : new String[] {RULE_EN, "https://th.wikipedia.org/wiki/%E0%B9%80%E0%B8%97%E0%B9%87%E0%B8%81"
                + "%E0%B8%8B%E0%B8%B1%E0%B8%AA_%E0%B9%82%E0%B8%AE%E0%B8%A5%E0%B9%80%E0%B8%AD%E0%B9%87%E0%B8%A1", RULE_JA,
                "https://www.youtube.com/user/examplegames", "https://www.facebook.com/examplegames",
                "market://details?id=com.evvolia.holdemking", "market://search?q=pub:examplegames", "market://details?id=com.example.other"}) {
            Intent screen = nextScreen();
            assertEquals(Intent.ACTION_VIEW, screen.getAction());
            assertEquals(page, screen.getDataString());
            // With no YouTube app installed every link stays a plain ACTION_VIEW; once a YouTube
            // launcher activity exists, the YouTube link targets that package.
            assertNull(screen.getPackage());
        }
        ComponentName youtube = new ComponentName("com.google.android.youtube", "Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(youtube);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(youtube, launcher);
        doYoutubeEvvolia();
        idle();
        assertEquals(youtube.getPackageName(), nextScreen().getPackage());
    }

    @Test
    public void shareAndToastShow() {
        launch();
        doEtcLink();
        doToastMessage("hi");
        idle();
        // Sharing goes through a chooser, so the share intent itself sits in EXTRA_INTENT.
        Intent shared = nextScreen().getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.evvolia.holdemking"));
        assertEquals("hi", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rewardIsPaidOnceAndNoServerGivesMinusOne() throws Exception {
        launch();
        // Port 0 lets the system pick a free port; uuid-1 is worth 300 once, and the proxy
        // properties send the activity's HTTP requests here.
        HttpServer server = RewardServer.start(0, Map.of("uuid-1", 300));
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        try {
            assertEquals("setReward 300", reward("uuid-1"));
            // A second claim of the same uuid gives -1, and so does a request after the server has
            // stopped.
            assertEquals("setReward -1", reward("uuid-1"));
            server.stop(0);
            assertEquals("setReward -1", reward("uuid-1"));
        } finally {
            // Cleared so that later tests don't send HTTP through a stopped proxy.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    private static String reward(String uuid) throws InterruptedException {
        calls.clear();
        doReward(uuid);
        // doReward answers from another thread, so this polls up to 100 x 100 ms; if nothing
        // arrives, calls.get(0) throws.
        for (int i = 0; i < 100 && calls.isEmpty(); i++) Thread.sleep(100);
        return calls.get(0);
    }

    @Test
    public void consentStartsTheAdsAndTheCallsShowAndHideThem() {
        Admob admob = launch().mAdmob;
        // Before consent no ad view exists, so turning ads off with both views still null must not
        // throw.
        doAdOff();
        assertFalse(ump_getConsentOn());
        ump_consentRequest();
        idle();
        assertTrue(ump_getConsentProcessEnd());
        // A completed consent flow that allows ads has the activity create both ads, with the
        // middle one hidden.
        assertTrue(ump_getConsentOn());
        assertEquals(View.GONE, admob.mMiddleView.getVisibility());
        // The drawn banner height must fit the limit createBannerAd gets, 130/1280 of the screen
        // height.
        assertTrue(admob.mBannerView.getHeight() * admob.mBannerView.getScaleY() <= app.getResources().getDisplayMetrics().heightPixels * 130 / 1280f);
        doMiddleAdOn();
        // Showing the middle ad hides the banner, and turning it off brings the banner back.
        assertEquals(View.GONE, admob.mBannerView.getVisibility());
        assertEquals(View.VISIBLE, admob.mMiddleView.getVisibility());
        doMiddleAdOff();
        assertEquals(View.VISIBLE, admob.mBannerView.getVisibility());
        assertEquals(View.GONE, admob.mMiddleView.getVisibility());
        doAdOff();
        assertEquals(View.GONE, admob.mBannerView.getVisibility());
        doFullAdOn();
        // A full-screen ad is loaded and shown at once, which opens AdActivity.
        assertEquals("com.google.android.gms.ads.AdActivity", nextScreen().getComponent().getClassName());
        ump_showPrivacyOptions();
        assertEquals("com.google.android.ump.PRIVACY_OPTIONS", nextScreen().getAction());
    }

    @Test
    public void destroyEndsBillingAndAds() {
        ActivityController<HoldemKingActivity> controller = Robolectric.buildActivity(HoldemKingActivity.class).setup();
        // Destroy after a pause and resume cycle must end billing and drop the activity's Admob.
        controller.pause().resume().pause().stop().destroy();
        assertFalse(PaymentManager.bInitialized);
        assertNull(controller.get().mAdmob);
    }
}
