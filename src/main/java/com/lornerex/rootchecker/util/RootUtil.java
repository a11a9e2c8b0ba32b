package com.lornerex.rootchecker.util;

import android.os.Build;

import java.io.File;

public final class RootUtil {

    /** The locations that the root page searches for su. */
    private static final String[] SU_LOCATIONS = {
            "/system/xbin/", "/system/bin/", "/sbin/", "/system/sbin/", "/vendor/bin/",
            "/data/local/xbin/", "/data/local/bin/", "/system/xd/xbin/", "/system/bin/failsafe/",
            "/data/local/", "/su/bin/", "/su/xbin/"
    };

    private RootUtil() {
    }

    /** A build signed with test keys, or an su binary in one of the known locations. */
    public static boolean isDeviceRooted() {
        // TAGS can be null on some builds. A "test-keys" tag alone is enough to report root.
        if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
            return true;
        }
        // Only the existence of a file named su is checked; the first one found returns true.
        for (String location : SU_LOCATIONS) {
            if (new File(location + "su").exists()) {
                return true;
            }
        }
        // False only when the tag is absent and none of the twelve locations has su.
        return false;
    }
}
