// Stand-in for the Mobile Ads native ad implementation (shrunk name yc).
package com.google.android.gms.internal.ads;

import adinfo.NativeAdInfo;

/**
 * The plain native ad the stand-in loads: a headline, a body and a call to action; c is its icon
 * (none).
 */
public class yc extends NativeAdInfo {
    public xc c;

    @Override
    public String getHeadline() {
        return "Test Ad";
    }

    @Override
    public String getBody() {
        return "A plain ad from the ad service stand-in";
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getAdvertiser() {
        return null;
    }
}
