package com.lornerex.rootchecker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screen shows, read the way a person reads it, for the start and the tests. */
final class Screen {

    private Screen() {
    }

    /** Drives the activity that start() started last through its lifecycle. */
    static ActivityController<? extends Activity> controller;

    /** Starts the app as its launcher does: the manifest's launcher activity. */
    static MainActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The launcher class is read from the manifest, so a change of launcher is followed. A
        // package with no launcher activity fails here on a null intent.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        controller = Robolectric.buildActivity(launcher, launch).setup();
        // This cast fails unless the launcher activity is a MainActivity.
        MainActivity activity = (MainActivity) controller.get();
        settle(100);
        return activity;
    }

    /** Starts the app once its first run is over. */
    static MainActivity startAgain() throws Exception {
        // firstRun is written as false before the start, so the app starts as it would after its
        // first run.
        android.preference.PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putBoolean("firstRun", false).commit();
        return start();
    }

    /** The activity that the app started last, or null. */
    static Intent started() {
        // Robolectric takes the intent off its list of started activities. A second call gives the
        // one started before it, or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Presses a dialog's button (DialogInterface.BUTTON_…). */
    static void click(Dialog dialog, int which) throws InterruptedException {
        // Only support and platform AlertDialogs are handled; any other dialog throws
        // ClassCastException. A button the dialog lacks is null and fails at performClick.
        Button button = dialog instanceof android.support.v7.app.AlertDialog
                ? ((android.support.v7.app.AlertDialog) dialog).getButton(which)
                : ((android.app.AlertDialog) dialog).getButton(which);
        button.performClick();
        settle(100);
    }

    /** Lets the main looper and the app's background work run for about that long. */
    static void settle(long millis) throws InterruptedException {
        // Real sleeps let background threads run, while idleFor moves the main looper's clock on
        // by the same 50 ms so delayed posts fall due. Times round up to whole rounds: 120 gives
        // three.
        for (long waited = 0; waited < millis; waited += 50) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The texts shown in a view tree, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is INVISIBLE or GONE hides all its children's texts too.
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The open dialogs, the top one last. */
    static List<Dialog> dialogs() {
        List<Dialog> open = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // getShownDialogs also keeps dialogs that were dismissed, so only those still showing
            // count.
            if (dialog.isShowing()) {
                open.add(dialog);
            }
        }
        return open;
    }

    /** The dialog on top, or null. */
    static Dialog dialog() {
        List<Dialog> open = dialogs();
        // The dialog shown last is taken as the one on top.
        return open.isEmpty() ? null : open.get(open.size() - 1);
    }

    static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    static String describe(Activity activity) {
        StringBuilder out = new StringBuilder();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        out.append("Tabs:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(' ').append(tabs.getTabAt(i).getText());
        }
        ViewPager pager = activity.findViewById(R.id.container);
        // The cast assumes the pager's adapter is a FragmentPagerAdapter.
        View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        out.append("\nPage:\n  ").append(String.join("\n  ", texts(page)));
        for (Dialog dialog : dialogs()) {
            out.append("\nDialog:\n  ").append(String.join("\n  ", texts(dialog)));
        }
        return out.toString();
    }

    /** Saves the activity's window, with its open dialogs, as a PNG (real pixels in NATIVE graphics mode). */
    static void savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the window must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs()) {
            View top = dialog.getWindow().getDecorView();
            // save and restore keep one dialog's shift from adding to the next.
            canvas.save();
            // This centres the dialog over the window. For example, a 720×1280 window and a
            // 600×400 dialog give a shift of 60 and 440.
            canvas.translate((root.getWidth() - top.getWidth()) / 2f, (root.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
            canvas.restore();
        }
        // The file needs a parent folder in its path; a bare name has none and fails here.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
