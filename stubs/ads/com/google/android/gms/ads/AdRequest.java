/*
 * Stand-in for Google Mobile Ads, which no registry here serves: only the members the app calls.
 * A load answers later on the main looper: a non-empty ad unit id fills, an empty one fails with
 * no fill.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
