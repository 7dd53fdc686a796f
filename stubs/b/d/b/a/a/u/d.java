package b.d.b.a.a.u;

/** Stand-in for the mobile-ads SDK's rewarded-ad load callback (obfuscated name): empty methods to override. */
public class d {
    public void onRewardedAdLoaded() {
    }

    public void onRewardedAdFailedToLoad(int errorCode) {
    }
}
