// Part of the Play Games stand-in (see Games).
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class LeaderboardsClient {
    private final SharedPreferences store;

    LeaderboardsClient(SharedPreferences store) { this.store = store; }

    public void submitScore(String leaderboardId, long score) {
        System.out.println("games: score " + score + " to " + leaderboardId);
        // Keeps the higher score always; Play Games may rank lower first.
        if (score > store.getLong(leaderboardId, Long.MIN_VALUE)) store.edit().putLong(leaderboardId, score).commit();
    }

    public Task<Intent> getAllLeaderboardsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS"), null);
    }
}
