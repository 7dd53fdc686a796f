package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

/** Stand-in for the mobile-ads SDK's RewardedAd: the real name of b.d.b.a.a.u.b_2; serves no ad. */
public class RewardedAd extends b.d.b.a.a.u.b_2 {

    public RewardedAd(Context context, String unitId) {
        super(context, unitId);
    }

    /** Show: does nothing. */
    public void show(Activity activity, b.d.b.a.a.u.c_2 callback) {
        a.a(activity, callback);
    }
}
