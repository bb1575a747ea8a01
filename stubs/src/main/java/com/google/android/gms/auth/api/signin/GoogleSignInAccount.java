// Part of the sign-in stand-in (see GoogleSignIn): a signed-in account.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInAccount {
    GoogleSignInAccount() {
    }
}
