// Stand-in for the IronSource ad SDK (an ad service, not served here): one interstitial at a time,
// shown as its callbacks only; no network.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

public class IronSource {

    private static InterstitialListener listener;
    private static boolean ready;

    /**
     * Does nothing here; IronSource starts its SDK with this key.
     */
    public static void init(Activity activity, String appKey) {
    }

    /** Makes one ad ready and tells the listener. */
    public static void loadInterstitial() {
        // Ready at once here, while IronSource loads over the network and can report a load
        // failure.
        ready = true;
        if (listener != null) listener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return ready;
    }

    /** Uses the ready ad up: opened, shown and closed reach the listener set when each runs. */
    public static void showInterstitial() {
        if (!ready) {
            if (listener != null) listener.onInterstitialAdShowFailed(new IronSourceError());
            return;
        }
        ready = false;
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> { if (listener != null) listener.onInterstitialAdOpened(); });
        main.post(() -> { if (listener != null) listener.onInterstitialAdShowSucceeded(); });
        main.post(() -> { if (listener != null) listener.onInterstitialAdClosed(); });
    }

    public static void setInterstitialListener(InterstitialListener interstitialListener) {
        listener = interstitialListener;
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
