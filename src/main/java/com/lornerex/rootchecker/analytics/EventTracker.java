/*
 * Static entry points, one per app event, each passing a fixed event name, and for promos the
 * promo package, to track. Track writes a single info line to the log under the EventTracker tag.
 * Nothing is sent anywhere or stored.
 */
package com.lornerex.rootchecker.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Records the app's events. There is no analytics service here, so each event and its value go to
 * the log.
 */
public final class EventTracker {

    private static final String TAG = "EventTracker";

    private EventTracker() {
    }

    public static void trackAppOpen(Context context) {
        track("app_open", null);
    }

    public static void trackMarketInstall(Context context) {
        track("market_install", null);
    }

    public static void trackNonMarketInstall(Context context) {
        track("non_market_install", null);
    }

    public static void trackBuyAdFreeClick(Context context) {
        track("buy_ad_free_click", null);
    }

    public static void trackBuyPremiumClick(Context context) {
        track("buy_premium_click", null);
    }

    public static void trackPremiumCustomer(Context context) {
        track("premium_customer", null);
    }

    public static void trackPremiumRestored(Context context) {
        track("premium_restored", null);
    }

    public static void trackPromoImpression(Context context, String promoPackage) {
        track("promo_impression", promoPackage);
    }

    public static void trackPromoClick(Context context, String promoPackage) {
        track("promo_click", promoPackage);
    }

    /**
     * Logs the bare event name, or "event: value" when a value is given, for example "promo_click:
     * some.package". A null promoPackage logs just the name.
     */
    private static void track(String event, String value) {
        Log.i(TAG, value == null ? event : event + ": " + value);
    }
}
