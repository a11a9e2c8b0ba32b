package com.lornerex.rootchecker.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class LinkOpener {

    private LinkOpener() {
    }

    /** Views the link in whatever app takes it. */
    public static void open(Context context, Uri link) {
        // With no app for the link this throws ActivityNotFoundException. No new-task flag is
        // added, so the context should be an activity.
        context.startActivity(new Intent(Intent.ACTION_VIEW, link));
    }
}
