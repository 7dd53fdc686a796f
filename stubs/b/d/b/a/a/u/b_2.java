package b.d.b.a.a.u;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mobile-ads SDK's rewarded ad (obfuscated name): serves no ad. */
public class b_2 {

    /** a and a_5 are one and the same object. */
    public final Ad a;
    public final Ad a_5;

    public b_2(Context context, String unitId) {
        a = new Ad();
        a_5 = a;
    }

    /** Load with a built request. */
    public void a(b.d.b.a.a.d request, d callback) {
        a.a(request.a, callback);
    }

    /** The object behind a and a_5. */
    public static class Ad {

        /** Loaded? Always false. */
        public boolean a() {
            return false;
        }

        /** Show: does nothing. */
        public void a(Activity activity, c_2 callback) {
        }

        /** Load: answered later on the main looper with "failed to load", no fill (3), when a callback is set. */
        public void a(String requestPayload, final d callback) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onRewardedAdFailedToLoad(3);
                    }
                }
            });
        }
    }
}
