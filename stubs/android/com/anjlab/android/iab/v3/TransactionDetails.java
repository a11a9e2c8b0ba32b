package com.anjlab.android.iab.v3;

/**
 * Stand-in for the billing library's TransactionDetails (see BillingProcessor): the app reads none
 * of a purchase's details.
 */
public class TransactionDetails {
}
