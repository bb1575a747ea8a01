/*
 * Bridges a Cocos2d-x native game to Android services. Native code calls the static do* methods,
 * which wrap their arguments in a Message posted to mHandler, so the real work runs on the main
 * looper. From there the handler opens store and web links, starts billing purchases, submits
 * leaderboard scores and achievement progress, and saves local win and achievement counters.
 * onCreate passes country and language to native code, sets up Google Sign-In and billing (whose
 * callbacks push prices and granted money back to native code), restores saved counters and
 * creates the ad and helper managers. Sign-in state lives in mbGooLogin and the games clients:
 * onConnected sets it, onDisconnected clears it, and leaderboard or achievement requests made
 * while signed out wait in flags until sign-in completes.
 */
package com.evvolia.holdemking;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesClientStatusCodes;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.evvolia.payment.PaymentManager;
import com.evvolia.payment.PurchaseListener;
import com.evvolia.util.CrossManager;
import com.evvolia.util.GdprManager;
import com.evvolia.util.MoreManager;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.cocos2dx.lib.Cocos2dxActivity;

public class HoldemKingActivity extends Cocos2dxActivity {

	/**
	 * Sent as the gameid form field in the reward request built by doReward.
	 */
	final public String GAMEID = "1232";	//홀덤왕

	private static final String TAG = "HoldemKingActivity";

	/**
	 * Passed to the banner ad creation in init_admob, together with 1280.
	 */
	private final int LIMIT_ADSIZE = 130;
	
	/**
	 * Set in onCreate before super.onCreate. Every static entry point goes through it. Before that
	 * assignment, calls throw NullPointerException, and the try blocks in most entry points
	 * swallow it.
	 */
	public static HoldemKingActivity ms_Act = null;

	public CrossManager crossManager;
	public GdprManager gdprManager;
	public MoreManager moreManager;

	// Client used to sign in with Google APIs
	private GoogleSignInClient mGoogleSignInClient = null;
	// The currently signed in account, used to check the account has changed outside of this activity when
	// resuming.
	private GoogleSignInAccount mSignedInAccount = null;

	// Request code used to invoke sign in user interactions.
	private static final int RC_SIGN_IN = 9001;
	/**
	 * Type byte sent with setGooPlayMessage: value 1 after onConnected, 0 after onDisconnected.
	 */
	public final byte J_GOO = 103;
	/**
	 * Request code for the leaderboard and achievement screens; onActivityResult does not branch
	 * on it.
	 */
	static final int RC_UNUSED = 10003;
	public static final int RC_REQUEST = 10001;



	public String m_strCountry = "";
	public long m_lMyMoney = 0;

	public int m_nWin = 0;
	/**
	 * Per-type local counters indexed 0..9, matching the achievement types in MSG_HOLDEMACHIEVE;
	 * writelocalData saves them and onCreate restores them.
	 */
	public int[] m_nAchieve = new int[10];
	/**
	 * Incremented alongside m_nAchieve but never written to preferences, so it restarts at zero on
	 * every launch.
	 */
	public int[] m_nGooglePlayAchieve = new int [10];
	/**
	 * Pending-request flag set by doLeaderboards while signed out; onConnected reads and clears
	 * it, and onDisconnected also clears it.
	 */
	public boolean m_bReqLeaderboard = false;
	public boolean m_bReqAchievement = false;
	public boolean m_bAlreadyLoadedState = false;
	public String m_strPackageName = "";
	public String m_strCurrentSaveName = "snapshotHoldem";

	
	/**
	 * Language codes that native code passes to doHoldemRulePage. KOR_LANG, ENG_LANG, TWN_LANG,
	 * VET_LANG and IND_LANG have no rule page of their own and fall back to RULE_EN.
	 */
	public final static int KOR_LANG = 0;
	public final static int ENG_LANG = 1;
	public final static int JPN_LANG = 2;
	public final static int TWN_LANG = 3;
	public final static int SPN_LANG = 4;
	public final static int RUS_LANG = 5;
	public final static int POR_LANG = 6;
	public final static int FRA_LANG = 7;
	public final static int GER_LANG = 8;
	public final static int CHA_LANG = 9;
	public final static int ITA_LANG = 10;
	public final static int THA_LANG = 11;
	public final static int INA_LANG = 12;
	public final static int VET_LANG = 13;
	public final static int IND_LANG = 14;
	public final static int TUR_LANG = 15;

	/**
	 * Rule pages chosen by language in the MSG_HOLDEM_RULES case.
	 */
	public final static String RULE_EN = "https://en.wikipedia.org/wiki/Texas_hold_%27em";
	public final static String RULE_JA = "https://ja.wikipedia.org/wiki/%E3%83%86%E3%82%AD%E3%82%B5%E3%82%B9%E3%83%BB%E3%83%9B%E3%83%BC%E3%83%AB%E3%83%87%E3%83%A0";
	public final static String RULE_ZH_CN = "https://zh.wikipedia.org/wiki/%E5%BE%B7%E5%B7%9E%E6%92%B2%E5%85%8B";
	public final static String RULE_ES = "https://es.wikipedia.org/wiki/Texas_hold_%27em";
	public final static String RULE_RU = "https://ru.wikipedia.org/wiki/%D0%A2%D0%B5%D1%85%D0%B0%D1%81%D1%81%D0%BA%D0%B8%D0%B9_%D1%85%D0%BE%D0%BB%D0%B4%D0%B5%D0%BC";
	public final static String RULE_PT_BR = "https://pt.wikipedia.org/wiki/Texas_hold_%27em";
	public final static String RULE_FR = "https://fr.wikipedia.org/wiki/Texas_hold%27em";
	public final static String RULE_DE = "https://de.wikipedia.org/wiki/Texas_Hold%E2%80%99em";
	public final static String RULE_IT = "https://it.wikipedia.org/wiki/Texas_hold_%27em";
	public final static String RULE_TH = "https://th.wikipedia.org/wiki/%E0%B9%80%E0%B8%97%E0%B9%87%E0%B8%81%E0%B8%8B%E0%B8%B1%E0%B8%AA_%E0%B9%82%E0%B8%AE%E0%B8%A5%E0%B9%80%E0%B8%AD%E0%B9%87%E0%B8%A1";
	public final static String RULE_ID = "https://id.wikipedia.org/wiki/Texas_hold_%27em";
	public final static String RULE_TR = "https://tr.wikipedia.org/wiki/Texas_hold_%27em";

