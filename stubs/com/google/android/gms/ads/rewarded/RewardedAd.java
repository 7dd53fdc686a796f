package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

/** Stand-in for the mobile-ads SDK's RewardedAd: serves no ad. */
public class RewardedAd {

    public RewardedAd(Context context, String adUnitId) {
    }

    /** Answered later on the main looper with "failed to load", no fill (3), when a callback is set. */
    public void loadAd(AdRequest request, final RewardedAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onRewardedAdFailedToLoad(3);
                }
            }
        });
    }

    /** Always false: no ad is ever loaded. */
    public boolean isLoaded() {
        return false;
    }

    /** Does nothing. */
    public void show(Activity activity, RewardedAdCallback callback) {
    }
}
