/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public abstract class NativeAdBase implements Ad, Fill.Listening {
    private final String placementId;
    private NativeAdListener listener;
    private boolean loaded;
    private List<View> registered;

    NativeAdBase(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Fill.load(this, placementId, this);
    }

    /**
     * Fixed values here and in the next four getters, whatever was loaded; the real SDK answers
     * from the loaded ad.
     */
    public String getAdCallToAction() {
        return "Install";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdvertiserName() {
        return "Advertiser";
    }

    public String getAdSocialContext() {
        return "Stand-in native ad";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Ignores view and iconView and never logs an impression, unlike the real SDK.
     */
    public void registerViewForInteraction(View view, AdIconView iconView, List<View> clickableViews) {
        unregisterView();
        registered = clickableViews;
        for (View clickable : clickableViews) {
            clickable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clicked();
                }
            });
        }
    }

    public void unregisterView() {
        if (registered != null) {
            for (View clickable : registered) {
                clickable.setOnClickListener(null);
            }
            registered = null;
        }
    }

    void clicked() {
        if (loaded && listener != null) {
            listener.onAdClicked(this);
        }
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    @Override
    public void loaded(boolean filled) {
        loaded = filled;
    }
}