	/**
	 * Message codes for MyHandler. Each do* method posts exactly one of these, sometimes with a
	 * Bundle of arguments.
	 */
	public static final int MSG_TITLE = 101;
	public static final int MSG_GAMECALL = 102;
	public static final int MSG_RECOMMAND = 103;
	public static final int MSG_HOMEPAGE = 104;
    public static final int MSG_FACEBOOK_EVVOLIA = 105;
	public static final int MSG_HOLDEM_RULES = 106;
    public static final int MSG_ETC_LINK = 107;
	public static final int MSG_CHARGE = 108;
	public static final int MSG_HOLDEMRESULT = 109;
	public static final int MSG_HOLDEMACHIEVE = 110;
	public static final int MSG_MY_MONEY = 111;
	public static final int MSG_YOUTUBE_EVVOLIA = 112;

	public final static int MSG_GOOLOGIN = 201;
	public final static int MSG_GOOLOGOUT = 202;
	public final static int MSG_LEADERBOARD = 203;
	public final static int MSG_ACHIEVEMENT = 204;

	/**
	 * The handler treats MSG_REWARD_AD as a no-op, so doRewardAdOn currently has no visible
	 * effect.
	 */
	public final static int MSG_REWARD_AD = 301;
	public final static int MSG_REWARD_CS = 302;

	/**
	 * Store page prefix; a package id is appended to it.
	 */
	public final static String GPLUS_ONE_URL = "https://play.google.com/store/apps/details?id=";

	private static final int PLUS_ONE_REQUEST_CODE = 10010;

	Admob mAdmob = null;					//광고 처리
	private final String AD_BANNER_ID = "YOUR_BANNER_AD_UNIT_ID";
	private final String AD_MIDDLE_ID = "YOUR_MIDDLE_AD_UNIT_ID";

	public boolean	bAdmobLoadOn = false;       //admob load on

	/**
	 * In-app product ids. Index i lines up with CHARGE_NUM[i] and MONEY_NUM[i]. The list is also
	 * registered with billing and fixes the order of the prices sent to native code; for example,
	 * index 2 "holdem30000" grants MONEY_NUM[2] = 18000000.
	 */
	public final String[] ITEM_CODE = {
			"holdem5000",
			"holdem10000",
			"holdem30000",
			"holdem50000",
			"holdem100000",
			"holdem30000e",
	};				//해당 데이터는 앱을 만들고 구글 페이에 등록을 하고 난후의 코드

	/**
	 * Parallel to ITEM_CODE by index.
	 */
	public final int[] CHARGE_NUM = {
			5500,
			11000,
			33000,
			55000,
			110000,
			33000
	};
	
	/**
	 * Amount handed to setMoneyCharge when the product at the same ITEM_CODE index is purchased
	 * successfully.
	 */
	public final int[] MONEY_NUM = {
			2500000,
			5000000,
			18000000,
			35000000,
			75000000,
			26000000
	};
	
	/**
	 * Cleared when the billing service disconnects and set back to true only in onCreate; while it
	 * is false, doCharge drops purchase requests.
	 */
	public boolean m_bChargeOK = true;
	
