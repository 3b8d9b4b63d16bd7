/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import standin.AdBlock;

public class AdView extends TextView implements Ad, Fill.Listening {
    private final String placementId;
    private AdListener listener;
    private boolean loaded;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.placementId = placementId;
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (loaded && listener != null) {
                    listener.onAdClicked(AdView.this);
                }
            }
        });
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        Fill.load(this, placementId, this);
    }

    @Override
    public AdListener listener() {
        return listener;
    }

    @Override
    public void loaded(boolean filled) {
        loaded = filled;
        if (filled) {
            AdBlock.draw(this, "Facebook banner ad", 0xFF1565C0);
        }
    }
}
