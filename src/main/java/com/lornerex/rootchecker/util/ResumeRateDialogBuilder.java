package com.lornerex.rootchecker.util;

import android.content.Context;

/**
 * The rate prompt counted in resumes: each showIfNeeded counts one, apart from the starts.
 */
public class ResumeRateDialogBuilder extends RateDialogBuilder {

    public ResumeRateDialogBuilder(Context context) {
        // A separate file keeps resume counts apart from the start counts.
        super(context, "ResumeRateDialog");
    }
}
