package app.frames;

import com.callarex.loveframes.SquareActivity_new;

/**
 * Load callback for the frame strip's rewarded ad: once loaded, the ad is shown with the
 * activity's current adLoader.
 */
public class AdLoadCallback extends b.d.b.a.a.u.d {

    public final SquareActivity_new activity;
    public final b.d.b.a.a.u.b_2 rewardedAd;

    public AdLoadCallback(SquareActivity_new activity, b.d.b.a.a.u.b_2 rewardedAd) {
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }

    // show the ad as soon as it has loaded
    @Override
    public void onRewardedAdLoaded() {
        rewardedAd.a_5.a(activity, activity.adLoader);
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {

    }
}
