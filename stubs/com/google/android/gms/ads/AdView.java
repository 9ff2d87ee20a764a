/*
 * Stand-in for the ad service's banner AdView (the ads SDK is not served): a plain, empty view that
 * can sit in a layout. With no ad server to reach, a load leaves it empty.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
    }
}
