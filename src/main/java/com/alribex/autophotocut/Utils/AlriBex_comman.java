/*
 * Gives the display width in pixels. The adapters divide it by eight to size their grid cells.
 */
package com.alribex.autophotocut.Utils;

import android.app.Activity;

public class AlriBex_comman {

    // The display's width in pixels.
    public static int GetScreenWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
