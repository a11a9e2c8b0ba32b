package com.anjlab.android.iab.v3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for the in-app billing library (com.anjlab.android.iab.v3), whose store billing service
 * can't be had here. It answers unpaid: a purchase ends in onBillingError and nothing is owned.
 * Only a test's own call to payNextPurchase lets the next purchase go through; the product is then
 * owned, kept in this stand-in's preferences as the store would keep it, and a processor made while
 * products are owned reports them restored. Members keep the short names that the app calls.
 */
public class BillingProcessor {

    public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
    private static final String OWNED = "owned";
    private static boolean nextPurchasePaid;
    private final SharedPreferences store;
    private IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, String merchantId, IBillingHandler handler) {
        this.handler = handler;
        store = context.getSharedPreferences("BillingStandIn", Context.MODE_PRIVATE);
        post(new Runnable() {
            @Override
            public void run() {
                if (BillingProcessor.this.handler != null) {
                    BillingProcessor.this.handler.x();
                    if (!e().isEmpty()) {
                        BillingProcessor.this.handler.w();
                    }
                }
            }
        });
    }

    /** For tests only: the next purchase is paid for. */
    public static void payNextPurchase() {
        nextPurchasePaid = true;
    }

    public static boolean isIabServiceAvailable(Context context) {
        // Always true in this stub, unlike the library, which asks the device whether the store's
        // billing service is there.
        return true;
    }

    /** Whether productId is owned (the library's isPurchased). */
    public boolean a(String productId) {
        return e().contains(productId);
    }

    /** The owned products (the library's listOwnedProducts). */
    public List<String> e() {
        return new ArrayList<>(store.getStringSet(OWNED, new HashSet<String>()));
    }

    /** Starts a purchase (the library's purchase); unless it was paid for, it ends in an error. */
    public boolean a(Activity activity, final String productId) {
        final boolean paid = nextPurchasePaid;
        nextPurchasePaid = false;
        if (paid) {
            Set<String> owned = new HashSet<>(e());
            owned.add(productId);
            store.edit().putStringSet(OWNED, owned).commit();
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (handler != null && paid) {
                    handler.onProductPurchased(productId, new TransactionDetails());
                } else if (handler != null) {
                    handler.onBillingError(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, null);
                }
            }
        });
        return true;
    }

    /** Reloads the owned products from the store (the library's loadOwnedPurchasesFromGoogle). */
    public boolean f() {
        return !e().isEmpty();
    }

    /** Releases the processor (the library's release). */
    public void c() {
        handler = null;
    }

    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Always false: this stub never takes an activity result, while the library handles the
        // results of its own purchase requests.
        return false;
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public interface IBillingHandler {
        void onProductPurchased(String productId, TransactionDetails details);

        /** The owned products were restored (the library's onPurchaseHistoryRestored). */
        void w();

        void onBillingError(int errorCode, Throwable error);

        /** The processor is ready (the library's onBillingInitialized). */
        void x();
    }
}
