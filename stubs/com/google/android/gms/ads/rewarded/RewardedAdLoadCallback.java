package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads SDK's RewardedAdLoadCallback: empty methods to override. */
public class RewardedAdLoadCallback {

    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
