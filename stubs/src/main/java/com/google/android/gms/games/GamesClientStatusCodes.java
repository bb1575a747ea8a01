// Part of the Play Games stand-in (see Games).
package com.google.android.gms.games;

public class GamesClientStatusCodes {
    public static String getStatusCodeString(int statusCode) { return "status " + statusCode; }
}
