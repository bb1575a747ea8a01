// Stand-in for the maker's cross-promotion library, whose server can't be had here: init's arguments are kept.
package com.evvolia.util;

import android.app.Activity;

public class CrossManager {
    public Object[] init;

    public void init(Activity activity, String packageKey, String imageType, String size, int type) {
        init = new Object[] {activity, packageKey, imageType, size, type};
    }
}
