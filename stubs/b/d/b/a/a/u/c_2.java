package b.d.b.a.a.u;

/** Stand-in for the mobile-ads SDK's rewarded-ad show callback (obfuscated name): empty methods to override. */
public class c_2 {
    /** Opened. */
    public void a() {
    }

    /** Failed to show, with an error code. */
    public void a(int errorCode) {
    }

    /** Reward earned. */
    public void a(a_2 rewardItem) {
    }

    /** Closed. */
    public void b() {
    }
}
