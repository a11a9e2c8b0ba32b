package com.lornerex.rootchecker.util;

/**
 * The store's values for billing and for the maker's other apps.
 */
public final class BillingConstants {

    /** The store's licence key for this app: a placeholder, no real key is kept here. */
    public static final String publicKey = "LICENSE_KEY_PLACEHOLDER";
    /** The merchant id that checks purchases: a placeholder as well. */
    public static final String salt = "MERCHANT_ID_PLACEHOLDER";
    /**
     * The product id for removing ads; it has to match the product set up in the store.
     */
    public static final String removeAdsSku = "remove_ads";
    /** The key, in the default preferences, of the flag that says that ads were removed. */
    public static final String purchasedState = "purchased";
    /** The pro app. */
    public static final String packageName = "com.lornerex.rootchecker.pro";
    /** The store's search term for the developer's apps. */
    public static final String developerAccount = "pub:Lornerex";

    /**
     * Holds only constants and is never instantiated.
     */
    private BillingConstants() {
    }
}
