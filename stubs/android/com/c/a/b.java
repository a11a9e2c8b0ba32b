package com.c.a;

import android.app.Activity;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * Stand-in for the root-access library (com.c.a, not served here): asks for root by running su
 * through Android's shell, off the main thread, and reports on the main thread. Where su fails, or
 * there is no Android shell, root is denied.
 */
public class b {

    private static final String COMMAND = "su -c id";
    private static final b instance = new b();

    public static b a() {
        return instance;
    }

    public void a(final Activity activity, final c callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean granted = runsAsRoot();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (granted) {
                            callback.a();
                        } else {
                            callback.a(COMMAND);
                        }
                    }
                });
            }
        }).start();
    }

    private static boolean runsAsRoot() {
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"/system/bin/sh", "-c", COMMAND});
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line = reader.readLine();
            return process.waitFor() == 0 && line != null && line.contains("uid=0");
        } catch (Exception e) {
            return false;
        }
    }
}
