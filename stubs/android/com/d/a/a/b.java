package com.d.a.a;

import android.app.Activity;
import android.os.Handler;
import android.widget.Toast;

/**
 * Stand-in for the store's in-app update check (com.d.a.a, not served here). No store can be asked
 * here, so it never finds an update, and says so when asked for feedback. Members keep the short
 * names that the app calls.
 */
public class b {

    private final Activity activity;
    private boolean feedback;

    public b(Activity activity, Handler handler) {
        this.activity = activity;
    }

    /** Whether the user hears the outcome of the check. */
    public b a(boolean feedback) {
        this.feedback = feedback;
        return this;
    }

    /** Whether a found update is offered in a dialog; none is found here. */
    public b b(boolean dialog) {
        return this;
    }

    /** Runs the check. */
    public void a() {
        if (feedback) {
            Toast.makeText(activity, "No store to check for updates here", Toast.LENGTH_SHORT).show();
        }
    }
}
