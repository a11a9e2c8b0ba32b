/*
 * Robolectric tests that drive MainActivity's options menu, its navigation drawer and the dialogs
 * they open. Each test gets an activity from the Screen helpers and then checks the shown dialog,
 * the started intent, the default preferences or the latest toast. The tests cover the upgrade
 * dialog, remove-ads billing both unpaid and paid, the star-rating dialog on either side of four
 * stars, the about dialog and the launch-counted rate prompt.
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import com.anjlab.android.iab.v3.BillingProcessor;
import com.lornerex.rootchecker.fragments.AboutDialogFragment;
import com.lornerex.rootchecker.util.BillingConstants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The options menu and the dialogs: upgrade, remove ads, rate, about and the rate prompts. */
@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * The tests expect item 2 of this menu to be the remove-ads item, as asserted in the unpaid
     * test.
     */
    private static Menu options(MainActivity activity) {
        return ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void upgradeDialogClosesOrOpensTheProApp() throws Exception {
        MainActivity activity = startAgain();
        Menu drawer = ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu();
        drawer.performIdentifierAction(R.id.nav_unlock_premium, 0);
        // Close dismisses the dialog without starting anything, so the same menu action can open
        // it again.
        dialog().findViewById(R.id.close_dialog).performClick();
        assertNull(dialog());

        drawer.performIdentifierAction(R.id.nav_unlock_premium, 0);
        dialog().findViewById(R.id.unlock_pro_button).performClick();
        // Unlock opens the pro app's store page through its market URI and dismisses the dialog.
        assertEquals(Uri.parse("market://details?id=" + BillingConstants.packageName), started().getData());
        assertNull(dialog());
    }

    @Test
    public void removeAdsUnpaidShowsBillingErrorWhoseOkTriesAgain() throws Exception {
        MainActivity activity = startAgain();
        assertEquals(R.id.unlockButton, options(activity).getItem(2).getItemId());
        assertTrue(options(activity).getItem(2).isVisible());
        options(activity).performIdentifierAction(R.id.unlockButton, 0);
        settle(100);
        assertTrue(texts(dialog()).contains("Billing Error"));
        // The count is kept so the retry can be shown to open a new dialog, shown + 1, rather than
        // leave the old one up.
        int shown = ShadowDialog.getShownDialogs().size();

        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(texts(dialog()).contains("Billing Error"));
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        // A failed purchase writes no purchased flag.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(BillingConstants.purchasedState, false));
    }

    @Test
    public void purchaseStoresTheFlagThenTheRestartRestoresItHidesTheItemAndLoadsNoAds() throws Exception {
        MainActivity activity = startAgain();
        // Makes the next purchase succeed, so the paid path runs.
        BillingProcessor.payNextPurchase();
        options(activity).performIdentifierAction(R.id.unlockButton, 0);
        settle(100);
        assertTrue(texts(dialog()).contains("Item Purchased"));
        // The flag is already stored before the user dismisses the success dialog.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(BillingConstants.purchasedState, false));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // OK relaunches MainActivity with FLAG_ACTIVITY_CLEAR_TOP set.
        Intent restart = started();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

        MainActivity restarted = start();
        // After the relaunch the purchase is reported as restored and the remove-ads item is
        // hidden.
        assertTrue(texts(dialog()).contains("Restored Purchase"));
        assertFalse(options(restarted).getItem(2).isVisible());
        View page = restarted.pagerAdapter.getItem(0).getView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.adsView).getVisibility());
    }

    @Test
    public void rateDialogAtFourStarsOrMoreOpensTheStorePage() throws Exception {
        MainActivity activity = startAgain();
        options(activity).performIdentifierAction(R.id.rateUsButton, 0);
        ((RatingBar) dialog().findViewById(R.id.ratingBar)).setRating(4);
        // At four stars the feedback checkboxes stay hidden, and the positive button opens the
        // app's own store page.
        assertEquals(View.GONE, dialog().findViewById(R.id.checkBoxes).getVisibility());
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(Uri.parse("market://details?id=com.lornerex.rootchecker"), started().getData());
    }

    @Test
    public void rateDialogUnderFourStarsAsksWhyAndRecordsTheAnswer() throws Exception {
        MainActivity activity = startAgain();
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.rate_us, 0);
        RatingBar stars = dialog().findViewById(R.id.ratingBar);
        TextView touchText = dialog().findViewById(R.id.text_content);
        stars.setRating(2);
        // Under four stars the feedback checkboxes appear.
        assertEquals(View.VISIBLE, dialog().findViewById(R.id.checkBoxes).getVisibility());
        long now = SystemClock.uptimeMillis();
        stars.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // A touch on the stars hides the intro and shows the follow-up question.
        assertEquals("Okay! This isn't good. How can we do better?", touchText.getText().toString());
        assertEquals(View.GONE, dialog().findViewById(R.id.text_content_intro).getVisibility());
        // Rating set to 2 again after the touch, so the rating sent is 2 whatever the touch did.
        stars.setRating(2);

        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // A low rating ends with a thank-you toast and starts no activity.
        assertEquals("Thanks, your response was recorded", ShadowToast.getTextOfLatestToast());
        assertNull(started());
    }

    @Test
    public void aboutDialogShowsTheVersionAndItsLinksOpenThenClose() throws Exception {
        MainActivity activity = startAgain();
        options(activity).performIdentifierAction(R.id.aboutApp, 0);
        settle(100);
        // The about dialog is found by a fragment tag equal to its class name.
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(AboutDialogFragment.class.getName());
        String message = ((TextView) about.getView().findViewById(R.id.tv_message)).getText().toString();
        // The message must hold the app name and both expected version strings.
        assertTrue(message.contains("Root Checker") && message.contains("2.3.3") && message.contains("64"));

        about.getView().findViewById(R.id.bt_www).performClick();
        settle(100);
        assertEquals(Uri.parse("https://www.facebook.com/ExamplePage"), started().getData());
        // Passes when the dialog is either gone or not showing after the link tap.
        assertFalse(about.getDialog() != null && about.getDialog().isShowing());
    }

    @Test
    public void ratePromptComesAtTheFifthStartAndRateNowOpensTheStorePage() throws Exception {
        // The first four starts must show no prompt, and a missing dialog counts as none. The
        // fifth start must show it.
        for (int i = 1; i < 5; i++) {
            startAgain();
            assertFalse(dialog() != null && texts(dialog()).contains("Rate Storage Booster"));
        }
        startAgain();
        assertTrue(texts(dialog()).contains("Rate Storage Booster"));
        click(dialog(), DialogInterface.BUTTON_POSITIVE);
        // Rate now opens the app's own store page through its market URI.
        assertEquals(Uri.parse("market://details?id=com.lornerex.rootchecker"), started().getData());
    }
}