	static 
	{		
		try {
			// Loads the native library before any native method in this class can be called.
			System.loadLibrary("MyGame"); //표시되는 이름은 nativior에서 빌드한 라이브러리 이름정리되여야 한다.
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private AchievementsClient mAchievementsClient = null;
	private LeaderboardsClient mLeaderboardsClient = null;
	public boolean mbGooLogin = false;

	/**
	 * Implemented in the native library loaded above; they deliver Java-side results to the game.
	 */
	public static native void setMyMoney(long dwMoney);
	public static native void setGooPlayMessage(byte byType, byte byData);
	public static native void setChargePrices(byte[] btData);
	public static native void setMoneyCharge(int nMoney);
	public static native void setReward(int nType);
	public static native void setRewardAd(int nMoney);
	public static native void setCountryLang(byte[] btCountry, byte[] btLang);

	public static native void completedAchievement(int nType);

	/**
	 * Holds the activity weakly, so queued messages do not keep a destroyed activity alive. It is
	 * built with no explicit looper during field initialisation, so it runs on the thread that
	 * constructs the activity.
	 */
	private static class MyHandler extends Handler {
		private final WeakReference<HoldemKingActivity> mActivity;

		public MyHandler(HoldemKingActivity activity) {
			mActivity = new WeakReference<HoldemKingActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// If the activity has been collected, the message is dropped without any action.
			HoldemKingActivity activity = mActivity.get();

			if (activity != null) {
				try {
					switch(msg.what) {
					case MSG_TITLE:
						break;
					case MSG_GAMECALL:
						Bundle bGameCall = msg.getData();
						// The package name comes from doGameCall's "data" extra.
						String strPackage = bGameCall.getString("data");
						ms_Act.startActivity(callShop.shopProductGoogle(strPackage));
						break;
					case MSG_RECOMMAND:
						ms_Act.startActivity(callShop.shopSearchGoogle("examplegames"));
						break;
					case MSG_HOMEPAGE:
						Intent intent = callShop.shopHomepageGoogle(ms_Act);
						// A null intent from shopHomepageGoogle is skipped instead of passed to
						// startActivity.
						if(intent != null){
							ms_Act.startActivity(intent);
						}
						break;
					case MSG_ETC_LINK:
						// Opens a share chooser whose text is this app's store link, built from
						// the running package name.
						Intent sendIntent = new Intent(Intent.ACTION_SEND);
						sendIntent.setType("text/plain");
						sendIntent.putExtra(Intent.EXTRA_SUBJECT, ms_Act.getString(R.string.app_name));
						sendIntent.putExtra(Intent.EXTRA_TEXT,
								"\n\n" + "https://play.google.com/store/apps/details?id=" + ms_Act.getPackageName() + "\n");
						ms_Act.startActivity(Intent.createChooser(sendIntent, "Share via"));
						break;
					case MSG_FACEBOOK_EVVOLIA:
						Intent intent_fb = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplegames"));
						ms_Act.startActivity(intent_fb);
						break;
					case MSG_YOUTUBE_EVVOLIA:
						// Targets the YouTube app only when it has a launch intent. If starting it
						// still fails, a plain VIEW intent lets any handler open the URL; a
						// failure there is ignored.
						if(ms_Act.getPackageManager().getLaunchIntentForPackage("com.google.android.youtube") != null) {
							try {
								Intent intent_youtube = new Intent(Intent.ACTION_VIEW);
								intent_youtube.setPackage("com.google.android.youtube");
								intent_youtube.setData(Uri.parse("https://www.youtube.com/user/examplegames"));
								ms_Act.startActivity(intent_youtube);
							} catch(Exception e) {
								// YouTube app could not open it: fall back to the browser
								try {
									Intent intent_youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplegames"));
									ms_Act.startActivity(intent_youtube);
								} catch(Exception ignored) {

								}
							}
						} else {
							Intent intent_youtube = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/user/examplegames"));
							ms_Act.startActivity(intent_youtube);
						}
						break;
					case MSG_HOLDEM_RULES:
						Bundle bRules = msg.getData();
						int nLang = bRules.getInt("Language");
						// Example: nLang 2 (JPN_LANG) selects RULE_JA, and nLang 0 (KOR_LANG)
						// matches no branch and gets RULE_EN.
						String strRules = "";
						if(nLang == JPN_LANG) {
							strRules = RULE_JA;
						} else if(nLang == CHA_LANG) {
							strRules = RULE_ZH_CN;
						} else if(nLang == GER_LANG) {
							strRules = RULE_DE;
						} else if(nLang == ITA_LANG) {
							strRules = RULE_IT;
						} else if(nLang == SPN_LANG) {
							strRules = RULE_ES;
						} else if(nLang == FRA_LANG) {
							strRules = RULE_FR;
						} else if(nLang == INA_LANG) {
							strRules = RULE_ID;
						} else if(nLang == POR_LANG) {
							strRules = RULE_PT_BR;
						} else if(nLang == TUR_LANG) {
							strRules = RULE_TR;
						} else if(nLang == THA_LANG) {
							strRules = RULE_TH;
						} else if(nLang == RUS_LANG) {
							strRules = RULE_RU;
						} else {
							strRules = RULE_EN;
						}
						Intent intent_rules = new Intent(Intent.ACTION_VIEW, Uri.parse(strRules));
						ms_Act.startActivity(intent_rules);
						break;
					case MSG_CHARGE:
						Bundle bCharge = msg.getData();
						int nSelectIdx = bCharge.getInt("idx");
						// The index comes from doCharge. An out-of-range index throws
						// ArrayIndexOutOfBoundsException, which the outer catch swallows, so no
						// purchase starts.
						PaymentManager.getInstance(ms_Act).purchase(ms_Act.ITEM_CODE[nSelectIdx]);
						break;
					case MSG_MY_MONEY:
						// m_lMyMoney is updated and submitted only while signed in; when signed
						// out, the message is ignored.
						if (ms_Act.isSignedIn()) {
							Bundle bMy = msg.getData();
							ms_Act.m_lMyMoney = bMy.getLong("money");
							ms_Act.mLeaderboardsClient.submitScore(ms_Act.getString(R.string.leaderboard_money), ms_Act.m_lMyMoney);
						}
						break;
						
					case MSG_HOLDEMRESULT:
						Bundle bResult = msg.getData();
						// Only result 1 counts as a win. The win total rises even when signed out,
						// is submitted as a score only when signed in, and is saved for every win.
						byte byResult = bResult.getByte("result");
						if(byResult == 1) {
							ms_Act.m_nWin++;
						}
						if (ms_Act.isSignedIn()) {
							if(byResult == 1) {
								ms_Act.mLeaderboardsClient.submitScore(ms_Act.getString(R.string.leaderboard_win), ms_Act.m_nWin);
							}
						}
						if(byResult == 1) {
							ms_Act.writelocalData();
						}
						break;
					case MSG_HOLDEMACHIEVE:
						Bundle bAchieve = msg.getData();
						// nType indexes arrays of length 10; any other value throws before the
						// save below, and the catch swallows it. The local counters always rise by
						// 1, whatever nStep is.
						int nType = bAchieve.getInt("type");
						int nStep = bAchieve.getInt("step");
						if(ms_Act.m_nAchieve[nType] <= Integer.MAX_VALUE) {
							ms_Act.m_nAchieve[nType]++;
							ms_Act.m_nGooglePlayAchieve[nType]++;
						}
						if (ms_Act.isSignedIn()) {
							// Types 0, 8 and 9 unlock outright; types 1 to 7 add nStep steps to an
							// incremental achievement.
							if(nType == 0) {
								ms_Act.sendAchievement(nType, ms_Act.getString(R.string.achievement_firstwin));
							} else if(nType == 1) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_onepair), nStep);
							} else if(nType == 2) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_twopair), nStep);
							} else if(nType == 3) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_threecard), nStep);
							} else if(nType == 4) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_straight), nStep);
							} else if(nType == 5) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_flush), nStep);
							} else if(nType == 6) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_fullhouse), nStep);
							} else if(nType == 7) {
								ms_Act.sendAchievementIncrement(nType, ms_Act.getString(R.string.achievement_fourcard), nStep);
							} else if(nType == 8) {
								ms_Act.sendAchievement(nType, ms_Act.getString(R.string.achievement_straightflush));
							} else if(nType == 9) {
								ms_Act.sendAchievement(nType, ms_Act.getString(R.string.achievement_royalstraightflush));
							}
						}
						// Saved after every achievement message, even when signed out, so local
						// progress survives restarts.
						ms_Act.writelocalData();
						break;
					case MSG_REWARD_AD:
						break;
					case MSG_REWARD_CS:
						Bundle bReward = msg.getData();
						// Positive results toast success, -1 and -2 toast distinct errors, and 0
						// or other negatives show nothing.
						int nRewardR = bReward.getInt("result");
						if(nRewardR > 0) {
							Toast.makeText(ms_Act, "Success", Toast.LENGTH_SHORT).show();
						} else if (nRewardR == -1) {
							Toast.makeText(ms_Act, "No Reward", Toast.LENGTH_SHORT).show();
						} else if (nRewardR == -2) {
							Toast.makeText(ms_Act, "Reward Error", Toast.LENGTH_SHORT).show();
						}
						break;
					case MSG_GOOLOGIN:
						ms_Act.signIn();
						break;
					case MSG_GOOLOGOUT:
						ms_Act.signOut();
						break;
					case MSG_LEADERBOARD:
						ms_Act.showLeaderboard();
						break;
					case MSG_ACHIEVEMENT:
						ms_Act.showAchievement();
						break;
					default:
						break; 
					}
				}catch(Exception e) {
					
				}
			}

			
			super.handleMessage(msg);
		}
	}
	
	/**
	 * Created during construction, before onCreate, so it is ready before ms_Act is published.
	 */
	public MyHandler mHandler = new MyHandler(HoldemKingActivity.this);
		
	/**
	 * Writes 11 comma-separated integers, the win count followed by m_nAchieve[0..9], for example
	 * "3,1,0,0,0,0,0,0,0,0,0". onCreate parses this format back and needs at least 11 fields.
	 */
	public void writelocalData() {
		String strData = m_nWin+","+m_nAchieve[0]+","+m_nAchieve[1]+","+m_nAchieve[2]+","+
				m_nAchieve[3]+","+m_nAchieve[4]+","+m_nAchieve[5]+","+
				m_nAchieve[6]+","+m_nAchieve[7]+","+m_nAchieve[8]+","+m_nAchieve[9];

		
		// The preferences file and its key are both m_strPackageName, which onCreate assigns;
		// commit writes synchronously on the calling thread.
		SharedPreferences datas =  getSharedPreferences(m_strPackageName, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = datas.edit();
		editor.putString(m_strPackageName, strData);
		editor.commit();
	}

	/**
	 * Requests the unlock, then tells native code the type right away; completedAchievement does
	 * not wait for the request's outcome. A null client throws, the catch swallows it, and native
	 * code is not notified.
	 */
	public void sendAchievement(int nType, String strAchievement) {
		try {
			mAchievementsClient.unlock(strAchievement);
			completedAchievement(nType);
		}catch(Exception ignored) {

		}
	}

	/**
	 * Sets an absolute step count, unlike sendAchievementIncrement, which adds to the current
	 * count.
	 */
	public void sendAchievementStep(int nType, String strAchievement, int nStep) {
		try {
			mAchievementsClient.setSteps(strAchievement, nStep);
			completedAchievement(nType);
		}catch(Exception ignored) {

		}
	}

	/**
	 * Adds nCount steps; the native notification again follows as soon as the request is issued.
	 */
	public void sendAchievementIncrement(int nType, String strAchievement, int nCount) {
		try {
			mAchievementsClient.increment(strAchievement, nCount);
			completedAchievement(nType);
		}catch(Exception ignored) {

		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Resets all session state, so counters come only from the preferences restore further
		// down.
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		m_bAlreadyLoadedState = false;

		m_nWin = 0;

		for(int i=0; i<m_nAchieve.length; i++) {
			m_nAchieve[i] = 0;
			m_nGooglePlayAchieve[i] = 0;
		}

		m_lMyMoney = 0;
		m_bReqLeaderboard = false;
		m_bReqAchievement = false;

		m_strCountry = "";
		try {
			// The locale string looks like "en_US" and the network country is an ISO code such as
			// "us". Both go to native code as bytes in the platform default charset; if any step
			// throws, setCountryLang is skipped and m_strCountry keeps its initial value.
			String strLang = Locale.getDefault().toString();
			TelephonyManager tm = (TelephonyManager)getSystemService(TELEPHONY_SERVICE);

			m_strCountry = tm.getNetworkCountryIso();

			setCountryLang(m_strCountry.getBytes(), strLang.getBytes());

		}catch(Exception ignored) {

		}

		setMyMoney(0);

		// Published before super.onCreate, so the static entry points already have an instance
		// while the base class initialises.
		ms_Act = this;
		super.onCreate(savedInstanceState);

		// A non-root instance stops here. No sign-in client, billing, counter restore, ads or
		// managers are set up, mAdmob stays null, and the guarded static ad calls do nothing.
		if (!isTaskRoot()) {
			return;
		}

		GoogleSignInOptions signInOption =
				new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_GAMES_SIGN_IN).build();

		mGoogleSignInClient = GoogleSignIn.getClient(this, signInOption);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		mbGooLogin = false;
		m_bChargeOK = true;
		// On a successful billing setup, the product list is registered, existing purchases are
		// queried and product details are fetched; the details arrive in the second listener.
		PaymentManager.getInstance(ms_Act).initialize(new BillingClientStateListener() {
			@Override
			public void onBillingSetupFinished(BillingResult billingResult) {
				if(billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
					PaymentManager.getInstance(ms_Act).resetmSkuIdList(Arrays.asList(ITEM_CODE));
					PaymentManager.getInstance(ms_Act).queryPurchases();
					PaymentManager.getInstance(ms_Act).getSkuDetailsAsync();
				}
			}
			@Override
			public void onBillingServiceDisconnected() {
				m_bChargeOK = false;
			}
		}, new ProductDetailsResponseListener() {
			@Override
			public void onProductDetailsResponse(@NonNull BillingResult billingResult,
												 List<ProductDetails> productDetails) {
				// Prices are collected into slots indexed like ITEM_CODE. Only INAPP products with
				// a one-time offer count, and unknown product ids leave every slot untouched.
				if(billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) return;

				if(productDetails == null) return;

				boolean priceCheck = true;

				String[] strPrice = new String[ITEM_CODE.length];

				for(ProductDetails skuDetail : productDetails) {
					if(!skuDetail.getProductType().equals(BillingClient.ProductType.INAPP)) continue;
					if(skuDetail.getOneTimePurchaseOfferDetails() == null) continue;
					String price = skuDetail.getOneTimePurchaseOfferDetails().getFormattedPrice();

					for(int i=0;i<ITEM_CODE.length;i++) {
						if(skuDetail.getProductId().equals(ITEM_CODE[i])) {
							strPrice[i] = price;
							break;
						}
					}
				}
				for(int i=0;i<ITEM_CODE.length;i++) {
					// If any of the six prices is missing, nothing is sent, so native code
					// receives either the full list or none.
					if(strPrice[i] == null || strPrice[i].length() == 0) {
						priceCheck = false;
						break;
					}
				}
				if(priceCheck) {
					String strTotal = "";
					// Joins the prices with "|" in ITEM_CODE order, as "p0|p1|p2|p3|p4|p5", and
					// sends them in the platform default charset.
					for(int i=0;i<ITEM_CODE.length;i++) {
						if(i == 0) {
							strTotal = strPrice[i];
						} else {
							strTotal += "|"+strPrice[i];
						}
					}
					setChargePrices(strTotal.getBytes());
				}
			}
		}, new PurchaseListener() {
			@Override
			public void onSuccess(Purchase purchase) {
				try {
					List<String> list = purchase.getProducts();
					for(String p:list) {
						for(int j=0;j<ITEM_CODE.length;j++) {
							if(p.equals(ITEM_CODE[j])) {
								int nMoney = MONEY_NUM[j];
								setMoneyCharge(nMoney);
								break;
							}
						}
					}
				}catch(Exception ignored) {

				}
			}

			@Override
			public void onFail() {

			}
		});

		try {
			// Restores counters in field order. A malformed field throws NumberFormatException,
			// which the catch swallows; fields parsed before it keep their new values, and the
			// rest stay zero.
			m_strPackageName = getApplication().getPackageName();
			SharedPreferences sp = getSharedPreferences(m_strPackageName, Context.MODE_PRIVATE);
			String strValue = sp.getString(m_strPackageName, "");
			if(strValue.length() > 0) {
				String[] strArry = strValue.split(",");
				if(strArry.length >= 11) {
					m_nWin = Integer.parseInt(strArry[0]);
					m_nAchieve[0] = Integer.parseInt(strArry[1]);
					m_nAchieve[1] = Integer.parseInt(strArry[2]);
					m_nAchieve[2] = Integer.parseInt(strArry[3]);
					m_nAchieve[3] = Integer.parseInt(strArry[4]);
					m_nAchieve[4] = Integer.parseInt(strArry[5]);
					m_nAchieve[5] = Integer.parseInt(strArry[6]);
					m_nAchieve[6] = Integer.parseInt(strArry[7]);
					m_nAchieve[7] = Integer.parseInt(strArry[8]);
					m_nAchieve[8] = Integer.parseInt(strArry[9]);
					m_nAchieve[9] = Integer.parseInt(strArry[10]);
				}
			}
		}catch(Exception ignored) {

		}

		// The ad wrapper is created here, but no ads load until init_admob is called.
		mAdmob = new Admob(ms_Act);						//광고 초기화
		bAdmobLoadOn = false;

		crossManager = new CrossManager(); //크로스
		crossManager.init(ms_Act, "AOS_PACKAGE", "webp","720", 1);

		moreManager = new MoreManager(); //모어
		moreManager.init(ms_Act, "AOS_PACKAGE", "webp",1,m_strCountry);

		gdprManager = new GdprManager();
		gdprManager.init(ms_Act);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		// A successful sign-in result goes to onConnected. An ApiException clears sign-in state
		// and shows its message, or "Error..." when the message is empty.
		if (requestCode == RC_SIGN_IN) {
			Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(intent);
			try {
				GoogleSignInAccount account = task.getResult(ApiException.class);
				onConnected(account);
			} catch (ApiException apiException) {
				onDisconnected();
				String message = apiException.getMessage();
				if (message == null || message.isEmpty()) {
					message = "Error...";
				}
				doToastMessage(message);
			}
		}

		super.onActivityResult(requestCode, resultCode, intent);
		if (requestCode == PLUS_ONE_REQUEST_CODE) {
			click_plusBtn();
		}
	}





	@Override
	protected void onResume() {
		super.onResume();
		if(mAdmob != null)								//광고 관련
			mAdmob.resume();
		// Tries a silent sign-in on every resume, so state follows sign-ins or sign-outs made
		// outside the activity.
		signInSilently();
	}

	@Override
	protected void onPause() {
		if(mAdmob != null)
			mAdmob.pause();

		super.onPause();
	}

	@Override
	protected void onDestroy() {
		// Destroys billing only if it was initialised, which a non-root instance skips.
		if(PaymentManager.bInitialized)
			PaymentManager.getInstance(ms_Act).destroy();

		if(mAdmob != null)
			mAdmob.destroy();
		mAdmob = null;

		super.onDestroy();
	}


	// Called when we are connected to the Google Play services.
	// At this point, we can use the APIs.
	// [START onConnected]
	private void onConnected(GoogleSignInAccount googleSignInAccount) {
		// Compares references, not accounts. The same object skips the setup, while a new object
		// for the same user rebuilds the clients and notifies native code again.
		if (mSignedInAccount != googleSignInAccount) {

			mSignedInAccount = googleSignInAccount;

			// update the clients
			mAchievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
			mLeaderboardsClient = Games.getLeaderboardsClient(this, googleSignInAccount);

			// Play Games pop-ups are anchored to the game's GL surface view.
			Games.getGamesClient(this, googleSignInAccount).setViewForPopups(getGLSurfaceView());
			setGooPlayMessage(J_GOO, (byte)1);
			mbGooLogin = true;
			try {
				// Blocks the calling thread, which for these callers is the main thread, for 300
				// ms before pending requests are served.
				Thread.sleep(300);
			}catch(Exception ignored) {

			}
			if(!m_bAlreadyLoadedState) {
				m_bAlreadyLoadedState = true;
			}
			// Only one pending screen opens per connect. A leaderboard request wins, and an
			// achievement request stays flagged until a later connect or a disconnect.
			if(m_bReqLeaderboard) {
				m_bReqLeaderboard = false;
				showLeaderboard();
			}else if(m_bReqAchievement) {
				m_bReqAchievement = false;
				showAchievement();
			}

		}
	}
	// [END onConnected]

	private void onDisconnected() {
		// Drops the clients and any pending screen requests and tells native code that sign-in is
		// off.
		mSignedInAccount = null;
		mAchievementsClient = null;
		mLeaderboardsClient = null;
		mbGooLogin = false;
		m_bAlreadyLoadedState = false;
		m_bReqLeaderboard = false;
		m_bReqAchievement = false;
		setGooPlayMessage(J_GOO, (byte)0);
		
		
	}

	/**
	 * Needs both a cached account and a completed onConnected; a cached account alone still reads
	 * as signed out.
	 */
	private boolean isSignedIn() {
		return (GoogleSignIn.getLastSignedInAccount(this) != null) && mbGooLogin;
	}

	public void signIn(){
		if(mGoogleSignInClient != null) {
			startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
		}
	}

	public void signOut(){
		if(mGoogleSignInClient != null) {
			// onDisconnected runs whether or not sign-out succeeded, so local state is always
			// cleared.
			mGoogleSignInClient.signOut().addOnCompleteListener(this,
					new OnCompleteListener<Void>() {
						@Override
						public void onComplete(Task<Void> task) {
							if (task.isSuccessful()) {
								Log.d(TAG, "signOut(): success");
							} else {
								handleException(task.getException(), "signOut() failed!");
							}

							onDisconnected();
						}
					});
		}
	}

	public void signInSilently(){
		if(mGoogleSignInClient != null) {
			// A failed silent sign-in clears state quietly, with no toast, unlike the interactive
			// path.
			mGoogleSignInClient.silentSignIn().addOnCompleteListener(this,
					new OnCompleteListener<GoogleSignInAccount>() {
						@Override
						public void onComplete(@NonNull Task<GoogleSignInAccount> task) {
							if (task.isSuccessful()) {
								onConnected(task.getResult());
							} else {
								onDisconnected();
							}
						}
					});
		}
	}

	public void showLeaderboard() {
		// With a null client, the call throws inside the try and nothing is shown. A failed intent
		// request is reported through handleException.
		try {
			mLeaderboardsClient.getAllLeaderboardsIntent().addOnSuccessListener(
					new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							try {
								startActivityForResult(intent, RC_UNUSED);
							}catch(Exception ignored) {

							}
						}
					}).addOnFailureListener(
					new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							handleException(e, "leaderboards error");
						}
					});
		}catch(Exception ignored) {

		}
	}

	public void showAchievement() {
		try {
			mAchievementsClient.getAchievementsIntent().addOnSuccessListener(
					new OnSuccessListener<Intent>() {
						@Override
						public void onSuccess(Intent intent) {
							try {
								startActivityForResult(intent, RC_UNUSED);
							}catch(Exception ignored) {
							}
						}
					}).addOnFailureListener(
					new OnFailureListener() {
						@Override
						public void onFailure(@NonNull Exception e) {
							handleException(e, "achievements error");
						}
					});
		}catch(Exception ignored) {
		}
	}

	/**
	 * Shows a toast only for an ApiException with a non-zero status, such as "leaderboards error("
	 * followed by the status name and ")"; other exceptions pass silently.
	 */
	private void handleException(Exception e, String details) {
		int status = 0;

		if (e instanceof ApiException) {
			ApiException apiException = (ApiException) e;
			status = apiException.getStatusCode();
		}
		if(status != 0) {
			String errorString = GamesClientStatusCodes.getStatusCodeString(status);
			String message = details + "(" + errorString + ")";

			doToastMessage(message);
		}
	}

	
	public void init_admob() {
			
		// Runs the ad SDK setup at most once per instance; the flag is reset only in onCreate.
		if(bAdmobLoadOn) return;
		bAdmobLoadOn = true;

		MobileAds.initialize(HoldemKingActivity.this, new OnInitializationCompleteListener() {
			@Override
			public void onInitializationComplete(InitializationStatus initializationStatus) {
				// Logs each mediation adapter's state, then creates the banner and middle ads once
				// the SDK is ready.
				Map<String, AdapterStatus> statusMap = initializationStatus.getAdapterStatusMap();
				for (String adapterClass : statusMap.keySet()) {
					AdapterStatus status = statusMap.get(adapterClass);
					Log.d("MyApp", String.format(
							"Adapter name: %s, Description: %s, Latency: %d",
							adapterClass, status.getDescription(), status.getLatency()));
				}
				mAdmob.createBannerAd(AdSize.BANNER, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AD_BANNER_ID, LIMIT_ADSIZE,1280);
				mAdmob.createMiddleAd(AdSize.MEDIUM_RECTANGLE, Gravity.TOP | Gravity.CENTER_HORIZONTAL, AD_MIDDLE_ID, null);

			}
		});
	}


	/**
	 * Called from native code on any thread; posting a Message moves the work onto the handler's
	 * main thread.
	 */
	public static void doLogin() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_GOOLOGIN);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doLogout() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_GOOLOGOUT);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}

	}

	/**
	 * The "type" extra is packed, but the MSG_TITLE case never reads it.
	 */
	public static void doTitle(int nStart) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_TITLE);
			Bundle b = new Bundle();
			b.putInt("type", nStart);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	public static void doGameCall(String strPackage) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_GAMECALL);
			Bundle b = new Bundle();
			b.putString("data", strPackage);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doRecommand() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_RECOMMAND);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	public static void doHomepageCall() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_HOMEPAGE);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	public static void doFacebookEvvolia() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_FACEBOOK_EVVOLIA);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doYoutubeEvvolia() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_YOUTUBE_EVVOLIA);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doHoldemRulePage(int nLanguage) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_HOLDEM_RULES);
			Bundle b = new Bundle();
			b.putInt("Language", nLanguage);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	public static void doEtcLink() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_ETC_LINK);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doMyMoney(long lMoney) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_MY_MONEY);
			Bundle b = new Bundle();
			b.putLong("money", lMoney);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doCharge(int nSelectIdx) {
		try {
			// Drops the request when billing has disconnected; the index is checked only when the
			// handler indexes ITEM_CODE.
			if(ms_Act.m_bChargeOK) {
				Bundle bCharge = new Bundle();
				bCharge.putInt("idx", nSelectIdx);
				Message msg = Message.obtain(ms_Act.mHandler, MSG_CHARGE);
				msg.setData(bCharge);
				ms_Act.mHandler.sendMessage(msg);
			}
		}catch(Exception ignored) {

		}
	}

	/**
	 * Runs the network call on a new thread. It POSTs a form body such as "idx=<encoded
	 * uuid>&gameid=1232" and reports back through setReward from that thread, not the main thread.
	 */
	public static void doReward(final String strUUID) {
		new Thread(new Runnable() {
			public void run() {
				HttpURLConnection connection=null;
				String requestString = "";
				try{
					requestString = "idx="+URLEncoder.encode(strUUID, "UTF-8")+"&gameid="+URLEncoder.encode(ms_Act.GAMEID, "UTF-8");

					URL targetUrl = new URL("http://reward.example:33364/ExampleGameData/GameReward.aspx");
					connection = (HttpURLConnection) targetUrl.openConnection();

					//연결타임 아웃
					connection.setConnectTimeout(5000);
					// Connect and read each time out after 5000 ms. A timeout throws into the
					// catch below, which reports -1.
					connection.setReadTimeout(5000);
					connection.setRequestMethod("POST"); //POST
					connection.setDoOutput(true); //OutPut 설정
					connection.setDoInput(true); //InPut 설정
					connection.setUseCaches(false); //케쉬사용하지 않음
					connection.setDefaultUseCaches(false);

					DataOutputStream wr = new DataOutputStream(connection.getOutputStream());
					wr.write(requestString.getBytes("UTF-8"));
					wr.flush();

					//Response Callback 읽기
					BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), "UTF-8")); //인코딩설정
					// Only the first response line is read. A null or non-numeric line makes
					// parseInt throw, which also reports -1.
					String line = in.readLine();

					wr.close();
					in.close();

					int nResult = Integer.parseInt(line);
					// A positive value is forwarded as is; zero or negative becomes -1, so native
					// code sees only positive results or -1.
					if(nResult > 0) {               //성공
						setReward(nResult);
					} else {
						setReward(-1);
					}

				}catch(Exception ignored) {
					setReward(-1);
				}finally {
					// Releases the connection on every path, including failures.
					if(connection != null) {
						connection.disconnect();
					}
				}
			}
		}).start();
	}

	public static void doHoldemResult(byte byResult) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_HOLDEMRESULT);
			Bundle b = new Bundle();
			b.putByte("result", byResult);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	public static void doHoldemAchieve(int nType, int nStep) {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_HOLDEMACHIEVE);
			Bundle b = new Bundle();
			b.putInt("type", nType);
			b.putInt("step", nStep);
			msg.setData(b);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doLeaderboards() {
		try {
			Message msg;
			// When signed out, the request is remembered and a sign-in is posted instead;
			// onConnected then opens the leaderboard.
			if (ms_Act.isSignedIn()) {
				msg = Message.obtain(ms_Act.mHandler, MSG_LEADERBOARD);
			} else {
				ms_Act.m_bReqLeaderboard = true;
				msg = Message.obtain(ms_Act.mHandler, MSG_GOOLOGIN);
			}
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}

	public static void doAchievement() {
		try {
			Message msg;
			if (ms_Act.isSignedIn()) {
				msg = Message.obtain(ms_Act.mHandler, MSG_ACHIEVEMENT);
			} else {
				// Same deferral as doLeaderboards, but for the achievements screen.
				ms_Act.m_bReqAchievement = true;
				msg = Message.obtain(ms_Act.mHandler, MSG_GOOLOGIN);
			}
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}
	
	//------------------------- admob 메시지 처리 -----------------------------------
	
	public static void doAdOff() {					//하단 배너 광고 제거
		try {
			// The three booleans passed to admobsView choose which ad views show; a null mAdmob
			// makes the call a no-op.
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.admobsView(false, false, false);
		}catch(Exception ignored) {

		}
	}
	
	public static void doMiddleAdOn() {					//중간 배너 출력
		try {
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.admobsView(false, true, false);
		}catch(Exception ignored) {

		}
	}
	
	public static void doMiddleAdOff() {				//중간 배너 없애기
		try {
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.admobsView(true, false, false);
		}catch(Exception ignored) {

		}
	}

	public static void doFullAdOn() {                    //전면 광고
		try {
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.fullOnlyView();
		}catch(Exception ignored) {

		}
	}

	public static void doRewardAdOn() {
		try {
			Message msg = Message.obtain(ms_Act.mHandler, MSG_REWARD_AD);
			ms_Act.mHandler.sendMessage(msg);
		}catch(Exception ignored) {

		}
	}


	
	//------------------------- admob 메시지 처리 끝------------------------------------

	public static void doToastMessage(final String strMsg) {
		// Posts to the UI thread, so it can be called from any thread. Unlike the other entry
		// points, it has no try, so a null ms_Act throws to the caller.
		ms_Act.runOnUiThread(new Runnable(){
			@Override
			public void run() {
				Toast.makeText(ms_Act, strMsg, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void doPlusBtn_pos(float w, float h, float x, float y, float ww, float hh) {
	}

	public static void doPlusBtn_visible(boolean bOnOff, boolean bBack) {
	}

	public static void ump_showPrivacyOptions() {
		try {
			// Both consent calls forward to the ad wrapper and do nothing before it exists.
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.showPrivacyOptions();
		}catch(Exception ignored) {

		}
	}
	public static void ump_consentRequest() {
		try {
			if(ms_Act.mAdmob != null)
				ms_Act.mAdmob.consentRequest();
		}catch(Exception ignored) {

		}
	}

	public static boolean ump_getConsentProcessEnd() {
		// Reports false when mAdmob is null or the call throws, so a caller cannot tell "not
		// finished" from "unavailable".
		boolean bEnd = false;
		try {
			if(ms_Act.mAdmob != null)
				bEnd = ms_Act.mAdmob.getConsentProcessEnd();
		}catch(Exception ignored) {

		}
		return bEnd;
	}

	public static boolean ump_getConsentOn() {
		// Like ump_getConsentProcessEnd, it defaults to false when the wrapper is missing or
		// fails.
		boolean bOn = false;
		try {
			if(ms_Act.mAdmob != null)
				bOn = ms_Act.mAdmob.getConsentOn();
		}catch(Exception ignored) {

		}
		return bOn;
	}

	public void refresh_plusBtn() {
	}

	public void click_plusBtn() {
	}



}
