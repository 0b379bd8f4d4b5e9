/*
 * Stand-in for Google Mobile Ads' banner view, which is not served here: a plain view that layouts
 * inflate; with no ad network here loadAd shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * No check that ad size and unit id are set, unlike the library's loadAd.
     */
    public void loadAd(AdRequest request) {
    }
}
