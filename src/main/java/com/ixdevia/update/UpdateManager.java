/*
 * Fetches an update descriptor from a URL on a worker thread, parses it, and saves each of its
 * fields as a string in the "Updater" preferences. It then moves to the main thread to compare the
 * descriptor's version code with the installed one. When the remote code is higher, it either
 * enqueues the APK download at once or shows a dialog whose Update button does so. The Builder
 * fixes the context, the URL and two flags, and checkForUpdate is the only public entry point. The
 * preferences are written even when no newer version turns out to exist.
 */
package com.ixdevia.update;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import com.ixdevia.update.model.UpdateInfo;
import com.ixdevia.update.utils.UpdateDownloader;
import com.ixdevia.update.utils.UpdateInfoParser;
import com.ixdevia.update.utils.UrlStreamFetcher;

/**
 * The update manager. It reads the app's update file, stores its values in the "Updater"
 * preferences under the file's field names, and offers a newer version: in a dialog when it is to
 * ask, else by downloading it at once. Made by its Builder.
 */
public class UpdateManager {

    private final Context context;
    private final String updateUrl;
    /**
     * True shows the dialog first; false downloads with no prompt. It stays false unless the
     * builder set it.
     */
    private final boolean ask;
    /**
     * Only passed on to UpdateDownloader.enqueueDownload, which decides what it does.
     */
    private final boolean silent;

    private UpdateManager(Builder builder) {
        context = builder.context;
        updateUrl = builder.updateUrl;
        ask = builder.ask;
        silent = builder.silent;
    }

    /** Checks for an update off the main thread; with no file, or a bad one, nothing happens. */
    public void checkForUpdate() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final UpdateInfo info;
                final int versionCode;
                // Fetching, parsing and reading the version number share one catch. Any failure,
                // including a non-numeric versionCode such as "12a", returns before anything is
                // stored or shown.
                try {
                    info = UpdateInfoParser.parseUpdateInfo(UrlStreamFetcher.openStream(updateUrl));
                    versionCode = Integer.parseInt(info.getVersionCode());
                } catch (Exception e) {
                    return;
                }
                // Stored on the worker thread, so commit's synchronous disk write never blocks the
                // UI.
                store(info);
                // The package lookup and the dialog in offer run on the main thread, by way of its
                // looper.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        offer(info, versionCode);
                    }
                });
            }
        }).start();
    }

    /**
     * Each field is stored under its own name. As SharedPreferences defines it, a null value
     * removes that key rather than storing null.
     */
    private void store(UpdateInfo info) {
        SharedPreferences.Editor editor = context.getSharedPreferences("Updater", Context.MODE_PRIVATE).edit();
        editor.putString("versionCode", info.getVersionCode());
        editor.putString("versionName", info.getVersionName());
        editor.putString("apkUrl", info.getApkUrl());
        editor.putString("updateTips", info.getUpdateTips());
        editor.putString("changeLog", info.getChangeLog());
        editor.putString("forceUpdate", info.getForceUpdate());
        editor.putString("couponCode", info.getCouponCode());
        editor.putString("promoText", info.getPromoText());
        editor.putString("promoPackage", info.getPromoPackage());
        editor.putString("promoVideo", info.getPromoVideo());
        editor.putString("showAds", info.getShowAds());
        editor.commit();
    }

    private void offer(final UpdateInfo info, int versionCode) {
        int installed;
        try {
            installed = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        // Only a strictly higher code goes on: a remote 65 over an installed 64 is offered, while
        // 64 over 64 does nothing.
        if (versionCode <= installed) {
            return;
        }
        if (!ask) {
            download(info);
            return;
        }
        // The message reads "Version <name>", a blank line, the change log, a blank line, then the
        // tips. A null field prints as "null".
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("Update available")
                .setMessage("Version " + info.getVersionName() + "\n\n" + info.getChangeLog() + "\n\n" + info.getUpdateTips())
                .setPositiveButton("Update", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(info);
                    }
                });
        // Only the exact, case-sensitive string "Yes" forces the update, by leaving out the Later
        // button.
        if (!"Yes".equals(info.getForceUpdate())) {
            builder.setNegativeButton("Later", null);
        }
        builder.show();
    }

    private void download(UpdateInfo info) {
        UpdateDownloader.enqueueDownload(context, info.getApkUrl(), context.getPackageName(), info.getVersionCode(), silent);
    }

    /** Builds the update manager. */
    public static class Builder {

        private final Context context;
        private String updateUrl;
        private boolean ask;
        private boolean silent;

        public Builder(Context context) {
            this.context = context;
        }

        /** The update file's URL. */
        public Builder setUpdateUrl(String updateUrl) {
            this.updateUrl = updateUrl;
            return this;
        }

        /** Whether to ask before downloading a newer version. */
        public Builder setAskBeforeDownload(boolean ask) {
            this.ask = ask;
            return this;
        }

        /** Whether the download is silent. */
        public Builder setSilent(boolean silent) {
            this.silent = silent;
            return this;
        }

        /**
         * Nothing is checked here. The builder's defaults are a null URL and both flags false.
         */
        public UpdateManager build() {
            return new UpdateManager(this);
        }
    }
}
