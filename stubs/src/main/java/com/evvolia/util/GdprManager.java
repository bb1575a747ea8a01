// Stand-in for the maker's consent library, whose server can't be had here: init's argument is kept.
package com.evvolia.util;

import android.app.Activity;

public class GdprManager {
    public Activity activity;

    public void init(Activity activity) { this.activity = activity; }
}
