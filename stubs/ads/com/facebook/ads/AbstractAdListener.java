/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

public abstract class AbstractAdListener implements AdListener {
    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
