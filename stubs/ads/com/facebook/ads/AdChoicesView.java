/*
 * Stand-in for the Facebook Audience Network SDK, which no registry here serves: only the members
 * the app calls. A load answers later on the main looper: a non-empty placement id fills, an
 * empty one fails with no fill.
 */
package com.facebook.ads;

import android.content.Context;
import android.widget.TextView;

import standin.AdBlock;

public class AdChoicesView extends TextView {
    public AdChoicesView(Context context, NativeAdBase nativeAd, boolean expandable) {
        super(context);
        AdBlock.draw(this, "i", 0xFF424242);
    }
}
