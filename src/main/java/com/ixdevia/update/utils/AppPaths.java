package com.ixdevia.update.utils;

import android.os.Environment;

import java.io.File;

/**
 * The path is built once, when the class loads, from the external storage root.
 */
public class AppPaths {

    /** The apps' data folders on external storage; a package's own files are under name/files/. */
    public static final String externalDataPath =
            Environment.getExternalStorageDirectory() + File.separator + "Android" + File.separator + "data" + File.separator;
}
