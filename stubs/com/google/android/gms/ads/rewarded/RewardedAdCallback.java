package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads SDK's RewardedAdCallback: empty methods to override. */
public class RewardedAdCallback {

    public void onRewardedAdOpened() {
    }

    public void onRewardedAdClosed() {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }
}
