// Stand-in for the native game libMyGame (Cocos2d-x, not part of this project): a Robolectric shadow of
// HoldemKingActivity's native methods. It prints each call ("game: setMoneyCharge 2500000") and keeps it in calls.
package com.evvolia.holdemking;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(HoldemKingActivity.class)
public class ShadowMyGame extends ShadowActivity {
    public static final List<String> calls = new CopyOnWriteArrayList<>();

    private static void call(String line) {
        System.out.println("game: " + line);
        calls.add(line);
    }

    @Implementation
    protected static void setMyMoney(long dwMoney) { call("setMyMoney " + dwMoney); }

    @Implementation
    protected static void setGooPlayMessage(byte byType, byte byData) { call("setGooPlayMessage " + byType + " " + byData); }

    @Implementation
    protected static void setChargePrices(byte[] btData) { call("setChargePrices " + new String(btData)); }

    @Implementation
    protected static void setMoneyCharge(int nMoney) { call("setMoneyCharge " + nMoney); }

    @Implementation
    protected static void setReward(int nType) { call("setReward " + nType); }

    @Implementation
    protected static void setRewardAd(int nMoney) { call("setRewardAd " + nMoney); }

    @Implementation
    protected static void setCountryLang(byte[] btCountry, byte[] btLang) { call("setCountryLang " + new String(btCountry) + " " + new String(btLang)); }

    @Implementation
    protected static void completedAchievement(int nType) { call("completedAchievement " + nType); }
}
