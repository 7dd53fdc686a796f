package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads SDK's RewardItem. */
public class RewardItem {
}
