package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads SDK's RewardedAdLoadCallback: the real name of b.d.b.a.a.u.d. */
public class RewardedAdLoadCallback extends b.d.b.a.a.u.d {
}
