package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for Google Mobile Ads' NativeExpressAdView (the ads SDK is not served here): an empty
 * view whose loads never fill (see AdRequest).
 */
public class NativeExpressAdView extends View implements AdRequest.Listened {

    private AdListener adListener;

    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    @Override
    public AdListener getAdListener() {
        return adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // Always reports no fill, unlike the SDK, which requests an ad.
        AdRequest.reportNoFill(this);
    }

    public void resume() {
    }

    public void pause() {
    }
}
