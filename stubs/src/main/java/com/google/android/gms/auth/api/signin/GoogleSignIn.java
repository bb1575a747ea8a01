// Stand-in for Google Sign-In, a sign-in service that is not rebuilt here. The sign-in screen is the intent that
// GoogleSignInClient hands out; its answer comes back as onActivityResult data naming the account
// (AccountManager.KEY_ACCOUNT_NAME), and no data is a cancel (ApiException 12501). The account is kept in the app's
// "signin" preferences, so that a silent sign-in works after a sign-in that was not signed out.
package com.google.android.gms.auth.api.signin;

import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public class GoogleSignIn {
    private static SharedPreferences store;

    public static GoogleSignInClient getClient(Context context, GoogleSignInOptions options) {
        store = context.getSharedPreferences("signin", Context.MODE_PRIVATE);
        return new GoogleSignInClient(store);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        boolean signedIn = context.getSharedPreferences("signin", Context.MODE_PRIVATE).contains(AccountManager.KEY_ACCOUNT_NAME);
        return signedIn ? new GoogleSignInAccount() : null;
    }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String name = data == null ? null : data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
        if (name == null) return new Task<>(null, new ApiException(12501, "sign-in cancelled"));
        // Writes to the store set by getClient, so getClient must run first here; Google Sign-In
        // needs no such order.
        store.edit().putString(AccountManager.KEY_ACCOUNT_NAME, name).commit();
        return new Task<>(new GoogleSignInAccount(), null);
    }
}
