/*
 * Rate prompt gated by two thresholds: a count of showIfNeeded calls and the days since the first
 * such call. Both are kept in a preferences file named per builder. Callers set the thresholds and
 * the five dialog texts, then call showIfNeeded. Each call counts one launch, saves it, and shows
 * the dialog once both thresholds are met. Not now resets only the count, and Never stops all
 * later counting and prompting.
 */
package com.lornerex.rootchecker.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.Uri;
import android.support.v7.app.AlertDialog;

import java.util.concurrent.TimeUnit;

/**
 * Asks for a rating once the app has been started launchTimes times and installDays days have
 * passed since its first start, unless the user chose Never. Each showIfNeeded counts one start, in
 * this builder's own preferences.
 */
public class RateDialogBuilder {

    private static final String LAUNCHES = "launches";
    private static final String FIRST_LAUNCH = "firstLaunch";
    private static final String NEVER = "never";
    private final Context context;
    private final SharedPreferences prefs;
    /**
     * Both thresholds default to 0. With neither set, the very first call shows the dialog, since
     * 1 >= 0 and 0 ms >= 0 days.
     */
    private int installDays;
    private int launchTimes;
    private String title;
    private String message;
    private String rateNow;
    private String notNow;
    private String never;

    public RateDialogBuilder(Context context) {
        this(context, "RateDialog");
    }

    /**
     * A subclass passes its own file name, so its counters never mix with those of the plain
     * builder.
     */
    protected RateDialogBuilder(Context context, String prefsName) {
        this.context = context;
        prefs = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public void setInstallDays(int installDays) {
        this.installDays = installDays;
    }

    public void setLaunchTimes(int launchTimes) {
        this.launchTimes = launchTimes;
    }

    public void setDialogTexts(String title, String message, String rateNow, String notNow, String never) {
        this.title = title;
        this.message = message;
        this.rateNow = rateNow;
        this.notNow = notNow;
        this.never = never;
    }

    public void showIfNeeded() {
        if (prefs.getBoolean(NEVER, false)) {
            return;
        }
        long now = System.currentTimeMillis();
        // On the first call nothing is stored, so "now" becomes the first launch and the days are
        // counted from that call.
        long firstLaunch = prefs.getLong(FIRST_LAUNCH, now);
        int launches = prefs.getInt(LAUNCHES, 0) + 1;
        // Written before the check and on every call. The count keeps growing past the threshold,
        // so the prompt returns on each later call until Not now or Never changes the preferences;
        // Rate now changes nothing.
        prefs.edit().putLong(FIRST_LAUNCH, firstLaunch).putInt(LAUNCHES, launches).commit();
        // For example, with launchTimes 5 and installDays 3, a fifth call made 4 days after the
        // first shows the dialog. A fifth call made on day 2 does not, but it is still counted.
        if (launches >= launchTimes && now - firstLaunch >= TimeUnit.DAYS.toMillis(installDays)) {
            show();
        }
    }

    private void show() {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(rateNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Tries the store app's market URI first and falls back to the store's web
                        // page when no activity handles it.
                        try {
                            LinkOpener.open(context, Uri.parse("market://details?id=" + context.getPackageName()));
                        } catch (ActivityNotFoundException e) {
                            LinkOpener.open(context, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()));
                        }
                    }
                })
                .setNeutralButton(notNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps firstLaunch, so the day condition stays met and the next prompt
                        // comes after launchTimes more calls.
                        prefs.edit().putInt(LAUNCHES, 0).commit();
                    }
                })
                .setNegativeButton(never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Checked first in showIfNeeded, so from here on nothing is counted or
                        // shown.
                        prefs.edit().putBoolean(NEVER, true).commit();
                    }
                })
                .show();
    }
}
