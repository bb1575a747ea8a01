// Stand-in for Play Games (not served): its clients keep the best score per leaderboard, the unlocked achievements
// and the achievement steps in the app's "games" preferences, each under its id, and print each; its screens are
// intents; it shows no pop-ups.
package com.google.android.gms.games;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

public class Games {
    public static AchievementsClient getAchievementsClient(Context context, GoogleSignInAccount account) {
        // The account is ignored, so all accounts share one store, unlike Play Games.
        return new AchievementsClient(context.getSharedPreferences("games", Context.MODE_PRIVATE));
    }

    public static LeaderboardsClient getLeaderboardsClient(Context context, GoogleSignInAccount account) {
        return new LeaderboardsClient(context.getSharedPreferences("games", Context.MODE_PRIVATE));
    }

    public static GamesClient getGamesClient(Context context, GoogleSignInAccount account) { return new GamesClient(); }
}
