package b.d.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** Stand-in for the mobile-ads SDK's interstitial ad (obfuscated name): serves no ad. */
public class h {

    private String unitId;
    private b_2 listener;

    public h(Context context) {
    }

    /** Sets the ad unit. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** Load: answered later on the main looper with "failed to load", no fill (3), to the listener set by then. */
    public void a(d request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.a(3);
                }
            }
        });
    }

    /** Sets the listener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    // b() = loaded? (always false); c() = show (does nothing).
    public boolean b() {
        return false;
    }

    public void c() {
    }
}
