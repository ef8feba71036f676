// Stand-in for AdMob's AdRequest and its Builder (not served by Maven Central).
package com.google.android.gms.ads;

public final class AdRequest {
    public final Builder builder;

    public AdRequest(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public final int a;

        public Builder(int a) {
            this.a = a;
        }
    }
}
