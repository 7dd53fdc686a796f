package com.google.android.gms.ads;

/** Stand-in for the mobile-ads SDK's AdRequest: the real name of b.d.b.a.a.d. */
public class AdRequest extends b.d.b.a.a.d {

    public static class Builder extends b.d.b.a.a.d.a_2 {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
