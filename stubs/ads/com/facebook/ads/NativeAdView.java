/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import standin.AdBlock;

public class NativeAdView {
    public enum Type {
        HEIGHT_300
    }

    private NativeAdView() {
    }

    /**
     * A block of the template's height and the full width; a tap on it is a click on the ad.
     */
    public static View render(Context context, final NativeAd nativeAd, Type type) {
        TextView view = new TextView(context);
        AdBlock.draw(view, nativeAd.getAdvertiserName() + " - " + nativeAd.getAdSocialContext(), 0xFF6A1B9A);
        view.setMinHeight((int) (300 * context.getResources().getDisplayMetrics().density));
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                nativeAd.clicked();
            }
        });
        return view;
    }
}
