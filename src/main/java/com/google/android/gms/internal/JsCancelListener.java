/*
 * Dialog click listener that cancels the held JsResult, so the JavaScript dialog waiting on that
 * result ends as cancelled whichever button fired it.
 */
package com.google.android.gms.internal;

import android.content.DialogInterface;
import android.webkit.JsResult;

final class JsCancelListener implements DialogInterface.OnClickListener {
    private JsResult result;

    JsCancelListener(JsResult r) {
        this.result = r;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        this.result.cancel();
    }
}
