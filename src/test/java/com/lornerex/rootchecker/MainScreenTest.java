/*
 * Robolectric tests of MainActivity's frame: the tab titles and share button, the drawer toggle,
 * the first-run dialogs, the drawer's menu entries, the screenshot share and the double-back exit.
 * Time-driven behaviour is advanced with settle or by idling the main looper. The first-run test
 * gets its activity from start and every other test from startAgain.
 */
package com.lornerex.rootchecker;

import static com.lornerex.rootchecker.Screen.click;
import static com.lornerex.rootchecker.Screen.dialog;
import static com.lornerex.rootchecker.Screen.settle;
import static com.lornerex.rootchecker.Screen.start;
import static com.lornerex.rootchecker.Screen.startAgain;
import static com.lornerex.rootchecker.Screen.started;
import static com.lornerex.rootchecker.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

/** The main screen, the first run, the drawer, sharing and the back key. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Test
    public void mainScreenShowsToolbarTabsOverPagerAndShareButton() throws Exception {
        MainActivity activity = startAgain();
        TabLayout tabs = activity.findViewById(R.id.tabs);
        String[] titles = new String[tabs.getTabCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = tabs.getTabAt(i).getText().toString();
        }
        // The tab titles must appear in exactly this order.
        assertEquals(Arrays.asList("ROOT", "BUSYBOX", "APPS", "INFO"), Arrays.asList(titles));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.fab).getVisibility());

        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // Clicks every ImageButton in the toolbar, which includes the drawer toggle.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
    }

    /** Runs the drawer's slide, which Robolectric draws no frames for. */
    private static void slide(DrawerLayout drawer) {
        // Fifty steps of 20 ms make one second of looper time. Each step is followed by
        // computeScroll so the drawer's scroll moves forward.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
    }

    @Test
    public void firstRunWelcomesThenAsksForUsageDataAndRoot() throws Exception {
        MainActivity activity = start();
        assertTrue(texts(dialog()).contains(activity.getString(R.string.welcome_title)));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);

        Dialog firstLaunch = dialog();
        TextView message = firstLaunch.findViewById(R.id.alertMessage);
        // The consent text must carry at least one link span.
        assertTrue(((Spanned) message.getText()).getSpans(0, message.length(), URLSpan.class).length > 0);
        CheckBox box = firstLaunch.findViewById(R.id.alertPref);
        // Usage data is opted in by default.
        assertTrue(box.isChecked());
        firstLaunch.findViewById(R.id.privacy_policy).performClick();
        assertEquals(PrivacyPolicyActivity.class.getName(), started().getComponent().getClassName());

        box.setChecked(false);
        // uxEnabled is preset to true, so the false that follows proves the unchecked box was
        // saved on confirm.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("uxEnabled", true).commit();
        click(firstLaunch, DialogInterface.BUTTON_POSITIVE);
        assertFalse(activity.isUxEnabled());
        settle(1000);
        // After a second the root request is answered with a "permission denied" toast.
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());

        // The welcome is for the first run only.
        startAgain();
        assertTrue(dialog() == null || !texts(dialog()).contains(activity.getString(R.string.welcome_title)));
    }

    @Test
    public void drawerChoicesActAndCloseTheDrawer() throws Exception {
        MainActivity activity = startAgain();
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        NavigationView navigation = activity.findViewById(R.id.nav_view);

        // The drawer is opened without animation. The drawer only closes after slide runs its
        // animation.
        drawer.openDrawer(GravityCompat.START, false);
        navigation.getMenu().performIdentifierAction(R.id.privacy_policy, 0);
        slide(drawer);
        assertEquals(PrivacyPolicyActivity.class.getName(), started().getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));

        navigation.getMenu().performIdentifierAction(R.id.nav_root_explorer, 0);
        // A store-app entry asks first. Positive opens that app's store page, and negative closes
        // the dialog and starts nothing.
        assertTrue(texts(dialog()).contains("Open App"));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.clearvisions.explorer"), started().getData());
        navigation.getMenu().performIdentifierAction(R.id.nav_cleaner, 0);
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(dialog() == null || !texts(dialog()).contains("Open App"));
        assertEquals(null, started());

        navigation.getMenu().performIdentifierAction(R.id.check_update, 0);
        // Checking for updates only shows a toast here.
        assertEquals("No store to check for updates here", ShadowToast.getTextOfLatestToast());

        // A tap on the drawer header opens the pro app's store page.
        navigation.getHeaderView(0).performClick();
        assertEquals(Uri.parse("market://details?id=com.lornerex.rootchecker.pro"), started().getData());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void shareButtonSavesTheScreenAndOffersItThroughTheFileProvider() throws Exception {
        MainActivity activity = startAgain();
        activity.findViewById(R.id.fab).performClick();

        // The screenshot is saved as share_screen.jpg in the app's external files folder.
        File screen = new File(activity.getExternalFilesDir(null), "share_screen.jpg");
        assertTrue(screen.length() > 0);
        Intent chooser = started();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared stream must be this FileProvider URI for the saved file, and it must open
        // through the content resolver.
        assertEquals(FileProvider.getUriForFile(activity, "com.lornerex.rootcheckerprovider", screen),
                share.getParcelableExtra(Intent.EXTRA_STREAM));
        assertNotNull(activity.getContentResolver().openInputStream((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)));
    }

    @Test
    public void backTwiceWithinTwoSecondsCloses() throws Exception {
        MainActivity activity = startAgain();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.action_press_again), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // After 2100 ms the two-second window has passed, so the next press only warns again. A
        // press 1000 ms after that falls inside the window and finishes.
        settle(2100);
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        settle(1000);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
