/*
 * Checks, through the dialog that dialog() finds open, when a RateDialogBuilder shows its prompt.
 * It shows after a set count of showIfNeeded calls, and after a set number of days since the first
 * call. Not Now and Never change what follows. The start builder and the resume builder count
 * apart. Each test builds its prompts on one set-up activity and reads the preferences the builder
 * writes.
 */
package com.lornerex.rootchecker;

import static com.lornerex.rootchecker.Screen.click;
import static com.lornerex.rootchecker.Screen.dialog;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Context;
import android.content.SharedPreferences;

import com.lornerex.rootchecker.util.RateDialogBuilder;
import com.lornerex.rootchecker.util.ResumeRateDialogBuilder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

/** The rules of the rate prompts that MainActivity sets up on its starts and resumes. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
    }

    /**
     * Sets the thresholds and texts every test shares: launchTimes is how many showIfNeeded calls
     * it takes, and installDays is the days since the first call.
     */
    private RateDialogBuilder prompt(RateDialogBuilder builder, int launchTimes, int installDays) {
        builder.setLaunchTimes(launchTimes);
        builder.setInstallDays(installDays);
        builder.setDialogTexts("Rate", "Do you love the app?", "Rate Now", "Not Now", "Never");
        return builder;
    }

    @Test
    public void notNowCountsAgainFromZeroAndNeverStopsThePrompt() throws Exception {
        RateDialogBuilder starts = prompt(new RateDialogBuilder(activity), 3, 0);
        starts.showIfNeeded();
        starts.showIfNeeded();
        assertNull(dialog());
        // The third call reaches the count of 3 and opens the prompt; its neutral button is Not
        // Now.
        starts.showIfNeeded();
        click(dialog(), DialogInterface.BUTTON_NEUTRAL);

        starts.showIfNeeded();
        starts.showIfNeeded();
        assertNull(dialog());
        // Counting restarted at zero after Not Now, so again only the third call shows it; the
        // negative button is Never.
        starts.showIfNeeded();
        click(dialog(), DialogInterface.BUTTON_NEGATIVE);

        // Four calls, more than the three that showed it before, stay silent after Never.
        for (int i = 0; i < 4; i++) {
            starts.showIfNeeded();
        }
        assertNull(dialog());
    }

    @Test
    public void thePromptWaitsForTheDaysSinceTheFirstStart() throws Exception {
        RateDialogBuilder starts = prompt(new RateDialogBuilder(activity), 1, 2);
        starts.showIfNeeded();
        assertNull(dialog());
        // Time passes: the first start is stored as almost two days earlier, then as two days.
        SharedPreferences stored = activity.getSharedPreferences("RateDialog", Context.MODE_PRIVATE);
        // Two days are 172,800,000 ms; moving the stored first start back by that less 1000 ms
        // leaves it one second short, and the next edit closes the gap.
        stored.edit().putLong("firstLaunch", stored.getLong("firstLaunch", 0) - TimeUnit.DAYS.toMillis(2) + 1000).commit();
        starts.showIfNeeded();
        assertNull(dialog());
        stored.edit().putLong("firstLaunch", stored.getLong("firstLaunch", 0) - 1000).commit();
        starts.showIfNeeded();
        assertNotNull(dialog());
    }

    @Test
    public void startsAndResumesAreCountedApart() throws Exception {
        RateDialogBuilder starts = prompt(new RateDialogBuilder(activity), 2, 0);
        RateDialogBuilder resumes = prompt(new ResumeRateDialogBuilder(activity), 2, 0);
        starts.showIfNeeded();
        resumes.showIfNeeded();
        assertNull(dialog());
        // A start and a resume each count only 1 of 2, so it is the second resume that opens the
        // prompt.
        resumes.showIfNeeded();
        assertNotNull(dialog());
        dialog().dismiss();
        starts.showIfNeeded();
        assertNotNull(dialog());
    }
}
