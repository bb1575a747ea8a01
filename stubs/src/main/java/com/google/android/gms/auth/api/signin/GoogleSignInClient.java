// Part of the sign-in stand-in (see GoogleSignIn).
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignInClient {
    private final SharedPreferences store;

    GoogleSignInClient(SharedPreferences store) { this.store = store; }

    /**
     * A bare action carrying no options, unlike Google Sign-In's intent.
     */
    public Intent getSignInIntent() { return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN"); }

    public Task<GoogleSignInAccount> silentSignIn() {
        if (!store.contains(AccountManager.KEY_ACCOUNT_NAME)) return new Task<>(null, new ApiException(4, "sign-in required"));
        return new Task<>(new GoogleSignInAccount(), null);
    }

    public Task<Void> signOut() {
        store.edit().remove(AccountManager.KEY_ACCOUNT_NAME).commit();
        return new Task<>(null, null);
    }
}
