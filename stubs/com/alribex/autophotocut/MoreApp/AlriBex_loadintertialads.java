package com.alribex.autophotocut.MoreApp;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Stand-in for the ad service, which is not rebuilt here: it loads and shows no ads and makes no
 * network call. The interstitial's callback runs at once, as when no ad is loaded.
 */
public class AlriBex_loadintertialads {
    private static final AlriBex_loadintertialads instance = new AlriBex_loadintertialads();

    public interface MyCallback {
        void callbackCall();
    }

    public static AlriBex_loadintertialads getInstance() {
        return instance;
    }

    public void loadintertialads(Activity activity) {
    }

    // Leaves the container empty.
    public void banner(Activity activity, LinearLayout container) {
    }

    public void displayInterstitial(Activity activity, MyCallback callback) {
        callback.callbackCall();
    }
}
