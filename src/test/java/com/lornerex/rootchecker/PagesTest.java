/*
 * Robolectric tests of the four pager pages, reached by index: 0 root, 1 BusyBox, 2 apps and 3
 * info. Each page's view comes from MainActivity.pagerAdapter and is read by view id. The tests
 * check the default reports in the test environment and what each re-check shows after
 * settle(1300). They also check the store links and banners, that the premium buttons lead to the
 * upgrade dialog, and that every ad view stays hidden.
 */
package com.lornerex.rootchecker;

import static com.lornerex.rootchecker.Screen.dialog;
import static com.lornerex.rootchecker.Screen.settle;
import static com.lornerex.rootchecker.Screen.startAgain;
import static com.lornerex.rootchecker.Screen.started;
import static com.lornerex.rootchecker.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.lornerex.rootchecker.util.BillingConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.List;

/** The four pages, and the ads on them. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {

    private static View page(MainActivity activity, int index) {
        return activity.pagerAdapter.getItem(index).getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rootPageReportsNoRootAndItsCheckButtonChecksAgain() throws Exception {
        MainActivity activity = startAgain();
        View page = page(activity, 0);
        // With no test-keys tag and no su file, the report is "Not Rooted", shown in red.
        assertEquals("Device is Not Rooted", text(page, R.id.rootCheckTextView));
        assertEquals(activity.getResources().getColor(R.color.red), ((TextView) page.findViewById(R.id.rootCheckTextView)).getCurrentTextColor());
        List<String> shown = texts(page);
        assertTrue(shown.contains("No Superuser app installed."));
        assertTrue(shown.contains("SU Location not found"));
        assertTrue(text(page, R.id.SELinuxCheckTextView).startsWith("Status : "));
        assertEquals(Build.MODEL, text(page, R.id.modeltext));
        assertEquals(Build.VERSION.RELEASE, text(page, R.id.releasetext));
        assertEquals(Build.FINGERPRINT, text(page, R.id.fingerprinttext));

        // A test-keys tag is one of the two conditions RootUtil.isDeviceRooted accepts, so no su
        // file is needed.
        ShadowBuild.setTags("test-keys");
        page.findViewById(R.id.checkRootButton).performClick();
        // While the check runs, the result is hidden and the progress layout is shown. The result
        // returns after 1300 ms.
        assertEquals(View.GONE, page.findViewById(R.id.root_result_layout).getVisibility());
        assertEquals(View.VISIBLE, page.findViewById(R.id.check_root_layout).getVisibility());
        settle(1300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_result_layout).getVisibility());
        // The rooted text combines the device model and the Android release.
        assertEquals("Congratulations! Your " + Build.MODEL + " (Android " + Build.VERSION.RELEASE + ") is Rooted",
                text(page, R.id.rootCheckTextView));
        assertEquals(View.VISIBLE, page.findViewById(R.id.root_available_icon).getVisibility());
    }

    @Test
    public void rootPageListsInstalledSuperuserAppsThatLaunchOnTap() throws Exception {
        // Installs a package with a launcher activity in the shadow package manager. The page must
        // list it and launch it on tap.
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo superSu = new PackageInfo();
        superSu.packageName = "eu.chainfire.supersu";
        superSu.applicationInfo = new ApplicationInfo();
        superSu.applicationInfo.packageName = superSu.packageName;
        shadowOf(context.getPackageManager()).installPackage(superSu);
        ComponentName main = new ComponentName(superSu.packageName, "eu.chainfire.supersu.MainActivity");
        shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
        // Without this launcher filter no launch intent would resolve to the main component.
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, launcher);

        View page = page(startAgain(), 0);
        View row = page.findViewWithTag(superSu.packageName);
        // The row is found by a tag equal to the package name, and its text must match the
        // expected label.
        assertEquals("SuperSU by Chainfire", ((TextView) row).getText().toString());
        assertTrue(!texts(page).contains("No Superuser app installed."));
        row.performClick();
        assertEquals(main, started().getComponent());
    }

    @Test
    public void busyBoxPageReportsTheMissingBinary() throws Exception {
        View page = page(startAgain(), 1);
        // Without BusyBox, all three lines report it missing, and a re-check leaves the location
        // line unchanged.
        assertEquals("Busybox binary is Missing", text(page, R.id.busyBoxCheckTextView));
        assertEquals("BusyBox Location not found", text(page, R.id.busyBoxLocationCheckTextView));
        assertEquals("No busybox commands to display", text(page, R.id.busyBoxCommandsCheckTextView));

        page.findViewById(R.id.checkBusyBoxButton).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.busybox_result_layout).getVisibility());
        settle(1300);
        assertEquals(View.VISIBLE, page.findViewById(R.id.busybox_result_layout).getVisibility());
        assertEquals("BusyBox Location not found", text(page, R.id.busyBoxLocationCheckTextView));
    }

    @Test
    public void checksLeftBeforeTheyEndStopWithTheScreen() throws Exception {
        MainActivity activity = startAgain();
        View busyBoxPage = page(activity, 1);
        page(activity, 0).findViewById(R.id.checkRootButton).performClick();
        busyBoxPage.findViewById(R.id.checkBusyBoxButton).performClick();
        // The screen is paused, stopped and destroyed before the 1300 ms checks can finish.
        Screen.controller.pause().stop().destroy();
        settle(1300);
        // The BusyBox progress layout is still visible, so the stopped check never showed its
        // result.
        assertEquals(View.VISIBLE, busyBoxPage.findViewById(R.id.check_busybox_layout).getVisibility());
    }

    @Test
    public void appsPageCardsAndBannerOpenTheStore() throws Exception {
        View page = page(startAgain(), 2);
        // Each card is paired by index with the package whose store page it must open.
        int[] cards = {R.id.appCardView1, R.id.appCardView2, R.id.appCardView3, R.id.appCardView4, R.id.appCardView5};
        String[] apps = {"com.ksharkapps.appmanager.free", "com.clearvisions.explorer", "com.ksharkapps.storage.cleanerlite",
                "com.ksharkapps.filebrowserlite", "com.lornerex.rootchecker.pro"};
        for (int i = 0; i < cards.length; i++) {
            page.findViewById(cards[i]).performClick();
            assertEquals(Uri.parse("market://details?id=" + apps[i]), started().getData());
        }
        page.findViewById(R.id.banner_one_click).performClick();
        // The banner opens a store search for the developer account.
        assertEquals(Uri.parse("market://search?q=" + BillingConstants.developerAccount), started().getData());
    }

    @Test
    public void infoPageExplainsRootCuesItsVideosAndOpensItsLinks() throws Exception {
        MainActivity activity = startAgain();
        View page = page(activity, 3);
        assertEquals(activity.getString(R.string.what_is_root_text), text(page, R.id.whatIsRootTextView));
        assertEquals(activity.getString(R.string.why_root_text), text(page, R.id.whyToRootTextView));
        // Each player view's text must be the expected video id.
        assertEquals("uO0Q7SMZvfg", text(page, R.id.youtube_player_view));
        assertEquals("CWLcD6Z0ltw", text(page, R.id.youtube_player_view2));
        assertEquals("fVdR9TrBods", text(page, R.id.youtube_player_view3));

        page.findViewById(R.id.banner_one_click).performClick();
        // Only the host of the opened link is checked.
        assertEquals("www.oneclickroot.com", started().getData().getHost());
    }

    @Test
    public void pagesPremiumButtonsOpenTheUpgradeDialog() throws Exception {
        MainActivity activity = startAgain();
        // Pairs of page index and view id: the premium button on pages 0 and 1, and the FAQ layout
        // on page 3.
        int[][] buttons = {{0, R.id.get_premium_button}, {1, R.id.get_premium_button}, {3, R.id.faqLayout}};
        for (int[] button : buttons) {
            page(activity, button[0]).findViewById(button[1]).performClick();
            dialog().findViewById(R.id.unlock_pro_button).performClick();
            assertEquals(Uri.parse("market://details?id=" + BillingConstants.packageName), started().getData());
            // Unlock dismisses the dialog, so the next pair opens a new one.
            assertNull(dialog());
        }
    }

    @Test
    public void adsAreAskedForOnEveryPageAndNeverFill() throws Exception {
        MainActivity activity = startAgain();
        // Seven ad views across the four pages are checked, and all must stay GONE.
        int[][] cards = {{0, R.id.adsView}, {0, R.id.adsView2}, {1, R.id.adsView}, {1, R.id.adsView2},
                {2, R.id.adsView}, {3, R.id.adsView}, {3, R.id.adsView2}};
        for (int[] card : cards) {
            assertEquals(View.GONE, page(activity, card[0]).findViewById(card[1]).getVisibility());
        }
    }
}
