package b.d.b.a.a.u;

/** Stand-in for the mobile-ads SDK's reward item (obfuscated name). */
public class a_2 {
}
