package app.frames;

import com.callarex.loveframes.SquareActivity_new;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback for the frame strip's rewarded ad: once loaded, the ad is shown with the
 * activity's current rewardedAdCallback.
 */
public class AdLoadCallback extends RewardedAdLoadCallback {

    public final SquareActivity_new activity;
    public final RewardedAd rewardedAd;

    public AdLoadCallback(SquareActivity_new activity, RewardedAd rewardedAd) {
        this.activity = activity;
        this.rewardedAd = rewardedAd;
    }

    // show the ad as soon as it has loaded
    @Override
    public void onRewardedAdLoaded() {
        rewardedAd.show(activity, activity.rewardedAdCallback);
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {

    }
}
