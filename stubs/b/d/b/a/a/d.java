package b.d.b.a.a;

/** Stand-in for the mobile-ads SDK's ad request (obfuscated name): carries nothing an ad service reads. */
public class d {

    /** The built request's inner payload, what the rewarded loader takes. */
    public final String a = "";

    /** Builder: a() builds. */
    public static class a_2 {
        public d a() {
            return new d();
        }
    }
}
