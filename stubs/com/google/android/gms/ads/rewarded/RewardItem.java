package com.google.android.gms.ads.rewarded;

/** Stand-in for the mobile-ads SDK's RewardItem: the real name of b.d.b.a.a.u.a_2. */
public class RewardItem extends b.d.b.a.a.u.a_2 {
}
