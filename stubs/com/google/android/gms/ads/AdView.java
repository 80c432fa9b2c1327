// Stand-in for the ads SDK's AdView: the ad service is not rebuilt here. It shows no ad and
// fetches nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Keeps the request on the view as its tag, where a test can see that it was loaded. */
    public void loadAd(AdRequest request) {
        setTag(request);
    }
}
