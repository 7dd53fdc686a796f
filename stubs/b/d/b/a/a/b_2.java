package b.d.b.a.a;

/** Stand-in for the mobile-ads SDK's ad listener (obfuscated name): empty methods to override. */
public class b_2 {
    public void a() {
    }

    /** Failed to load, with an error code (3: no fill). */
    public void a(int errorCode) {
    }

    public void c() {
    }

    /** Closed. */
    public void d() {
    }

    public void e() {
    }
}
