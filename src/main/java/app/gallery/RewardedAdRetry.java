package app.gallery;

import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

/**
 * Load callback that shows the rewarded ad with the adapter's current rewardedAdCallback.
 */
public class RewardedAdRetry extends RewardedAdLoadCallback {

    public final ImageAdapter host;
    public final RewardedAd rewardedAd;

    public RewardedAdRetry(ImageAdapter adapter, RewardedAd rewardedAd) {
        this.host = adapter;
        this.rewardedAd = rewardedAd;
    }

    // show the ad as soon as it has loaded
    @Override
    public void onRewardedAdLoaded() {
        this.rewardedAd.show(host.activity, host.rewardedAdCallback);
    }

    @Override
    public void onRewardedAdFailedToLoad(int i) {

    }
}
