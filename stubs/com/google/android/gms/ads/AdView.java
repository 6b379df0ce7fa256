// Stand-in for the Mobile Ads banner view (AdView; loadAd under its shrunk name a).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import E1.g_2;

/**
 * A banner slot; a load completes at once and shows a plain "Ad" label.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a(g_2 request) {
        removeAllViews();
        TextView label = new TextView(getContext());
        label.setText("Ad");
        addView(label);
    }
}
