package com.google.android.gms.ads.rewarded;

import b.d.b.a.a.u.a_2;

/** Stand-in for the mobile-ads SDK's RewardedAdCallback: the real name of b.d.b.a.a.u.c_2. */
public class RewardedAdCallback extends b.d.b.a.a.u.c_2 {

    @Override
    public void a(int errorCode) {
        onRewardedAdFailedToShow(errorCode);
    }

    @Override
    public void a(a_2 rewardItem) {
        onUserEarnedReward(rewardItem instanceof RewardItem ? (RewardItem) rewardItem : new RewardItem());
    }

    public void onRewardedAdFailedToShow(int errorCode) {
    }

    public void onUserEarnedReward(RewardItem rewardItem) {
    }
}
