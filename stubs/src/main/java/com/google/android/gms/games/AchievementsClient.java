// Part of the Play Games stand-in (see Games).
package com.google.android.gms.games;

import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

public class AchievementsClient {
    private final SharedPreferences store;

    AchievementsClient(SharedPreferences store) { this.store = store; }

    public void unlock(String id) {
        System.out.println("games: unlock " + id);
        store.edit().putBoolean(id, true).commit();
    }

    public void increment(String id, int numSteps) {
        System.out.println("games: " + numSteps + " steps to " + id);
        // Steps are never capped at a total and never unlock, unlike Play Games.
        store.edit().putInt(id, store.getInt(id, 0) + numSteps).commit();
    }

    public void setSteps(String id, int numSteps) {
        System.out.println("games: set " + numSteps + " steps of " + id);
        store.edit().putInt(id, Math.max(numSteps, store.getInt(id, 0))).commit();
    }

    public Task<Intent> getAchievementsIntent() {
        return new Task<>(new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS"), null);
    }
}
