package com.lornerex.rootchecker.util;

import android.content.Context;

/**
 * Counts the app's visible activities: each one retains when it starts and releases when it stops.
 */
public final class ForegroundTracker {

    /**
     * Guarded by the class lock of the synchronized methods. Each retain needs a matching release,
     * or the count drifts.
     */
    private static int visibleActivities;

    private ForegroundTracker() {
    }

    public static synchronized void retain(Context context) {
        visibleActivities++;
    }

    public static synchronized void release(Context context) {
        visibleActivities--;
    }
}
