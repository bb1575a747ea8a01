// Stand-in for the maker's more-games library, whose server can't be had here: init's arguments are kept.
package com.evvolia.util;

import android.app.Activity;

public class MoreManager {
    public Object[] init;

    public void init(Activity activity, String packageKey, String imageType, int type, String country) {
        init = new Object[] {activity, packageKey, imageType, type, country};
    }
}
